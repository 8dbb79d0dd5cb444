// Stand-in for the Braze SDK's entry point. Offline: events, purchases and users are kept in memory,
// content cards and banners are whatever a test put in, and refreshes hand those to the subscribers.
package com.braze;

import android.content.Context;
import com.braze.events.BannersUpdatedEvent;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.Banner;
import com.braze.models.cards.Card;
import com.braze.models.outgoing.BrazeProperties;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Marketing events, content cards and banners, in memory. */
public class Braze {
    private static Braze instance;

    /** Logged custom events: {name, properties}. */
    public final List<Object[]> customEvents = new CopyOnWriteArrayList<>();
    /** Logged purchases: {productId, currency, price, quantity, properties}. */
    public final List<Object[]> purchases = new CopyOnWriteArrayList<>();
    /** The cards a refresh delivers. */
    public final List<Card> cards = new CopyOnWriteArrayList<>();
    /** The banners a refresh delivers. */
    public final Map<String, Banner> banners = new HashMap<>();
    private final List<IEventSubscriber<? super ContentCardsUpdatedEvent>> cardSubscribers = new CopyOnWriteArrayList<>();
    private final List<IEventSubscriber<? super BannersUpdatedEvent>> bannerSubscribers = new CopyOnWriteArrayList<>();
    private BrazeUser currentUser = new BrazeUser(null);
    private String registeredPushToken;

    /** The time last handed to {@link #J0} (an internal callback's time stamp). */
    public long lastTime;

    /** Records {@code time} as the instance's last time stamp (Braze's internal J0 callback). */
    /** Log line naming a user attribute change. */
    public static String U0(String key, Braze braze, String value, String user) {
        return "Braze " + braze + ": " + key + " = " + value + " for " + user;
    }

    /** Log line naming an event with its properties. */
    public static String P1(Braze braze, String eventName, BrazeProperties properties, BrazeProperties sent) {
        return "Braze " + braze + ": event " + eventName + " " + properties + " -> " + sent;
    }

    /** Log line naming the context an instance is set up for. */
    public static String L(Braze braze, Context context) {
        return "Braze " + braze + ": set up for " + (context == null ? "no context" : context.getPackageName());
    }

    public static void J0(Braze braze, long time) {
        braze.lastTime = time;
    }

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) instance = new Braze();
        return instance;
    }

    public BrazeUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
        if (userId == null || userId.trim().isEmpty()) return;
        if (!userId.equals(currentUser.getUserId())) currentUser = new BrazeUser(userId);
    }

    public void logCustomEvent(String name, BrazeProperties properties) {
        customEvents.add(new Object[] {name, properties});
    }

    public void logCustomEvent(String name) {
        logCustomEvent(name, null);
    }

    public void logPurchase(String productId, String currency, BigDecimal price, int quantity, BrazeProperties properties) {
        purchases.add(new Object[] {productId, currency, price, quantity, properties});
    }

    public void setRegisteredPushToken(String token) {
        registeredPushToken = token;
    }

    public List<Card> getCachedContentCards() {
        return new ArrayList<>(cards);
    }

    public void subscribeToContentCardsUpdates(IEventSubscriber<? super ContentCardsUpdatedEvent> subscriber) {
        if (subscriber != null && !cardSubscribers.contains(subscriber)) cardSubscribers.add(subscriber);
    }

    public void removeSingleSubscription(IEventSubscriber<?> subscriber, Class<?> eventClass) {
        cardSubscribers.remove(subscriber);
        bannerSubscribers.remove(subscriber);
    }

    public void requestContentCardsRefresh() {
        deliverCards(false);
    }

    public void requestContentCardsRefreshFromCache() {
        deliverCards(true);
    }

    /** The SDK answers a refresh on its own thread, after the caller has gone on: posted, not inline. */
    private void deliverCards(boolean fromCache) {
        ContentCardsUpdatedEvent event = new ContentCardsUpdatedEvent(cards, fromCache);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (IEventSubscriber<? super ContentCardsUpdatedEvent> subscriber : new ArrayList<>(cardSubscribers)) subscriber.trigger(event);
        });
    }

    public void requestBannersRefresh(List<String> placementIds) {
        List<Banner> found = new ArrayList<>();
        if (placementIds != null) {
            for (String id : placementIds) {
                Banner banner = banners.get(id);
                if (banner != null) found.add(banner);
            }
        }
        BannersUpdatedEvent event = new BannersUpdatedEvent(found);
        for (IEventSubscriber<? super BannersUpdatedEvent> subscriber : bannerSubscribers) subscriber.trigger(event);
    }

    public Banner getBanner(String placementId) {
        return banners.get(placementId);
    }

}
