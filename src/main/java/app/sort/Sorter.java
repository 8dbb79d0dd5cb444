/*
 * Declares an interface only; every method is abstract, so behavior, ordering and key meaning come
 * entirely from implementing classes.
 */
package app.sort;

import cafe.CafeDetailsTracker;

import placard.PlacardDetailsRepository;

public interface Sorter {

    void swap(PlacardDetailsRepository placardDetailsRepository, PlacardDetailsRepository placardDetailsRepository2, int i);

    char firstKey();

    int compare(CafeDetailsTracker cafeDetailsTracker, CafeDetailsTracker cafeDetailsTracker2);

    int size();

    char lastKey();
}
