package app.events2;

/**
 * Mutable label and selection flag, starting at null and false.
 */
public class LabelState {
    public String label;
    public boolean selected;

    public LabelState() {
        super();
    }

    // Leaves both fields at their defaults.
    public LabelState(int unused) {}
}
