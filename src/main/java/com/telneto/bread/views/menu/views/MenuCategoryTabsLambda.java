/*
 * Builds the menu screen's two tabs, menu and recents-and-favorites, and renders them with
 * TabRow.TabRowContent. The tab row gets the menu view model's selectedTabIndex, and
 * MenuCategoryContentLambda supplies the body. Each TabData pairs a string resource, a
 * MenuCategoryAction on the activity and that tab's index from MenuScreenType.
 */
package com.telneto.bread.views.menu.views;

import androidx.compose.runtime.Composer;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.ui.layout.TabData;
import app.ui.layout.TabRow;

public final class MenuCategoryTabsLambda implements Function2 {
    public final MenuCategoryActivity activity;

    public MenuCategoryTabsLambda(MenuCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MenuCategoryActivity this$0 = this.activity;
        Composer composer = (Composer) obj;
        // Skip when the composer reports nothing changed
        if (((((Number) obj2).intValue() & 11) ^ 2) != 0 || !composer.w()) {
            // The two actions differ only in the int given to MenuCategoryAction, 3 for menu and 4
            // for recents-and-favorites. Each tab's index comes from MenuScreenType, not from its
            // position in this list.
            List listOf = CollectionsKt.listOf(
                    new TabData(new StringResource(Integer.valueOf(R.string.nav_menu)), new MenuCategoryAction(this$0, 3), MenuScreenType.MENU.getIndex()),
                    new TabData(new StringResource(Integer.valueOf(R.string.nav_recents_favorites)), new MenuCategoryAction(this$0, 4), MenuScreenType.RECENTS_AND_FAVS.getIndex()));
            MenuCategoryActivity.Companion companion = MenuCategoryActivity.Companion;
            // The tab row reads the selectedTabIndex field, while the body reads
            // getSelectedIndex(); both belong to the same menu view model.
            TabRow.TabRowContent(listOf, this$0.getMenuViewModel().selectedTabIndex, r1.p_2.f(179298769, new MenuCategoryContentLambda(this$0), composer), composer, 24640);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
