/*
 * Marker interface adding nothing to StreamSubscriber; AbstractSafeEmitter takes it as its
 * subscriber type.
 */
package app.rx;

import app.streams.StreamSubscriber;

public interface Subscriber extends StreamSubscriber {
}
