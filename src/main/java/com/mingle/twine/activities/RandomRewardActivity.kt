/*
 * Hosts a single RandomRewardFragment under a toolbar and passes it an optional string extra taken
 * from the launching intent. createIntent stores that extra under Analytics.Keys.EXTRA, and
 * onCreateContent reads it back and hands it to RandomRewardFragment.create. On recreation with
 * saved state, the fragment restored by the manager is found by its class-name tag and is not
 * added a second time.
 */
package com.mingle.twine.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.RandomRewardBinding
import com.mingle.twine.utils.Analytics
import com.mingle.twine.w.RandomRewardFragment

class RandomRewardActivity : BaseActivity() {

    lateinit var binding: RandomRewardBinding
    private var extra: String? = null

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_random_reward)

        // Null when the intent has no extras or no value under the key, in which case the fragment
        // is created with a null extra.
        extra = intent.extras?.getString(Analytics.Keys.EXTRA)

        setupToolbar()

        // A fresh launch has no saved state, so the lookup is skipped and f stays null, which
        // forces the add below.
        val f = savedInstanceState?.let {
            supportFragmentManager.findFragmentByTag(RandomRewardFragment::class.java.simpleName)
                    as? RandomRewardFragment
        }

        if (f == null) {
            val fragment = RandomRewardFragment.create(extra = extra)
            supportFragmentManager.beginTransaction()
                .add(R.id.layoutContent, fragment, RandomRewardFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    companion object{

        @JvmStatic
        fun createIntent(context: Context?, extra: String?): Intent {
            val i = Intent(context, RandomRewardActivity::class.java)
            i.putExtra(Analytics.Keys.EXTRA, extra)
            return i
        }
    }
}
