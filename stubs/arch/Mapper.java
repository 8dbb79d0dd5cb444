// Stand-in for AndroidX arch's Function (the first commit's Mapper), its apply under the name the first commit
// gives it (apply_2, beside the future mapper's apply).
package arch;

/** Maps a value. */
public interface Mapper {
    Object apply_2(Object value);
}
