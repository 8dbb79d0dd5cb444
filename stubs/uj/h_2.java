// Stand-in for Dagger's Preconditions under the shrunk name uj.h_2: b = the not-null check of a provided value.
package uj;

/** Checks on provided values. */
public final class h_2 {
    private h_2() {}

    /** The value, or a NullPointerException when a provider gave null. */
    public static <T> T b(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
