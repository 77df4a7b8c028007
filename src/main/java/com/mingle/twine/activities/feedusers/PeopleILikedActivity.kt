/*
 * Hosts a PeopleILikedFragment under a toolbar, with a close button and a coin counter that opens
 * GetCoinsActivity. The counter shows the signed-in user's credits and is refreshed in onStart and
 * whenever a UserCreditsUpdatedEvent arrives on the main thread.
 */
package com.mingle.twine.activities.feedusers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.coin.GetCoinsActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityPeopleILikedBinding
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PeopleILikedActivity : BaseTwineActivity() {

    private lateinit var binding: ActivityPeopleILikedBinding
    private var peopleILikedFragment: PeopleILikedFragment? = null

    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.coinsLayout -> {
                    startActivity(GetCoinsActivity.createIntent(this@PeopleILikedActivity, "people_i_liked"))
                }
                binding.closeButton -> {
                    finish()
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_people_i_liked)
        setupToolbar()
        setupClickListeners()

        // After recreation the fragment manager has already restored the fragment under its tag.
        // Reusing it avoids adding a second instance to layoutContent.
        if (savedInstanceState != null) {
            val fromRecreate = supportFragmentManager.findFragmentByTag(PeopleILikedFragment::class.java.simpleName)
            if (fromRecreate is PeopleILikedFragment) {
                peopleILikedFragment = fromRecreate
            }
        }

        // A new fragment is added only on first creation or when no tagged fragment was restored.
        if (peopleILikedFragment == null) {
            peopleILikedFragment = PeopleILikedFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.layoutContent, peopleILikedFragment!!, PeopleILikedFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener(clickListener)
        binding.coinsLayout.setOnClickListener(clickListener)
    }

    /**
     * With no signed-in user the counter text is left unchanged.
     */
    private fun updateCredits() {
        UserDataManager.getUser()?.run {
            binding.coinNumberText.text = credits.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userCreditsUpdatedEvent: UserCreditsUpdatedEvent?) {
        updateCredits()
    }

    /**
     * Refreshing on start covers credits that changed while the screen was stopped, such as after
     * returning from GetCoinsActivity.
     */
    override fun onStart() {
        super.onStart()
        updateCredits()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // The fragment prepares its shared-element transition when an activity it launched returns
        // to this one.
        peopleILikedFragment?.prepareSharedElementTransition()
    }
}
