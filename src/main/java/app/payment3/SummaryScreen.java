package app.payment3;

/**
 * Adds nothing to DetailBase; all behaviour comes from the superclass.
 */
public class SummaryScreen extends DetailBase {
    public SummaryScreen() {
        super();
    }
}
