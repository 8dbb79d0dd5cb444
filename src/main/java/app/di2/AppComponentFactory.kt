package app.di2

import app.availability.CartItemResolver
import com.telneto.bread.order.OrderMenuRepository

/**
 * Dagger-style factory of the cart's item resolver: [module] hands out the menu repository, and
 * [provide] builds a resolver over what it hands out (a new one each call).
 */
class AppComponentFactory(@JvmField val module: javax.inject.Provider<*>) {
    companion object {
        @JvmStatic
        fun provide(module: javax.inject.Provider<*>): CartItemResolver =
            CartItemResolver(module.get() as OrderMenuRepository)
    }
}
