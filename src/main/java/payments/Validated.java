/*
 * Immutable value pairing an int month and year, with equality, hashing and text all built from
 * both fields; the constructor stores whatever ints it receives.
 */
package payments;

public final class Validated extends BaseHolder {

    public final int month;
    public final int year;

    public Validated(int month, int year) {
        super(0);
        this.month = month;
        this.year = year;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Validated)) {
            return false;
        }
        Validated validated = (Validated) obj;
        return this.month == validated.month && this.year == validated.year;
    }

    @Override
    public int hashCode() {
        // Example: month 3 and year 10 give 10 + 3 * 31 = 103.
        return Integer.hashCode(year) + (Integer.hashCode(month) * 31);
    }

    @Override
    public String toString() {
        return "Validated(month=" + month + ", year=" + year + ")";
    }
}
