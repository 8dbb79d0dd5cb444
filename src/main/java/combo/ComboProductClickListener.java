package combo;

/** Told when a combo's product card is tapped (to view it) or its replace link is (to choose another). */
public interface ComboProductClickListener {
    void onComboProductClick();

    void onComboProductReplaceClick();
}
