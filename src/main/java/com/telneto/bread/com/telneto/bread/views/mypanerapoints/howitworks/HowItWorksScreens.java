package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks;

/**
 * The private constructor keeps INSTANCE as the only instance.
 */
public final class HowItWorksScreens implements HowItWorksSection {
    public static final HowItWorksScreens INSTANCE = new HowItWorksScreens();

    private HowItWorksScreens() {
    }

    /** The Sip Club registration page to open, at [url] (visitor info appended). */
    public static final class JoinTorsaDex implements HowItWorksSection {
        public final String url;

        public JoinTorsaDex(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
