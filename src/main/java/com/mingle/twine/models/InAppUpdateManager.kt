/*
 * Watches an activity's lifecycle and drives the in-app update flows from the Play app-update
 * library. On create it asks for the update info. If an update is available, it loads a stored
 * InAppUpdateConfig from UserSharedPrefs as JSON, lets the manager built from it choose a flexible
 * or immediate flow, and saves the config back. On resume it restarts a developer-triggered update
 * that is already in progress. Flexible flows register an install listener that completes the
 * update once the download finishes. The stored config is cleared whenever no update is available
 * or a download has completed.
 */
package com.mingle.twine.models

import android.app.Activity
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.mingle.global.utils.Log
import com.mingle.twine.data.UserSharedPrefs

import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class InAppUpdateManager(
	val activity: Activity,
	val requestCode: Int
) : LifecycleEventObserver {

	/**
	 * Built from the activity once, at construction, and reused by every check, listener call and
	 * flow start below.
	 */
	private val appUpdateManager = AppUpdateManagerFactory.create(activity)

	/**
	 * Reacts only to the DOWNLOADED state and ignores every other state. It clears the stored
	 * config, installs the update, then removes itself so it fires at most once per registration.
	 */
	private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
		if (state.installStatus() == InstallStatus.DOWNLOADED) {
			clearUpdateState()
			appUpdateManager.completeUpdate()
			unregisterInstallListener()
		}
	}

	private fun checkForUpdate() {
		try {
			appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
				when {
					info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
						val gson = Gson()
						// When nothing is stored, Gson yields null and a fresh config is built
						// from the current time minus the staleness days. For example, 3 days
						// gives now minus 259,200,000 ms, and a null staleness counts as 0, which
						// gives now.
						val currentConfig: InAppUpdateConfig.Config =
							gson.fromJson(UserSharedPrefs.getInstance().getInAppUpdateConfig(activity), InAppUpdateConfig.Config::class.java)
								?: InAppUpdateConfig.Config(
									System.currentTimeMillis() - TimeUnit.DAYS.toMillis(info.clientVersionStalenessDays()?.toLong() ?: 0)
								)

						val manager = InAppUpdateConfig.create(currentConfig)
						when {
							// Flexible is tested first, so when both kinds qualify the flexible
							// flow wins. The listener is registered before the flow starts so that
							// the DOWNLOADED state can be caught.
							manager.shouldShowFlexible() && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
								manager.recordFlexibleShown()
								appUpdateManager.registerListener(installStateUpdatedListener)
								startUpdate(info, AppUpdateType.FLEXIBLE, requestCode)
							}
							manager.shouldShowImmediate() && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
								manager.recordImmediateShown()
								startUpdate(info, AppUpdateType.IMMEDIATE, requestCode)
							}
						}
						// The config is written back after every available-update check, including
						// when neither flow was started.
						UserSharedPrefs.getInstance().setInAppUpdateConfig(activity, gson.toJson(currentConfig))
					}
					info.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
						clearUpdateState()
						unregisterInstallListener()
					}
					// Reached only when availability is neither available nor not-available, and
					// then completes an update that has already been downloaded.
					info.installStatus() == InstallStatus.DOWNLOADED -> {
						clearUpdateState()
						appUpdateManager.completeUpdate()
						unregisterInstallListener()
					}
				}
			}
		} catch (t: Throwable) {
			Log.debugStackTrace(t)
		}
	}

	private fun clearUpdateState() {
		UserSharedPrefs.getInstance().setInAppUpdateConfig(activity, null)
	}

	private fun resumeUpdateIfNeeded() {
		try {
			appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
				if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
					val config = Gson().fromJson(
						UserSharedPrefs.getInstance().getInAppUpdateConfig(activity),
						InAppUpdateConfig.Config::class.java
					) ?: InAppUpdateConfig.Config(
						System.currentTimeMillis() - TimeUnit.DAYS.toMillis(info.clientVersionStalenessDays()?.toLong() ?: 0)
					)
					val manager = InAppUpdateConfig.create(config)

					when {
						((manager.shouldShowImmediate() || manager.isImmediateVisible()) && (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))) -> {
							startUpdate(info, AppUpdateType.IMMEDIATE, requestCode)
						}
						((manager.shouldShowFlexible() || manager.isFlexibleVisible()) && (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))) -> {
							appUpdateManager.registerListener(installStateUpdatedListener)
							startUpdate(info, AppUpdateType.FLEXIBLE, requestCode)
						}
					}
				}
			}
		} catch (t: Throwable) {
			Log.debugStackTrace(t)
		}
	}

	/**
	 * Any failure to launch the flow is logged and swallowed, so callers never see an exception
	 * from here.
	 */
	private fun startUpdate(appUpdateInfo: AppUpdateInfo, @AppUpdateType updateType: Int, requestCode: Int) {
		try {
			appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, requestCode)
		} catch (t: Throwable) {
			Log.debugStackTrace(t)
		}
	}

	private fun unregisterInstallListener() {
		appUpdateManager.unregisterListener(installStateUpdatedListener)
	}

	override fun onStateChanged(
		source: LifecycleOwner,
		event: Lifecycle.Event
	) {
		when (event) {
			Lifecycle.Event.ON_CREATE -> checkForUpdate()
			Lifecycle.Event.ON_RESUME -> resumeUpdateIfNeeded()
			// Removes the install listener, which captures this manager and its activity, when the
			// activity is destroyed.
			Lifecycle.Event.ON_DESTROY -> appUpdateManager.unregisterListener(installStateUpdatedListener)
			else -> {}
		}
	}

}
