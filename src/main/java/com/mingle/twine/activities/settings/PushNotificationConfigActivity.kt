/*
 * Hosts the push notification settings screen and connects a Dagger-provided view model to a
 * toolbar Save action and a PushNotificationConfigFragment. initContent runs injection before
 * asking viewModelProvider for the view model, then observes its LiveData. settingsChanged toggles
 * the visibility of Save, savingState shows or hides a progress dialog, and errorEvent either
 * shows an error dialog or closes the screen. Pressing Save calls the view model's save, and the
 * result comes back through those observers.
 */
package com.mingle.twine.activities.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityPushNotificationConfigBinding
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.ActivityModule
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel
import javax.inject.Inject

class PushNotificationConfigActivity : BaseTwineActivity() {

    private lateinit var binding: ActivityPushNotificationConfigBinding
    @Inject
    lateinit var viewModelProvider: ViewModelProvider
    /**
     * Nullable because it is assigned only inside initContent; the menu callbacks read it with
     * safe calls.
     */
    private var viewModel: PushNotificationConfigViewModel? = null
    private var fragment: PushNotificationConfigFragment? = null
    /**
     * Set only when the options menu is created, so the settingsChanged observer changes it only
     * once it exists. onCreateOptionsMenu applies the current value itself.
     */
    private var saveMenuItem: MenuItem? = null

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_notification_config)

        setUpToolbar()

        // Injection has to run before viewModelProvider is read below, otherwise accessing the
        // lateinit property throws.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .activityComponent(ActivityModule(this))
                .injectPushNotificationConfigActivity(this)

        viewModel = viewModelProvider.get(PushNotificationConfigViewModel::class.java).apply {
            settingsChanged.observe(this@PushNotificationConfigActivity, Observer<Boolean> {
                saveMenuItem?.isVisible = it ?: false
            })

            // A null value finishes the activity, while any throwable keeps the screen open behind
            // a generic error dialog.
            errorEvent.observe(this@PushNotificationConfigActivity, Observer<Throwable?> { e ->
                if (e != null) {
                    TwineDialogHelper.showSimpleDialog(this@PushNotificationConfigActivity, getString(R.string.tw_error),
                            getString(R.string.tw_error_unknown), null)
                } else {
                    finish()
                }
            })

            savingState.observe(this@PushNotificationConfigActivity, Observer<Boolean> {
                if (it == true) {
                    showProgressDialog(false)
                } else {
                    dismissProgressDialog()
                }
            })

        }

        // On a fresh start the lookup is skipped and a new fragment is added. After recreation,
        // the fragment restored under its class-name tag is reused, and a new one is added only if
        // none is found.
        fragment = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag(PushNotificationConfigFragment::class.java
                    .simpleName) as? PushNotificationConfigFragment
        } else {
            null
        } ?: PushNotificationConfigFragment().also {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, it, PushNotificationConfigFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tw_activity_account_setting, menu)
        saveMenuItem = menu.findItem(R.id.action_save)

        saveMenuItem?.let {
            // Save stays hidden when the view model is null or settingsChanged has no value yet.
            it.isVisible = viewModel?.settingsChanged?.value ?: false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            viewModel?.save()
        }
        return super.onOptionsItemSelected(item)
    }

}
