// Stand-in for a class under the shrunk name kotlin.time.a_2 the first commit uses: a value of a kind.
package kotlin.time;

/** Holds its kind. */
public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
