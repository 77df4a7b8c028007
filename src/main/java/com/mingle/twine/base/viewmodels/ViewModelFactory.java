/*
 * Creates view models for ViewModelProvider from an injected map of class keys to providers.
 * create() first looks up the requested class exactly, and if that fails it takes the first key,
 * in the map's iteration order, whose class is a subtype of the request. The provider's result is
 * cast to the requested type. Provider failures are rethrown wrapped in RuntimeException, and an
 * unmatched class gets IllegalArgumentException.
 */
package com.mingle.twine.base.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.mingle.twine.injection.module.ViewModelModule;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
  private final Map<Class, Provider<ViewModel>> creators;

  @Inject
  public ViewModelFactory(Map<Class, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
    // Extras are ignored, so every request goes through the single-argument lookup below.
    return create(modelClass);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<? extends ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      for (Map.Entry<Class, Provider<ViewModel>> entry : creators.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
          break;
        }
      }
    }

    if (creator != null) {
      try {
        //noinspection unchecked
        return (T) creator.get();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
      throw new IllegalArgumentException(String.format(Locale.US, "unknown model %s, please binds it into %s", modelClass, ViewModelModule.class));
    }
  }
}
