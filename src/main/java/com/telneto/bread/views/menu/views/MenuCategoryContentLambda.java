/*
 * Renders the body of the menu screen as Compose content. On each call it reads the selected index
 * from the activity's menu view model. It then shows either the recents-and-favorites content or
 * the menu landing content. MenuCategoryTabsLambda hands an instance of it to
 * TabRow.TabRowContent, so the body is chosen from the same menu view model that holds the tab
 * state.
 */
package com.telneto.bread.views.menu.views;

import androidx.compose.runtime.Composer;

import com.adobe.marketing.mobile.internal.util.h_2;
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel;
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavsSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuCategoryContentLambda implements Function2 {
    /**
     * Supplies both view models and the drawer references; the selection is read from it again on
     * every call.
     */
    public final MenuCategoryActivity activity;

    public MenuCategoryContentLambda(MenuCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MenuCategoryActivity this$0 = this.activity;
        Composer composer = (Composer) obj;
        // Skip when the composer reports nothing changed
        if (((((Number) obj2).intValue() & 11) ^ 2) != 0 || !composer.w()) {
            MenuCategoryActivity.Companion companion = MenuCategoryActivity.Companion;
            // Only the recents-and-favorites index picks the first branch; the menu index and any
            // other value fall to the landing content.
            int intValue = ((Number) this$0.getMenuViewModel().getSelectedIndex().getValue()).intValue();
            if (intValue == MenuScreenType.RECENTS_AND_FAVS.getIndex()) {
                composer.W(157483158);
                // Assumes the category view model is a RecentsAndFavoritesViewModel whenever this
                // tab is selected; any other type throws ClassCastException here.
                RecentsAndFavoritesViewModel recentsAndFavoritesViewModel = (RecentsAndFavoritesViewModel) this$0.getCategoryViewModel();
                OpenSignInDrawerReference openSignInDrawerReference = new OpenSignInDrawerReference(this$0);
                OpenSignUpDrawerReference openSignUpDrawerReference = new OpenSignUpDrawerReference(this$0);
                h_2.C(recentsAndFavoritesViewModel, openSignInDrawerReference, openSignUpDrawerReference, RecentsAndFavsSource.MENU, composer, 3080, 0);
                composer.N();
            } else {
                composer.W(158049218);
                MenuLandingScreenKt.MenuLandingContent(this$0.getMenuViewModel(), composer, 8);
                composer.N();
            }
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
