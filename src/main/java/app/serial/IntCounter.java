/*
 * Abstract counter whose static increment sets the value to the count plus one.
 */
package app.serial;

public abstract class IntCounter {
    public abstract int getCount();

    public abstract Object getValue();

    public abstract void setValue(int count);

    public static void increment(IntCounter counter) {
        // At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
        counter.setValue(counter.getCount() + 1);
    }
}
