package coil;

/**
 * A shrunk holder whose int {@link f_2}'s interface initializer reads (the value is not used there).
 */
public final class e_2 {
    public static int a;
}
