package rd;

/**
 * Posted on the event bus after the saved favorites are refreshed (stored or cleared).
 */
public class FavoritesUpdatedEvent {
}
