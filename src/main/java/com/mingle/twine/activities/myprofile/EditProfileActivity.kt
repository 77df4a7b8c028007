/*
 * Hosts the profile editor and a media viewer stacked on top of it. initContent adds an
 * EditProfileFragment, or after recreation finds it again by its class-name tag. openMediaFragment
 * remembers a UserMedia and pushes a ProfileMediaFragment above the editor. saveAndExit and
 * discardAndExit then act on that remembered media through the editor before going back. The back
 * key asks for confirmation while the editor reports pending changes.
 */
package com.mingle.twine.activities.myprofile

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityProfileEditBinding
import com.mingle.twine.fragments.myprofile.EditProfileFragment
import com.mingle.twine.fragments.myprofile.ProfileMediaFragment
import com.mingle.twine.models.UserMedia
import com.mingle.twine.services.ForegroundOnlyLocationService
import com.mingle.twine.utils.TwineDialogHelper

class EditProfileActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityProfileEditBinding

    /**
     * Null before initContent, and also after recreation if no fragment under the tag is found;
     * while null, every editor-dependent action below does nothing.
     */
    private var fragment: EditProfileFragment? = null
    /**
     * Set only by openMediaFragment, so saveAndExit and discardAndExit do nothing until a media
     * item has been opened.
     */
    private var userMedia: UserMedia? = null

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    override fun shouldBindLocation() = true

    fun saveAndExit() {
        // Skipped while the activity is finishing, so the editor is not changed during teardown.
        if (!isFinishing) {
            fragment?.let { editFragment ->
                userMedia?.let {
                    editFragment.removeMediaItem(it)
                    // This goes through the overridden onBackPressed, so the pending-changes check
                    // below still applies.
                    onBackPressed()
                }
            }
        }
    }

    fun discardAndExit() {
        if (!isFinishing) {
            fragment?.let { editFragment ->
                userMedia?.let {
                    // Same guards as saveAndExit, but marks the remembered media as primary before
                    // going back.
                    editFragment.makePrimary(it)
                    onBackPressed()
                }
            }
        }
    }

    fun openMediaFragment(userMedia: UserMedia) {
        this.userMedia = userMedia
        // Added on top of the editor in the same container and pushed on the back stack under its
        // class name, so a plain back press pops it and shows the editor again.
        ProfileMediaFragment().apply {
            setMedia(userMedia)
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, this, ProfileMediaFragment::class.java.simpleName)
                    .addToBackStack(ProfileMediaFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_edit)
        // After recreation the FragmentManager restores the editor itself, so adding a new one
        // here would stack a duplicate; it is looked up by tag instead.
        fragment = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag(EditProfileFragment::class.java.simpleName) as? EditProfileFragment
        } else {
            val editFragment = EditProfileFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, editFragment, EditProfileFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            editFragment
        }
        setupToolbar()
    }

    override fun onBackPressed() {
        // Only an explicit true shows the dialog; a null fragment falls through to the default
        // back behaviour.
        if (fragment?.hasPendingChanges() == true) {
            // The first listener finishes the activity directly through finish(), so confirming
            // leaves without another pending-changes check.
            TwineDialogHelper.showConfirmDialog(this, "",
                    getString(R.string.tw_edit_profile_save_notification),
                    View.OnClickListener { closeActivity(it) },
                    View.OnClickListener { onDiscardClicked(it) })
        } else {
            super.onBackPressed()
        }
    }

    private fun closeActivity(view: View?) {
        finish()
    }

    private fun onDiscardClicked(view: View?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // For request code 2, all results must be granted; an empty result array has no
            // denial, so it continues to the location checks.
            2 -> {
                grantResults.forEach {
                    if (it == PackageManager.PERMISSION_DENIED) return // a permission was denied, return
                }

                // permissions has been approved but the user has location disabled
                if (!ForegroundOnlyLocationService.isLocationEnabled(applicationContext)) {
                    // Permission alone is not enough: with device location switched off, the sheet
                    // is shown and no location is requested.
                    showLocationSheet()
                    return
                }
                requestLocation(true)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
