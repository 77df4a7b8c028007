/*
 * Base of the reporter classes: holds one manager and forwards each report to sendEvent at the
 * current time or to sendEventAt at a given time; reportWithoutData passes null data.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

abstract class BaseEventReporter {

    private final AdUnitEventManager owner;

    public BaseEventReporter(AdUnitEventManager manager) {
        owner = manager;
    }

    protected final void reportWithoutData(EventType eventType) {
        report(eventType, null);
    }

    protected final void report(EventType eventType, Map data) {
        owner.sendEvent(eventType, data);
    }

    protected final void reportAt(EventType eventType, Map data, long timeInMillis) {
        owner.sendEventAt(eventType, data, timeInMillis);
    }
}
