/*
 * Hosts one RandomRewardFragment under a toolbar that shows an up arrow and no title, and hands
 * the fragment the screen name the caller put in the launch intent. createIntent stores that name
 * under the extra key that initContent reads back. On recreation the restored fragment is found by
 * its class-name tag instead of being added a second time.
 */
package com.mingle.twine.activities.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityRandomRewardBinding
import com.mingle.twine.fragments.inbox.RandomRewardFragment

class RandomRewardActivity : BaseTwineActivity() {

    lateinit var binding: ActivityRandomRewardBinding
    private var trackingScreenName: String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, fromScreen: String?): Intent {
            return Intent(context, RandomRewardActivity::class.java).apply {
                putExtra("KEY_TRACKING_SCREEN_NAME", fromScreen)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView<ActivityRandomRewardBinding>(
            this,
            R.layout.activity_random_reward
        )
        trackingScreenName = intent.extras?.getString("KEY_TRACKING_SCREEN_NAME")
        setupToolbar()

        // Reuse the fragment restored with the saved state, if any
        var fragment = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag(RandomRewardFragment::class.java.simpleName)
                    as? RandomRewardFragment
        } else null

        if (fragment == null) {
            fragment = RandomRewardFragment.newInstance(trackingScreenName)
            supportFragmentManager.beginTransaction().apply {
                // Added with the same simple-name tag that the lookup above searches for; if the
                // two ever differ, each recreation adds another fragment on top of the restored
                // one.
                add(R.id.layoutContent, fragment, RandomRewardFragment::class.java.simpleName)
            }.commitAllowingStateLoss()
        }
    }
}
