package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks;

/**
 * The private constructor keeps INSTANCE as the only instance.
 */
public final class HowItWorksScreens implements HowItWorksSection {
    public static final HowItWorksScreens INSTANCE = new HowItWorksScreens();

    private HowItWorksScreens() {
    }
}
