/*
 * Decides when to offer a flexible or an immediate in-app update, based on how long ago the update
 * became available, and how far apart repeat offers are spaced. Callers obtain an instance from
 * create(), ask shouldShowFlexible() or shouldShowImmediate(), and after showing a prompt call the
 * matching record method. That method raises the counter and then schedules the next allowed time.
 * Both prompt kinds share one Config, so they share one nextShowTimeMillis. The test subclass
 * keeps the same rules but counts minutes instead of days.
 */
package com.mingle.twine.models;

import com.mingle.twine.BuildConfig;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

// Flexible update is offered from 7 up to 21 days after the update became available,
// immediate update from 21 days on. Repeated shows are spaced by scheduleNextShow().
// The test implementation uses minutes instead (flexible 2 to 6, immediate from 6).
public class InAppUpdateConfig {

    /**
     * Shared mutable state for every check and schedule. The subclass reads Config's private
     * fields directly, which works because both are nested in this top-level class.
     */
    Config config;

    InAppUpdateConfig(Config config) {
        this.config = config;
    }

    public static InAppUpdateConfig create(Config config) {
        // When BuildConfig.FLAG_OFF is true, the minute-based test implementation is returned;
        // otherwise the day-based one.
        return BuildConfig.FLAG_OFF
                ? new InAppUpdateConfigTestImpl(config)
                : new InAppUpdateConfig(config);
    }

    public boolean isFlexibleVisible() {
        // True once the flexible prompt has been recorded as shown at least once.
        return config.flexibleVisibleCount > 0;
    }

    public boolean isImmediateVisible() {
        return config.immediateVisibleCount > 0;
    }

    public void recordFlexibleShown() {
        // The count is raised before scheduling because scheduleNextShow() picks its interval from
        // the new count.
        config.flexibleVisibleCount++;
        scheduleNextShow();
    }

    public void recordImmediateShown() {
        config.immediateVisibleCount++;
        scheduleNextShow();
    }

    public boolean shouldShowFlexible() {
        final long nowTimeMillis = System.currentTimeMillis();
        // toDays truncates, so 6 days and 23 hours gives 6 and is still outside the flexible
        // window.
        final long availableTimeInDays = TimeUnit.MILLISECONDS.toDays(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);

        // Requires a positive available time, then the 7 to 21 day window. The first show needs no
        // wait; later shows need the current time strictly after nextShowTimeMillis.
        return config.inAppUpdateAvailableTimeMillis > 0 &&
                (availableTimeInDays >= 7 && availableTimeInDays < 21) && (
                (config.flexibleVisibleCount == 0) ||
                        (nowTimeMillis > config.nextShowTimeMillis));
    }

    public boolean shouldShowImmediate() {
        final long nowTimeMillis = System.currentTimeMillis();
        final long availableTimeInDays = TimeUnit.MILLISECONDS.toDays(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);

        return config.inAppUpdateAvailableTimeMillis > 0 &&
                (availableTimeInDays >= 21) && (
                (config.immediateVisibleCount == 0) ||
                        (nowTimeMillis > config.nextShowTimeMillis));
    }

    protected void scheduleNextShow() {
        // Nothing is scheduled until at least one prompt has been recorded.
        if (config.immediateVisibleCount > 0 || config.flexibleVisibleCount > 0) {
            final long nowTimeMillis = System.currentTimeMillis();
            final long availableTimeInDays = TimeUnit.MILLISECONDS.toDays(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);
            // Uses the counter of the window the current time falls in, so from day 21 on only the
            // immediate count sets the spacing.
            final int currentIn = (availableTimeInDays >= 21)
                    ? config.immediateVisibleCount : config.flexibleVisibleCount;

            if (currentIn > 0) {
                int nextInDays = 0;
                // Gap grows with the count: 1 gives 1 day, 2 gives 2, 3 gives 4, 4 gives 6.
                switch (currentIn) {
                    case 1:
                        nextInDays = 1; // first repeat after one day
                        break;
                    default:
                        nextInDays = (currentIn - 1) * 2;
                        break;
                }

                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nowTimeMillis);
                // Calendar adds calendar days in the default time zone, so a day across a clock
                // change is not always 24 hours.
                calendar.add(Calendar.DAY_OF_MONTH, nextInDays);
                config.nextShowTimeMillis = calendar.getTimeInMillis();
            }
        }
    }

    /**
     * Counts start at zero and nextShowTimeMillis at 0; the available time is fixed at
     * construction.
     */
    static final class Config {
        private int immediateVisibleCount;
        private int flexibleVisibleCount;
        private final long inAppUpdateAvailableTimeMillis;
        private long nextShowTimeMillis;

        Config(long inAppUpdateAvailableTimeMillis) {
            this.inAppUpdateAvailableTimeMillis = inAppUpdateAvailableTimeMillis;
        }
    }

    /**
     * Same decisions with minute units: flexible from 2 to under 6 minutes, immediate from 6,
     * spacing in minutes.
     */
    public static class InAppUpdateConfigTestImpl extends InAppUpdateConfig {

        InAppUpdateConfigTestImpl(Config config) {
            super(config);
        }

        @Override
        public boolean shouldShowFlexible() {
            final long nowTimeMillis = System.currentTimeMillis();
            final long availableTimeInMins = TimeUnit.MILLISECONDS.toMinutes(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);

            return config.inAppUpdateAvailableTimeMillis > 0 &&
                    (availableTimeInMins >= 2 && availableTimeInMins < 6) && (
                    (config.flexibleVisibleCount == 0) ||
                            (nowTimeMillis > config.nextShowTimeMillis));
        }

        @Override
        public boolean shouldShowImmediate() {
            final long nowTimeMillis = System.currentTimeMillis();
            final long availableTimeInMins = TimeUnit.MILLISECONDS.toMinutes(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);

            return config.inAppUpdateAvailableTimeMillis > 0 &&
                    (availableTimeInMins >= 6) && (
                    (config.immediateVisibleCount == 0) ||
                            (nowTimeMillis > config.nextShowTimeMillis));
        }

        @Override
        protected void scheduleNextShow() {
            if (config.immediateVisibleCount > 0 || config.flexibleVisibleCount > 0) {
                final long nowTimeMillis = System.currentTimeMillis();
                final long availableTimeInMins = TimeUnit.MILLISECONDS.toMinutes(nowTimeMillis - config.inAppUpdateAvailableTimeMillis);
                // The 6-minute mark plays the role of the 21-day mark when choosing which counter
                // sets the gap.
                final int currentIn = (availableTimeInMins >= 6)
                        ? config.immediateVisibleCount : config.flexibleVisibleCount;

                if (currentIn > 0) {
                    int nextInMins = 0;
                    switch (currentIn) {
                        case 1:
                            nextInMins = 1; // first repeat after one minute
                            break;
                        default:
                            // Count 3 gives (3 - 1) * 2 = 4 minutes until the next show.
                            nextInMins = (currentIn - 1) * 2;
                            break;
                    }

                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(nowTimeMillis);
                    calendar.add(Calendar.MINUTE, nextInMins);
                    config.nextShowTimeMillis = calendar.getTimeInMillis();
                }
            }
        }
    }
}
