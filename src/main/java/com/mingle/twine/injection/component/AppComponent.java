/*
 * Singleton-scoped root Dagger component that exposes the UserRepository and Application bindings
 * to code outside the graph.
 */
package com.mingle.twine.injection.component;

import android.app.Application;

import com.mingle.twine.repository.UserRepository;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface AppComponent  {

    UserRepository userRepository();
    Application application();


}
