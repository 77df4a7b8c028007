/*
 * Dagger factory for ViewModelFactory: each get() reads the current map from the map provider and
 * builds a fresh ViewModelFactory through newInstance(), which can also be called directly with a
 * ready map.
 */
package com.mingle.twine.base.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private Provider<Map<Class, Provider<ViewModel>>> mapProvider;

  public ViewModelFactory_Factory(Provider<Map<Class, Provider<ViewModel>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(mapProvider.get());
  }

  public static ViewModelFactory newInstance(Map<Class, Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
