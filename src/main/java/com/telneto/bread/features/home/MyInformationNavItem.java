/*
 * Drawer singleton opening MyInformationActivity with an empty extras map, a subtitle about
 * updating addresses, and no plain label string.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.profile.views.MyInformationActivity;

public final class MyInformationNavItem extends NavDrawerItem {
    public static final MyInformationNavItem INSTANCE = new MyInformationNavItem();

    private MyInformationNavItem() {
        // The trailing 308 matches the payment item, which also has a subtitle and a null label.
        super(R.drawable.profile_info, new StringResource(Integer.valueOf(R.string.my_information)), null, new NavigationData(MyInformationActivity.class, null, new java.util.HashMap<String, Object>(), null), false, new StringResource(Integer.valueOf(R.string.update_addresses_etc)), 308);
    }
}
