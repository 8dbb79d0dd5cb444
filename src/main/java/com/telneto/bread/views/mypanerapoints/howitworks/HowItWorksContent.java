/*
 * Renders one of two how-it-works panels as Compose content, chosen by tab. Tab 0 shows the
 * how-to-earn content with its CTA-click reference. Any other value shows the benefits screen with
 * its table data and info-tapped reference. All inputs are fixed at construction and read on each
 * call.
 */
package com.telneto.bread.views.mypanerapoints.howitworks;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.models.points.Benefits;
import com.telneto.bread.common.models.points.HowToEarn;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.HowItWorksKt;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HowItWorksContent implements Function2 {
    /**
     * Only 0 selects the earn panel; for example 1, 2 or -1 all show the benefits panel.
     */
    public final int tab;
    /**
     * Passed to the earn panel as is, with no null check.
     */
    public final HowToEarn.Content howToEarnContent;
    /**
     * Holds the OnOpenCtaClickReference given to the earn panel, whatever its field name suggests.
     */
    public final OnOpenCtaClickReference pointsTab;
    public final Benefits.Content benefitsContent;
    public final OnInfoTappedReference benefitsCallback;

    public HowItWorksContent(int tab, HowToEarn.Content content, OnOpenCtaClickReference pointsTab, Benefits.Content content2, OnInfoTappedReference onInfoTappedReference) {
        this.tab = tab;
        this.howToEarnContent = content;
        this.pointsTab = pointsTab;
        this.benefitsContent = content2;
        this.benefitsCallback = onInfoTappedReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the composer reports nothing changed
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.w()) {
            composer.D();
        } else if (this.tab == 0) {
            composer.W(2117029476);
            int i = HowToEarn.Content.$stable;
            HowItWorksKt.HowItWorksContent(this.howToEarnContent, this.pointsTab, composer, i);
            composer.N();
        } else {
            composer.W(2117031625);
            Benefits.Content content = this.benefitsContent;
            // A null benefitsContent is passed through and its table data becomes null rather than
            // throwing. The flags argument is Benefits.Content.$stable with 64 OR-ed in.
            HowItWorksScreenKt.HowItWorksScreen(content, content != null ? content.getTableData() : null, this.benefitsCallback, composer, Benefits.Content.$stable | 64);
            composer.N();
        }
        return Unit.INSTANCE;
    }
}
