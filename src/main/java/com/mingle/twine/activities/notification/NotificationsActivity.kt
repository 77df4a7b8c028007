/*
 * Shows the notification list with a mark-all-read icon in the toolbar. initContent injects a
 * ViewModelProvider through a Dagger component and gets the NotificationsViewModel from it. The
 * view model's allRead value drives the icon's enabled state and tint, and a debounced tap on the
 * icon asks the view model to mark everything read. The NotificationsFragment is reused by tag
 * after recreation or added fresh.
 */
package com.mingle.twine.activities.notification

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityNotificationsBinding
import com.mingle.twine.fragments.notification.NotificationsFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.ActivityModule
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.viewmodels.NotificationsViewModel
import io.plaidapp.util.ColorUtils
import javax.inject.Inject

class NotificationsActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityNotificationsBinding

    /**
     * Filled only by the Dagger call in initContent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private var fragment: NotificationsFragment? = null
    private var viewModel: NotificationsViewModel? = null

    /**
     * Taps arrive through SingleDebounceClickListener with 300L; only the mark-as-read view,
     * compared by identity, triggers an action.
     */
    private val clickListener: SingleDebounceClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(view: View) {
            if (view === binding.markAsReadImage) {
                viewModel?.markAllNotificationsAsRead()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * The allRead value is passed in unchanged. When disabled, the icon uses the same colour at
     * 0.4 alpha, and a disabled view does not deliver clicks to its listener.
     */
    private fun updateNavIconTint(enabled: Boolean) {
        if (enabled) {
            binding.markAsReadImage.setEnabled(true)
            binding.markAsReadImage.setColorFilter(
                    ContextCompat.getColor(this, R.color.tw_navigationIconColor), PorterDuff.Mode.SRC_IN)
        } else {
            binding.markAsReadImage.setEnabled(false)
            binding.markAsReadImage.setColorFilter(
                    ColorUtils.modifyAlpha(ContextCompat.getColor(this, R.color.tw_navigationIconColor), 0.4f), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications)
        setupToolbar()

        // Must run before the view model is read below, because that read goes through the
        // injected viewModelProvider.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .activityComponent(ActivityModule(this))
                .injectNotificationsActivity(this)

        viewModel = viewModelProvider.get(NotificationsViewModel::class.java).apply {
            // Null values are ignored, so the icon keeps its previous state.
            allRead.observe(this@NotificationsActivity) { t -> t?.let { updateNavIconTint(it) } }
        }

        if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag(NotificationsFragment::class.java.simpleName)
                    ?.let { if (it is NotificationsFragment) fragment = it }
        }

        // Covers both a first start and a recreation where no fragment under the tag was restored.
        if (fragment == null) {
            fragment = NotificationsFragment().also {
                supportFragmentManager.beginTransaction()
                        .add(R.id.layoutContent, it, NotificationsFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
            }
        }

        binding.markAsReadImage.setOnClickListener(clickListener)
    }
}
