/*
 * Draws one of two contents, chosen by a Boolean it receives along with a Composer and change
 * flags. When the Boolean is true, it draws a full-width padded area made clickable with
 * DismissSearchAction, passed to b_2.b with a ConfirmCafeLambda; when false, it invokes the
 * captured $content with zero flags. The four captured fields are set once in the constructor and
 * shared by every invocation.
 */
package com.telneto.bread.features.search.composables;

import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.w_2;

import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda;
import com.telneto.bread.features.search.MenuSearchViewModel;
import com.telneto.bread.features.search.MenuSearchViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import r1.o_2;

public final class SearchOverlayContent implements Function3 {
    public final o_2 $content;
    public final FocusManager $focusRequester;
    public final MenuSearchViewState $searchState;
    public final MenuSearchViewModel $onSearch;

    public SearchOverlayContent(o_2 composableLambda, FocusManager focusRequester, MenuSearchViewState menuSearchViewState,
            MenuSearchViewModel menuSearchViewModel) {
        this.$content = composableLambda;
        this.$focusRequester = focusRequester;
        this.$searchState = menuSearchViewState;
        this.$onSearch = menuSearchViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean visible = (Boolean) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        int dirty;
        // When bits 1 to 3 of changed are clear, dirty gains 4 if composer.c(visible) is true and
        // 2 otherwise; for example, changed 0 with c true gives dirty 4.
        if ((changed & 14) == 0) {
            dirty = (composer.c(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The mask 91 covers bits 0, 1, 3, 4 and 6, and only 18 (bits 1 and 4) with composer.w()
        // true takes the first branch. Dirty 4 gives 0 here, so it falls through to the visible
        // check.
        if ((dirty & 91) == 18 && composer.w()) {
            composer.D();
        } else if (visible) {
            composer.W(-1938434653);
            w_2 fillWidth = m2_2.c(w_2.H0, 1.0f);
            a3.g_2 defaultAlignment = a3.h_2.b;
            w_2 padded = q_2.s(fillWidth, 16);
            // Clicking the area runs DismissSearchAction with the captured focus manager and
            // search state, while the ConfirmCafeLambda built with 11 also receives the view
            // model.
            w_2 clickable = ModifierExtensionsKt.clickable(padded, false,
                    new DismissSearchAction(this.$focusRequester, this.$searchState), composer, 6, 3);
            android.support.v4.media.session.b_2.b(clickable, null, null, null, null, null, false, null,
                    new ConfirmCafeLambda(this.$searchState, 11, this.$focusRequester, this.$onSearch), composer, 0, 510);
            composer.N();
        } else {
            // This branch opens W with its own key, distinct from the visible branch, and closes
            // it with N just as that branch does.
            composer.W(-1935338838);
            // Zero flags are boxed as an Integer because $content.invoke takes Object arguments.
            Integer changedFlags = 0;
            this.$content.invoke(composer, changedFlags);
            composer.N();
        }
        return Unit.INSTANCE;
    }
}
