package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

/**
 * A lazy list's content type by index: the class of the item at that index, so rows of one kind
 * reuse each other's layouts. [kind] names the list it serves and prefixes the type.
 */
class BakeryUpsellContentType(
    private val items: List<Any?>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = "$kind:" + items[index]?.javaClass?.name
}
