/*
 * A MenuAction carrying one flag, isFromMenuSearch, and equals depends on that flag alone.
 * hashCode and toString also fold in a fixed isMyRewardsExclusive value of true that has no field.
 */
package com.telneto.bread.features.menu;

public final class ShowAuthDrawer implements MenuAction {
    public final boolean isFromMenuSearch;

    public ShowAuthDrawer(boolean isFromMenuSearch) {
        this.isFromMenuSearch = isFromMenuSearch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowAuthDrawer) {
                ShowAuthDrawer showAuthDrawer = (ShowAuthDrawer) obj;
                showAuthDrawer.getClass();
                return this.isFromMenuSearch == showAuthDrawer.isFromMenuSearch;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the result is 38161 + 1231 =
        // 39392 when the flag is true and 39398 when it is false.
        return Boolean.hashCode(this.isFromMenuSearch) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return com.braze.jetpackcompose.contentcards.g_2.w(new StringBuilder("ShowAuthDrawer(isMyRewardsExclusive=true, isFromMenuSearch="), this.isFromMenuSearch, ")");
    }
}
