/*
 * Reads the device clock for both TimeProvider methods, with no offset or caching.
 */
package app.di;

import com.telneto.bread.network.utils.TimeProvider;

import org.joda.time.DateTime;

/**
 * System time provider.
 */
public final class SystemTimeProvider implements TimeProvider {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public DateTime getNow() {
        // Joda's no-argument DateTime uses the default time zone.
        return new DateTime();
    }
}
