package com.mingle.twine;

import stubs.server.StubServers;

/**
 * The app under test (robolectric.properties names it): TwineApplication itself, with the
 * replacement servers started first, so that the settings pointing the app at them are set before
 * any of its parts reads them. As Android's start-up provider would (Robolectric creates no
 * providers), WorkManager and ML Kit are initialised before the app, so the app's jobs and image checks run; its default
 * process is named, since Robolectric's application info carries no process name.
 */
public class StubbedTwineApplication extends TwineApplication {

    @Override
    public void onCreate() {
        StubServers.start();
        androidx.work.impl.WorkManagerImpl.setDelegate(null); // each test has a new app
        androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder()
                .setDefaultProcessName(getPackageName()).build());
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(this);
        super.onCreate();
    }
}
