/*
 * Data that IngestSender can upload: byte content, plus a key used for acknowledgment.
 */
package com.lanvotro.instrument.internal;

public interface Payload {
    byte[] getBytes();
    String getKey();
}
