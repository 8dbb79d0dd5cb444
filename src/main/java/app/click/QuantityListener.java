/*
 * Receives a quantity and a selected position for the third layout action palette.
 */
package app.click;

public interface QuantityListener {

    void setQuantity(int quantity);

    void setSelectedPosThirdLayoutActionPalette(int position);
}
