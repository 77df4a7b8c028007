/*
 * Holds the Application and hands it out as both Application and Context. It also supplies the
 * AppRepository and builds UserRepository objects. The matching AppModule_* factory classes call
 * these methods.
 */
package com.mingle.twine.injection.module;

import android.app.Application;
import android.content.Context;

import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.repository.UserRepository;

import dagger.Module;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    AppRepository getAppRepository() {
        // Returns whatever AppRepository.getInstance() gives; this module keeps no reference of
        // its own.
        return AppRepository.getInstance();
    }

    Application getApplication() {
        return application;
    }

    Context getContext() {
        return application;
    }

    /**
     * A new UserRepository is built on every call, using the stored application and the
     * AppRepository from getInstance().
     */
    UserRepository getUserRepository() {
        return new UserRepository(application, AppRepository.getInstance());
    }
}
