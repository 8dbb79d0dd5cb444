package app.payment3;

/**
 * Adds nothing to DetailBase; all behaviour comes from the superclass.
 */
public class DetailsScreen extends DetailBase {
    public DetailsScreen() {
        super();
    }
}
