package app.productui.models

/** A combo as the product screens hold it; the cart rows name only its child item type. */
class ComboItem {
    /** One item inside a combo, handed to a cart row's child-item tap. */
    class ChildItem
}
