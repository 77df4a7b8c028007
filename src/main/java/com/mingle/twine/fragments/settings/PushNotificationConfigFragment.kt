/*
 * Shows four switches that mirror notification settings held by PushNotificationConfigViewModel
 * and writes changes back to it. onViewCreated injects the ViewModelProvider through Dagger,
 * fetches the view model, copies its current values into the switches and tints them. Only then
 * does it register the fragment as their listener, so setting the initial states does not echo
 * back as user changes. onCheckedChanged routes each toggle to the setter paired with that switch.
 */
package com.mingle.twine.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.FragmentPushNotificationConfigBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel
import javax.inject.Inject

class PushNotificationConfigFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FragmentPushNotificationConfigBinding

    @Inject
    lateinit var viewModelProvider: ViewModelProvider
    /**
     * Stays null until onViewCreated assigns it from the provider.
     */
    private var viewModel: PushNotificationConfigViewModel? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPushNotificationConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Matches the button against the four bound switches: switchSayHi drives push, switchLike
     * drives sound, switchMessage drives vibrate and switchPromotion drives LED. Any other button
     * is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == binding.switchSayHi) {
            viewModel?.setPushEnabled(isChecked)
        } else if (buttonView == binding.switchLike) {
            viewModel?.setSoundEnabled(isChecked)
        } else if (buttonView == binding.switchMessage) {
            viewModel?.setVibrateEnabled(isChecked)
        } else if (buttonView == binding.switchPromotion) {
            viewModel?.setLedEnabled(isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must run first, because viewModelProvider is lateinit and is read on the next
        // line.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectPushNotificationConfigFragment(this)
        viewModel = viewModelProvider.get(PushNotificationConfigViewModel::class.java)
        viewModel?.apply {
            binding.switchSayHi.isChecked = isPushEnabled
            binding.switchLike.isChecked = isSoundEnabled
            binding.switchMessage.isChecked = isVibrateEnabled
            binding.switchPromotion.isChecked = isLedEnabled
        }
        TwineUtils.tintSwitch(context, binding.switchSayHi, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchLike, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchMessage, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchPromotion, R.color.tw_primaryColor)
        // Listeners are attached after the isChecked assignments above. Registering them earlier
        // would call the setters with the values just read.
        binding.switchSayHi.setOnCheckedChangeListener(this)
        binding.switchLike.setOnCheckedChangeListener(this)
        binding.switchMessage.setOnCheckedChangeListener(this)
        binding.switchPromotion.setOnCheckedChangeListener(this)
    }
}
