/*
 * Shows a PlaceSearchFragment in the container view and hands it the country code the caller
 * stored through createIntent. On recreation the fragment already attached to the container is
 * reused, found by container id rather than by tag, so only a fresh launch adds one.
 */
package com.mingle.twine.activities.mylocation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityPlaceSearchBinding
import com.mingle.twine.fragments.mylocation.PlaceSearchFragment

class PlaceSearchActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityPlaceSearchBinding

    private var fragment: PlaceSearchFragment? = null

    override fun initContent(savedInstanceState: Bundle?) {
        binding =
            DataBindingUtil.setContentView<ActivityPlaceSearchBinding>(this, R.layout.activity_place_search)
        if (savedInstanceState != null) {
            // This lookup only runs when restoring; on a fresh start the field is still null, so a
            // new fragment is always created.
            fragment = supportFragmentManager.findFragmentById(R.id.container) as? PlaceSearchFragment
        }
        if (fragment == null) {
            // A missing country_code extra, or an intent without extras, reaches newInstance as
            // null.
            fragment = PlaceSearchFragment.newInstance(intent?.extras?.getString("country_code"))
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment!!)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, countryCode: String?): Intent =
            Intent(context, PlaceSearchActivity::class.java).apply {
                putExtra("country_code", countryCode)
            }
    }
}
