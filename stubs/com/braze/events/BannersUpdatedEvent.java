// Stand-in for Braze's BannersUpdatedEvent: the banners held after a refresh.
package com.braze.events;

import com.braze.models.Banner;
import java.util.ArrayList;
import java.util.List;

/** The banners after an update. */
public class BannersUpdatedEvent {
    private final List<Banner> banners;

    public BannersUpdatedEvent(List<Banner> banners) {
        this.banners = new ArrayList<>(banners);
    }

    public List<Banner> getBanners() {
        return new ArrayList<>(banners);
    }
}
