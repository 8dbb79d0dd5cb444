// Stand-in for a Coil decoder factory under its shrunk name (r0_2(kind)); the stand-in loaders decode
// nothing, so it only names the decoder a request asked for.
package coil.decode;

/** A decoder factory. */
public final class r0_2 {
    public final int kind;

    public r0_2(int kind) {
        this.kind = kind;
    }
}
