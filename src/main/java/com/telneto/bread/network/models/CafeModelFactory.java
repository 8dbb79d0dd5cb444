/*
 * Turns Cafe objects into CafeModel objects that carry two flags read from the favorites DAO. A
 * cafe is a favorite when the saved favorites include its id. It is the default favorite when the
 * row for the given billing number marked DEFAULT_FAVORITE points at a cafe with the same id. Both
 * overloads compute these flags and hand them to createCafeModel. The list overload loads all
 * favorites once per call, and the single overload loads them for its one cafe; with isSignedIn
 * false both flags come out false.
 */
package com.telneto.bread.network.models;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.FavoriteCafe;
import com.telneto.bread.network.repositories.DaoPairRepository;
import com.telneto.bread.network.repositories.FavoriteCafeIdFunction;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds CafeModels flagged as favorite and as default favorite, reading saved favorites through
 * the repository's primary DAO (the favourite cafes').
 */
public class CafeModelFactory {
    private final DaoPairRepository mFavoritesRepository;

    @Inject
    public CafeModelFactory(DaoPairRepository repository) {
        this.mFavoritesRepository = repository;
    }

    /**
     * Runs two separate DAO lookups per call, all favorites and then the default-favorite row, so
     * calling it in a loop repeats both.
     */
    public CafeModel create(Cafe cafe, String primaryMy2BNumber, boolean isSignedIn) {
        return createCafeModel(cafe, getFavoriteStatus(cafe, isSignedIn), getDefaultFavoriteStatus(cafe, primaryMy2BNumber, isSignedIn));
    }

    public List<CafeModel> create(List<Cafe> cafes, final String primaryMy2BNumber, final boolean isSignedIn) {
        // As in the single-cafe overload, isFavorite here is false when not signed in.
        // Lists.transform is a lazy view, so each contains() maps every favorite again.
        final List favoriteCafesIds = Lists.transform(this.mFavoritesRepository.primaryDao.get().queryForAll(), new FavoriteCafeIdFunction());
        return Lists.newArrayList(Lists.transform(cafes, new Function<Cafe, CafeModel>() {
            @Override
            public CafeModel apply(Cafe cafe) {
                // Example: with favorite ids [4, 9] and isSignedIn true, cafe 9 gets true and cafe
                // 5 false; with isSignedIn false both get false without checking the list.
                boolean isFavorite = isSignedIn && favoriteCafesIds.contains(cafe.getCafeId());
                // The default-favorite query still runs once per cafe, so n cafes issue n such
                // queries when signed in with a non-null billing number.
                boolean isDefaultFavorite = getDefaultFavoriteStatus(cafe, primaryMy2BNumber, isSignedIn);
                return createCafeModel(cafe, isFavorite, isDefaultFavorite);
            }
        }));
    }

    @NonNull
    private CafeModel createCafeModel(Cafe cafe, boolean isFavorite, boolean isDefaultFavorite) {
        CafeModel cafeModel = new CafeModel(cafe);
        Location location = new Location("");
        location.setLatitude(cafe.getDoubleValueLatitude());
        location.setLongitude(cafe.getDoubleValueLongitude());
        cafeModel.setFavorite(isFavorite);
        cafeModel.setDefaultFavorite(isDefaultFavorite);
        return cafeModel;
    }

    /**
     * Returns true only when signed in, primaryMy2BNumber is non-null, a favorite row with that
     * BILLING_ID and DEFAULT_FAVORITE true exists, and its cafe has the given cafe's id. A
     * SQLException is logged and treated as having no default, so the result is false rather than
     * an exception.
     */
    private boolean getDefaultFavoriteStatus(Cafe cafe, String primaryMy2BNumber, boolean isSignedIn) {
        boolean isCafeInDefault = false;
        if (isSignedIn) {
            Cafe defaultCafe = null;
            if (primaryMy2BNumber != null) {
                try {
                    // queryForFirst yields null when no row matches; if several rows match, only
                    // the first one returned is used.
                    FavoriteCafe defaultFavorite = (FavoriteCafe) this.mFavoritesRepository.primaryDao.get().queryBuilder().where()
                            .eq("BILLING_ID", primaryMy2BNumber).and().eq("DEFAULT_FAVORITE", Boolean.TRUE).queryForFirst();
                    if (defaultFavorite != null) {
                        defaultCafe = defaultFavorite.getCafe();
                    }
                } catch (SQLException e) {
                    gm.a_2.a.c("Unable to lookup favorites for billing id: %s", new Object[]{primaryMy2BNumber});
                }
            }
            // No row, a null billing number or a failed lookup all leave defaultCafe null, so the
            // flag stays false.
            if (defaultCafe != null && defaultCafe.getCafeId() == cafe.getCafeId()) {
                isCafeInDefault = true;
            }
            return isCafeInDefault;
        }
        return false;
    }

    /**
     * Loads and maps every favorite row on each call; the && skips that load entirely when not
     * signed in.
     */
    private boolean getFavoriteStatus(Cafe cafe, boolean isSignedIn) {
        return isSignedIn && Lists.transform(this.mFavoritesRepository.primaryDao.get().queryForAll(), new FavoriteCafeIdFunction()).contains(cafe.getCafeId());
    }
}
