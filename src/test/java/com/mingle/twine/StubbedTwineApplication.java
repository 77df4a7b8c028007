package com.mingle.twine;

import stubs.server.StubServers;

/**
 * The app under test (robolectric.properties names it): TwineApplication itself, with the
 * replacement servers started first, so that the settings pointing the app at them are set before
 * any of its parts reads them.
 */
public class StubbedTwineApplication extends TwineApplication {

    @Override
    public void onCreate() {
        StubServers.start();
        super.onCreate();
    }
}
