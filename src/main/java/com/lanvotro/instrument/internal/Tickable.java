/*
 * Package-private contract for objects that are advanced by a tick call taking no arguments and
 * returning nothing.
 */
package com.lanvotro.instrument.internal;

interface Tickable {
  void tick();
}
