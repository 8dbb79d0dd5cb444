package cards;

/**
 * A content card's view: handleClick runs the card's action (MultiClickListener kind 0 calls it
 * when the card is tapped).
 */
public interface ContentCardView {
    void handleClick();
}
