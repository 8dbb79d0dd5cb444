/*
 * Renders one entry of a lazy list of product grid categories. For the entry at the given index it
 * finds which of the view state's product categories the entry's merch card points to. It then
 * builds a click action that scrolls the list to that position and calls the tracking callback.
 * The entry, the press, cart and customize callbacks and that action are handed to g_2.j for
 * drawing. The scroll target is recomputed each time the entry's body runs.
 */
package com.telneto.bread.features.menu.combo;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;

import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.models.MenuMerchCard;
import com.telneto.bread.features.menu.productgrid.ProductGridCategory;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

public final class ComboSectionItemContent implements Function4 {
    /**
     * Entries indexed by the itemIndex argument; an index outside this list throws from get.
     */
    public final List items;
    /**
     * Its productCategories list defines the positions used as scroll targets.
     */
    public final ComboViewState state;
    public final AddItemToCartRef addItemToCart;
    public final CustomizeCtaPressRef customizeCtaPress;
    public final TrackMerchCardCtaTapRef trackCtaTap;
    /**
     * Scope and list state are passed on to ScrollToIndexThen so a tap can launch a scroll of this
     * list.
     */
    public final CoroutineScope scope;
    public final LazyListState listState;

    public ComboSectionItemContent(List items, ComboViewState state, AddItemToCartRef addItemToCart, CustomizeCtaPressRef customizeCtaPress, TrackMerchCardCtaTapRef trackCtaTap, CoroutineScope scope, LazyListState listState) {
        this.items = items;
        this.state = state;
        this.addItemToCart = addItemToCart;
        this.customizeCtaPress = customizeCtaPress;
        this.trackCtaTap = trackCtaTap;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int index;
        LazyItemScope itemScope = (LazyItemScope) obj;
        int itemIndex = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When bits 6 are clear, adds 4 if composer.V(itemScope) is true and 2 otherwise; the
        // index gets 32 or 16 the same way from composer.j below.
        if ((changed & 6) == 0) {
            changed |= composer.V(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.j(itemIndex) ? 32 : 16;
        }
        // If composer.M returns false, only D() runs and nothing is drawn for this entry.
        if (!composer.M(changed & 1, (changed & 147) != 146)) {
            composer.D();
        } else {
            b2_2 compositionKey = androidx.compose.runtime.q_2.a;
            ProductGridCategory productGridCategory = (ProductGridCategory) this.items.get(itemIndex);
            composer.W(-1767256087);
            // Find the section whose id matches the merch card's destination combo id
            Iterator it = this.state.productCategories.iterator();
            // Only the current entry's merch card is compared, against each candidate's id, and
            // the first match wins; e.g. candidate ids 10, 20, 30 with destination id 20 give 1.
            index = 0;
            while (true) {
                if (!it.hasNext()) {
                    // No match gives -1, which is also the result for an empty category list, a
                    // null merch card or a null destination id, because the loop then runs to the
                    // end.
                    index = -1;
                    break;
                }
                ProductGridCategory candidate = (ProductGridCategory) it.next();
                MenuMerchCard merchCardData = productGridCategory.merchCardData;
                if (merchCardData != null) {
                    long categoryId = candidate.id;
                    Long destinationSubCategoryComboId = merchCardData.getDestinationSubCategoryComboId();
                    if (destinationSubCategoryComboId != null && categoryId == destinationSubCategoryComboId.longValue()) {
                        break;
                    }
                }
                index++;
            }
            Spacers.addWidthSpacer(composer, 0);
            ProductPressReference productPressReference = new ProductPressReference(this.state);
            // The target index, possibly -1, is fixed at this point; the action scrolls there and
            // then calls trackCtaTap.
            ScrollToIndexThen scrollToIndexThen = new ScrollToIndexThen(index, this.trackCtaTap, this.scope, this.listState);
            // Hands the entry, a press reference over the state, the cart and customize callbacks
            // and the scroll action to g_2.j with flags 8 and mask 226.
            com.stripe.android.camera.framework.util.g_2.j(productGridCategory, null, productPressReference, this.addItemToCart, this.customizeCtaPress, null, null, null, scrollToIndexThen, composer, 8, 226);
            composer.N();
            b2_2 compositionKey2 = androidx.compose.runtime.q_2.a;
        }
        return Unit.INSTANCE;
    }
}
