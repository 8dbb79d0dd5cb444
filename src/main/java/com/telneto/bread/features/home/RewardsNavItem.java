/*
 * Defines a drawer entry that opens AccountHubActivity; unlike the other items it has public
 * constructors, so each caller creates its own instance.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.views.accounthub.AccountHubActivity;

public final class RewardsNavItem extends NavDrawerItem {
    public RewardsNavItem() {
        this(false);
    }

    /**
     * highlighted goes into the same slot where the other items pass false; the no-argument
     * constructor passes false, and 464 is passed on unchanged.
     */
    public RewardsNavItem(boolean highlighted) {
        super(
                R.drawable.ico_menu_rewards_green,
                new StringResource(Integer.valueOf(R.string.nav_rewards)),
                "Rewards",
                new NavigationData(AccountHubActivity.class, null, new java.util.HashMap<String, Object>(), null),
                highlighted,
                null,
                464);
    }
}
