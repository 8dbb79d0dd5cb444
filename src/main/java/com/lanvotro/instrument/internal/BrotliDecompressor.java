/*
 * Decompresses a Brotli-encoded buffer into a new buffer by streaming it through the Brotli
 * decoder and reading the whole output.
 */
package com.lanvotro.instrument.internal;

import buffer.ByteBuffer2;
import buffer.ByteBufferInputStream;

import com.telneto.bread.views.composables.StreamUtils;

import org.brotli.dec.BrotliInputStream;

public final class BrotliDecompressor {

    public static ByteBuffer2 decompressBrotli(ByteBuffer2 compressed) {
        ByteBuffer2 result = new ByteBuffer2();
        // Any Throwable is swallowed, so a decoding failure returns the buffer created first,
        // which stays empty unless readFrom had already started.
        try {
            ByteBufferInputStream bais = new ByteBufferInputStream(compressed, 0);
            BrotliInputStream brotli = new BrotliInputStream(bais);
            result.readFrom(StreamUtils.readAll(brotli));
        } catch (Throwable ignored) {}
        return result;
    }
}
