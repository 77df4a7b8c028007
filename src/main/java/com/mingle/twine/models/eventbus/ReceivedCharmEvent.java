/*
 * Mutable holder for one Charm, which stays null until setCharm runs.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.Charm;

public class ReceivedCharmEvent {
    private Charm charm;

    public Charm getCharm() {
        return charm;
    }

    public void setCharm(Charm charm) {
        this.charm = charm;
    }
}
