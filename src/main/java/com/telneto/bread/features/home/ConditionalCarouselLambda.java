/*
 * Composable content lambda that emits the reorder carousel only when showCarousel was true at
 * construction.
 */
package com.telneto.bread.features.home;

import androidx.compose.runtime.Composer;

import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConditionalCarouselLambda implements Function2 {
    public final boolean showCarousel;
    public final ReorderCarouselViewModel carouselState;

    public ConditionalCarouselLambda(boolean showCarousel, ReorderCarouselViewModel reorderCarouselViewModel) {
        this.showCarousel = showCarousel;
        this.carouselState = reorderCarouselViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed flags masked by 11 equal 2 and composer.w() is true, only composer.D()
        // runs and nothing is drawn. For example, flags 2 or 6 take that path, while flags 0 or 1
        // fall through to the showCarousel check.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else if (this.showCarousel) {
            com.adobe.marketing.mobile.internal.util.g_2.z(this.carouselState, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
