/*
 * Fills a table at class load, indexed by MapProvider ordinal: Mapbox 1, MapTiler 2, MapLibre 3,
 * others 0. If a constant is missing, its NoSuchFieldError is swallowed and its slot stays 0.
 */
package app.maps;

import maps.MapProvider;

// Maps MapProvider ordinals to switch case indices
public abstract class MapProviderSwitchHolder {
    public static final int[] $SwitchMap$maps$MapProvider = new int[MapProvider.values().length];

    static {
        try {
            $SwitchMap$maps$MapProvider[MapProvider.Mapbox.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$maps$MapProvider[MapProvider.MapTiler.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$maps$MapProvider[MapProvider.MapLibre.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
