/*
 * Holds one shared RestartableLambda that wraps ContentLambda.INSTANCE, built once when the class
 * loads, with a constant key and a false flag.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou;

import composition.RestartableLambda;

public final class AboutYouComposables {
    public static final AboutYouComposables INSTANCE = new AboutYouComposables();

    public static final RestartableLambda content = new RestartableLambda(-781650866, ContentLambda.INSTANCE, false);
}
