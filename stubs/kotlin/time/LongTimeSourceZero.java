// Stands in for the compiled form of kotlin.time.AbstractLongTimeSource's zero reading (the stdlib keeps read()
// protected and the lazy initializer of its zero under a synthetic name, AbstractLongTimeSource.a(source)): a long
// time source whose a(source) takes the reading its zero mark starts from. Java, since Kotlin may not declare in
// kotlin.*.
package kotlin.time;

/** A long time source; a(source) reads it. */
public abstract class LongTimeSourceZero extends AbstractLongTimeSource {
    protected LongTimeSourceZero(DurationUnit unit) {
        super(unit);
    }

    /** The current reading of [source], in its unit. */
    public static long a(LongTimeSourceZero source) {
        return source.read();
    }
}
