/*
 * Shows dialogs and activities one at a time from a process-wide queue. Items are DialogFragments
 * or Activity classes. The head of the queue is the one meant to be showing, and dismissing an
 * item shows the new head. Everything is shown through the application's current activity, so
 * nothing appears when there is none.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mingle.twine.TwineApplication;

import java.util.concurrent.LinkedBlockingDeque;

public class DialogQueueManager {

  private static class Lazy {
    private final static DialogQueueManager instance = new DialogQueueManager();
  }

  public static DialogQueueManager getInstance() {
    return Lazy.instance;
  }

  final private LinkedBlockingDeque queue = new LinkedBlockingDeque();

  private DialogQueueManager() {
  }

  public void clearQueue() {
    queue.clear();
  }

  /**
   * The queue advances only when the item was actually removed; the remaining head is then shown.
   */
  public void dismiss(Object item) {
    if (queue.remove(item)) {
      if (!queue.isEmpty()){
        showDialog(queue.peek());
      }
    }
  }

  public void enqueue(Object o) {
    enqueueMaybeShow(o, true);
  }

  /**
   * show is decided before the offer, so only an item entering an empty queue is shown right away;
   * the others wait for dismiss. An item already queued is not added twice.
   */
  public void enqueueMaybeShow(Object o, boolean shouldShow) {
    boolean show = queue.isEmpty() && shouldShow;
    if (!queue.contains(o)) {
      queue.offer(o);
    }
    if (show) {
      showDialog(o);
    }
  }

  /**
   * Puts the item at the front and shows it without waiting for the current head to be dismissed.
   */
  public void showImmediately(Object o) {
    if (!queue.contains(o)) {
      queue.addFirst(o);
    }
    showDialog(o);
  }

  private void showDialog(Object o){
    try {
      Activity currentActivity = TwineApplication.getInstance().getCurrentActivity();
      if(o instanceof DialogFragment){
        Fragment fragment = (DialogFragment) o;
        // A fragment already added is not added again, and its tag is its class name.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        if(currentActivity instanceof AppCompatActivity && !fragment.isAdded()) {
          FragmentTransaction fragmentTransaction = ((AppCompatActivity)currentActivity).getSupportFragmentManager().beginTransaction();
          fragmentTransaction.add(fragment, fragment.getClass().getName());
          fragmentTransaction.commitAllowingStateLoss();
        }
      }else if(o instanceof Class){
        if(currentActivity != null){
          currentActivity.startActivity(new Intent(currentActivity, (Class<?>) o));
        }
      }
    }catch (Exception e){
      // A failed show drops the item through dismiss, which then tries the next head.
      e.printStackTrace();
      dismiss(o);
    }

  }

}
