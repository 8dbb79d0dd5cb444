// Stand-in for Braze's IFireOnceEventSubscriber: a subscriber removed after its first event.
package com.braze.events;

/** Hears one event only. */
public interface IFireOnceEventSubscriber<T> extends IEventSubscriber<T> {
}
