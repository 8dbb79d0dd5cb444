package app.payment3;

/**
 * One entry of the list RecentItemsTransitionTask builds from past orders: an order's summary row
 * ({@link SummaryScreen}) or one of its resolved items ({@link DetailsScreen}).
 */
public class DetailBase {
    public DetailBase() {
    }
}
