/*
 * Declares an abstract Dagger module with no bindings; because it is abstract, it can be included
 * without any instance being created.
 */
package com.mingle.twine.injection.module;

import dagger.Module;

@Module
public abstract class ViewModelModule {
}
