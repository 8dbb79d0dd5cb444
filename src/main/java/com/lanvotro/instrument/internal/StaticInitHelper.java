/*
 * Empty class; DebugLogger constructs one instance when DebugLogger loads.
 */
package com.lanvotro.instrument.internal;

public final class StaticInitHelper {
}
