/*
 * Registers a local broadcast receiver only while the lifecycle owner is resumed, and unregisters
 * it on pause so broadcasts arrive only between those events. Each registration is followed by
 * asking the application's pusherManagement, when present, to flush its pending intents.
 * ReceiverWrapper bundles a receiver with its IntentFilter and gives the pair value equality.
 */
package com.mingle.twine.models

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mingle.twine.TwineApplication

class LocalReceiverLifecycleAware(
    private val context: Context,
    private val receiverWrapper: ReceiverWrapper
) : LifecycleEventObserver {

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(
			receiverWrapper.receiver,
			receiverWrapper.filter
		)

		// Runs only after the receiver is registered, and is skipped entirely when
		// pusherManagement is null.
		TwineApplication.getInstance().pusherManagement?.flushPendingIntents()
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(context)
			.unregisterReceiver(receiverWrapper.receiver)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> registerReceiver()
            // Pairs with ON_RESUME so that every registration gets one matching unregistration.
            // Pause always comes before destroy, so nothing extra is needed at destroy.
            Lifecycle.Event.ON_PAUSE -> unregisterReceiver()
            else -> {}
        }
    }

	class ReceiverWrapper(val receiver: BroadcastReceiver, val filter: IntentFilter) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ReceiverWrapper) return false

			if (receiver != other.receiver) return false
			if (filter != other.filter) return false

			return true
		}

		/**
		 * Equality and the hash both depend on the receiver's and the filter's own equals and
		 * hashCode.
		 */
		override fun hashCode(): Int {
			var result = receiver.hashCode()
			result = 31 * result + filter.hashCode()
			return result
		}

		override fun toString(): String {
			return "ReceiverWrapper(receiver=$receiver, filter=$filter)"
		}

	}
}
