package com.telneto.bread.com.telneto.bread.features.home.rewards

/**
 * Orders a product challenge's items for its row, which shows the first five: completed items first,
 * the rest in their given order.
 */
class ProductChallengeComparator : Comparator<ProductChallengeData> {
    override fun compare(a: ProductChallengeData, b: ProductChallengeData): Int =
        compareValues(b.isProductChallengeComplete, a.isProductChallengeComplete)
}
