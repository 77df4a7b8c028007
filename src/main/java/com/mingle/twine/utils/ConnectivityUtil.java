/*
 * Reports network connectivity changes to lifecycle owners that implement
 * OnConnectivityStateChangedListener. observeConnectivity attaches the singleton as a lifecycle
 * observer. An owner joins the listener list on ON_CREATE and leaves it on ON_DESTROY. The
 * CONNECTIVITY_ACTION receiver is registered with the first listener and unregistered when the
 * list empties. isConnected and isMobileConnected query the active network directly, using
 * NetworkCapabilities from API 29 and NetworkInfo below that.
 */
package com.mingle.twine.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mingle.twine.TwineApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConnectivityUtil implements LifecycleEventObserver {

  private static volatile ConnectivityUtil instance;

  private final ConnectivityManager connectivityManager;
  /**
   * Held weakly; getInstance and observeConnectivity both pass the application object.
   */
  private final WeakReference<Context> contextRef;
  private final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
  private final List listeners = new ArrayList();
  /**
   * Guards against registering twice and against unregistering a receiver that is not registered,
   * which Android rejects with an exception.
   */
  private boolean receiverRegistered;

  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
        final boolean isConnected;
        Bundle extras = intent.getExtras();
        // EXTRA_NO_CONNECTIVITY is true when no network is left, and it is inverted here; a
        // missing extra reads false, meaning connected. The live state is queried only when the
        // intent has no extras at all.
        if (extras != null) {
          isConnected = !extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
        } else {
          isConnected = isConnected();
        }
        // Every listener gets the same value, on the main thread for a receiver registered without
        // a handler.
        for (OnConnectivityStateChangedListener listener : (List<OnConnectivityStateChangedListener>) listeners) {
          listener.onConnectivityStateChanged(isConnected);
        }
      }
    }
  };

  private ConnectivityUtil(Context context) {
    this.contextRef = new WeakReference<>(context);
    this.connectivityManager = (ConnectivityManager) contextRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  private void addListener(LifecycleOwner lifecycleOwner) {
    // Owners that do not implement the listener interface are ignored, and an owner already in the
    // list is not added again.
    if (lifecycleOwner instanceof OnConnectivityStateChangedListener && !listeners.contains(lifecycleOwner)) {
      OnConnectivityStateChangedListener listener = (OnConnectivityStateChangedListener) lifecycleOwner;
      listeners.add(listener);
      // The receiver is registered only when the first listener arrives.
      if (listeners.size() == 1 && !receiverRegistered) {
        contextRef.get().registerReceiver(connectivityReceiver, intentFilter);
        receiverRegistered = true;
      }
    }
  }

  public static ConnectivityUtil getInstance() {
    if (instance == null) {
      instance = new ConnectivityUtil(TwineApplication.getInstance());
    }
    return instance;
  }

  private void removeListener(LifecycleOwner lifecycleOwner) {
    if (lifecycleOwner instanceof OnConnectivityStateChangedListener) {
      listeners.remove(lifecycleOwner);
      // The receiver is unregistered once the last listener has left.
      if (listeners.isEmpty() && receiverRegistered) {
        contextRef.get().unregisterReceiver(connectivityReceiver);
        receiverRegistered = false;
      }
    }
  }

  /**
   * Lifecycle replays past events to a newly added observer, so an owner that is already created
   * still receives ON_CREATE and is registered at once.
   */
  public static void observeConnectivity(LifecycleOwner lifecycleOwner) {
    if (ConnectivityUtil.instance == null) {
      ConnectivityUtil.instance = new ConnectivityUtil(TwineApplication.getInstance());
    }
    lifecycleOwner.getLifecycle().addObserver(ConnectivityUtil.instance);
  }

  public boolean isConnected() {
    // From API 29, the active network counts as connected only with cellular, Wi-Fi or Ethernet
    // transport; any other transport alone gives false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      NetworkCapabilities networkCapabilities =
          connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

      if (networkCapabilities != null) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
      } else {
        return false;
      }
    } else {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      return (networkInfo != null) && networkInfo.isConnected();
    }
  }

  public boolean isMobileConnected() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    } else {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Below API 29, mobile means connected with the network type TYPE_MOBILE.
      return (networkInfo != null) && networkInfo.isConnected() && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }
  }

  @Override
  public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      addListener(lifecycleOwner);
    } else if (event == Lifecycle.Event.ON_DESTROY) {
      removeListener(lifecycleOwner);
    }
  }

  public interface OnConnectivityStateChangedListener {
    void onConnectivityStateChanged(boolean isConnected);
  }
}
