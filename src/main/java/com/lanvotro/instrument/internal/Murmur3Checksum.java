/*
 * Computes a streaming hash that follows the MurmurHash3 x64 128-bit scheme with seed zero. Bytes
 * collect in a 16-byte tail, and each full block is folded into two 64-bit state halves by
 * mixBlock. Bulk updates mix aligned blocks straight from the array. getValue finalizes working
 * copies of the state and caches the result until the next update, so hashing can continue after a
 * read.
 */
package com.lanvotro.instrument.internal;

import java.util.zip.Checksum;

final class Murmur3Checksum implements Checksum {
    /**
     * These hold the running state as two 64-bit halves, advanced only by mixBlock, once per
     * complete 16-byte block.
     */
    private long state1 = 0L;
    private long state2 = 0L;

    /**
     * Counts every byte consumed; it is xored into both halves at finalization.
     */
    private int totalLength;

    /**
     * Holds 0 to 15 pending bytes: bytes 0-7 sit little-endian in tail1 and bytes 8-15 in tail2.
     */
    private int tailLength;
    private long tail1;
    private long tail2;

    /**
     * Every update clears this flag, so getValue recomputes only after new input.
     */
    private boolean hashComputed;
    private long finalHash1;
    private long finalHash2;

    private final long seed = 0L;
    /**
     * Reads eight bytes from offset as a little-endian long, so offset+7 must be inside the array;
     * for example bytes 01 00 00 00 00 00 00 00 give 1.
     */
    private static long readLong(final byte[] input, final int offset) {
        return (long) input[offset] & 0xffL
                | ((long) input[offset + 1] & 0xffL) << 8L
                | ((long) input[offset + 2] & 0xffL) << 16L
                | ((long) input[offset + 3] & 0xffL) << 24L
                | ((long) input[offset + 4] & 0xffL) << 32L
                | ((long) input[offset + 5] & 0xffL) << 40L
                | ((long) input[offset + 6] & 0xffL) << 48L
                | ((long) input[offset + 7] & 0xffL) << 56L;
    }

    @Override
    public final void update(final int b) {
        hashComputed = false;
        int i;
        switch (tailLength) {
            case 0:
                // Byte zero starts a fresh word, which overwrites leftovers from the previous
                // block; the 0xFF mask drops the sign bits of a negative byte.
                tail1 = b & 0xFF;
                break;
            case 1:
                tail1 |= (b & 0xFF) << 8;
                break;
            case 2:
                tail1 |= (b & 0xFF) << 16;
                break;
            case 3:
                // From shift 24 on the long mask is needed: an int shifted by 24 would
                // sign-extend, and int shifts of 32 or more wrap modulo 32.
                tail1 |= (b & 0xFFL) << 24;
                break;
            case 4:
                tail1 |= (b & 0xFFL) << 32;
                break;
            case 5:
                tail1 |= (b & 0xFFL) << 40;
                break;
            case 6:
                tail1 |= (b & 0xFFL) << 48;
                break;
            case 7:
                tail1 |= (b & 0xFFL) << 56;
                break;
            case 8:
                tail2 = b & 0xFF;
                break;
            case 9:
                tail2 |= (b & 0xFF) << 8;
                break;
            case 10:
                tail2 |= (b & 0xFF) << 16;
                break;
            case 11:
                tail2 |= (b & 0xFFL) << 24;
                break;
            case 12:
                tail2 |= (b & 0xFFL) << 32;
                break;
            case 13:
                tail2 |= (b & 0xFFL) << 40;
                break;
            case 14:
                tail2 |= (b & 0xFFL) << 48;
                break;
            case 15:
                tail2 |= (b & 0xFFL) << 56;
                break;
            default:
                break;
        }
        tailLength = (i = tailLength + 1);
        // The sixteenth byte completes a block: after bytes 0..15 the counter reaches 16, the
        // block is mixed, and the buffer empties.
        if (i == 16) {
            mixBlock(tail1, tail2);
            tailLength = 0;
        }
        totalLength = totalLength + 1;
    }

    private void mixBlock(long k1, long k2) {
        // Each word is multiplied, rotated and multiplied again, then the halves are rotated and
        // cross-added, so every input bit influences both halves.
        state1 ^= Long.rotateLeft(k1 * 0x87c37b91114253d5L, 31) * 0x4cf5ad432745937fL;
        state1 = (Long.rotateLeft(state1, 27) + state2) * 5 + 0x52dce729;
        state2 ^= Long.rotateLeft(k2 * 0x4cf5ad432745937fL, 33) * 0x87c37b91114253d5L;
        state2 = (Long.rotateLeft(state2, 31) + state1) * 5 + 0x38495ab5;
    }

    @Override
    public final void update(final byte[] b, final int off, final int len) {
        int i;
        hashComputed = false;
        i = 0;
        // Fills a partly filled tail first, so that bulk blocks line up with the stream's 16-byte
        // boundaries.
        for (; tailLength != 0 && i < len; ++i) {
            this.update(b[off + i]);
        }
        // Rounds the remaining length down to a multiple of 16. With i = 3 and len = 40, 37 & -16
        // = 32, so end = 35 and bytes 35..39 go to the tail.
        int end = i + ((len - i) & -16);
        for (int index = off + i, end2 = off + end; index < end2; index += 16) {
            mixBlock(
                    Murmur3Checksum.readLong(b, index),
                    Murmur3Checksum.readLong(b, index + 8));
        }
        // Bulk blocks bypass update(int), so their byte count is added here in one step.
        totalLength = totalLength + end - i;
        for (i = end; i < len; ++i)
            this.update(b[off + i]);
    }

    public Murmur3Checksum() {
    }


    @Override
    public final long getValue() {
        if (!hashComputed) {
            hashComputed = true;
            long length2 = tailLength, h1 = state1, h2 = state2;
            // Leftover tail bytes are mixed like a block but without the state rotation, and tail2
            // is used only when more than eight bytes are pending.
            if (length2 > 0) {
                if (length2 > 8)
                    h2 ^= Long.rotateLeft(tail2 * 0x4CF5AD432745937FL, 33) * 0x87C37B91114253D5L;
                h1 ^= Long.rotateLeft(tail1 * 0x87C37B91114253D5L, 31) * 0x4CF5AD432745937FL;
            }
            finalHash1 = h1;
            finalHash2 = h2;
            h1 = finalHash1;
            h2 = finalHash2;

            final long totalLength = this.totalLength;
            h1 ^= totalLength;
            h2 ^= totalLength;
            h1 += h2;
            h2 += h1;
            // The fmix64 avalanche: xor-shift and multiply twice, then a final xor-shift on each
            // half, followed by the cross-adds.
            h1 =
                    (h1 ^ h1 >>> 33) * 0xFF51AFD7ED558CCDL;
            h2 =
                    (h2 ^ h2 >>> 33) * 0xFF51AFD7ED558CCDL;
            h1 =
                    (h1 ^ h1 >>> 33) * 0xC4CEB9FE1A85EC53L;
            h2 =
                    (h2 ^ h2 >>> 33) * 0xC4CEB9FE1A85EC53L;
            h1 ^=
                    h1 >>> 33;
            h2 ^=
                    h2 >>> 33;
            h1 += h2;
            h2 += h1;
            finalHash1 = h1;
            finalHash2 = h2;
        }
        // Only the first 64-bit half is returned, because Checksum exposes a single long.
        return finalHash1;
    }

    @Override
    public final void reset() {
        // Restores the zero seed state and discards buffered bytes and the cached result.
        state2 = state1 = seed;
        totalLength = 0;
        tailLength = 0;
        hashComputed = false;
        tail1 = tail2 = finalHash2 = finalHash1 = 0L;
    }

}
