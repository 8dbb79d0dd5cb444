// Stand-in for Braze's IEventSubscriber: is told of one kind of event.
package com.braze.events;

/** Hears events of type T. */
public interface IEventSubscriber<T> {
    void trigger(T event);
}
