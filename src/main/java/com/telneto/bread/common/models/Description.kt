/*
 * Wraps a mutable, nullable markdown string; as a plain class, equality is by reference.
 */
package com.telneto.bread.common.models

class Description(var markdown: String?) {
}
