/*
 * Base view model that owns a single-event Boolean stream: subclasses post to the protected events
 * field, and observers see it only through the read-only LiveData from getEvents().
 */
package com.mingle.twine.base.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mingle.twine.utils.SingleLiveEvent;

public class BaseViewModel extends AndroidViewModel {
  protected MutableLiveData<Boolean> events;

  public BaseViewModel(Application application) {
    super(application);
    events = new SingleLiveEvent<>();
  }

  public LiveData<Boolean> getEvents() {
    return events;
  }
}
