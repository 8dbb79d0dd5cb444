package app.payment3;

/**
 * A past order's summary entry: its formatted fulfilment date and its order id.
 */
public class SummaryScreen extends DetailBase {
    public String formattedDate;
    public String orderId;

    public SummaryScreen() {
        super();
    }
}
