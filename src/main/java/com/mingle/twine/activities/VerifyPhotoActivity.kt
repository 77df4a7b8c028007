/*
 * Shows a VerificationFragment under a toolbar whose title follows the verification status from
 * VerifyPhotoViewModel. Callers pass the launching screen as a serializable ScreenSource extra
 * through createIntent. Its screenName is forwarded to the view model, and SCAMMER_LOGIN hides the
 * up button. Selecting the home item triggers back navigation.
 */
package com.mingle.twine.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.viewmodels.VerifyPhotoViewModel
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.databinding.VerifyPhotoBinding
import com.mingle.twine.w.VerificationFragment

class VerifyPhotoActivity : BaseActivity() {

    private lateinit var binding: VerifyPhotoBinding
    private var homeMenuItem: MenuItem? = null

    private lateinit var viewModel: VerifyPhotoViewModel

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_plus_close)
            // A missing extra makes fromScreen null, which is not SCAMMER_LOGIN, so the up button
            // is shown.
            setDisplayHomeAsUpEnabled(fromScreen != ScreenSource.SCAMMER_LOGIN)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Re-reads the intent on every access and yields null when the extra is absent or is not a
     * ScreenSource.
     */
    val fromScreen: ScreenSource?
        get() = intent?.getSerializableExtra(ARG_FROM_SCREEN) as? ScreenSource

    enum class ScreenSource(val screenName: String){
        ME("me"),
        CONVERSATION("conversation"),
        SCAMMER_LOGIN("scammer_login")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val ret = super.onPrepareOptionsMenu(menu)
        homeMenuItem = menu?.findItem(android.R.id.home)
        return ret
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_photo)
        setupToolbar()
        viewModel = ViewModelProvider(this).get(VerifyPhotoViewModel::class.java)

        // Checks run in order verified, verifying, rejected; verified clears the title, and a null
        // result or any other status falls through to the default title.
        viewModel.getVerificationResult().observe(this, Observer<VerificationResult?> {
            if(it?.isVerified() == true){
                binding.tvTitle.text = null
            }else if(it?.isVerifying() == true){
                binding.tvTitle.text = getText(R.string.tw_verify_photo_title_verifying)
            }else if(it?.isRejected() == true ){
                binding.tvTitle.text = getText(R.string.tw_verify_photo_title_do_it_again)
            }else{
                binding.tvTitle.text = getText(R.string.tw_verify_photo_title)
            }
        })

        // With no screen source the view model is never told where the user came from.
        fromScreen?.let {
            viewModel.setFromScreen(it.screenName)
        }

        // Runs on every creation, including after a restore, so any VerificationFragment already
        // in layoutContent is replaced by a new instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutContent, VerificationFragment(), VerificationFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }


    companion object{
        private const val ARG_FROM_SCREEN = "from_screen"
        @JvmStatic
        fun createIntent(context: Context, screen: ScreenSource?): Intent {
            val i = Intent(context, VerifyPhotoActivity::class.java)
            i.putExtra(ARG_FROM_SCREEN, screen)
            return i
        }
    }
}
