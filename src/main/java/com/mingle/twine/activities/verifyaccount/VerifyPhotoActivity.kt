/*
 * Hosts the photo verification screen: it loads VerifyPhotoFragment into the content area and
 * keeps the title in step with the VerificationResult observed from VerifyPhotoViewModel. On start
 * it may instead show an explanation panel with a code-of-conduct link, and tapping the "verify by
 * photo" view in that panel reveals the toolbar and content. The opening screen travels in the
 * intent as a Source, which is handed to the view model and decides whether the toolbar shows a
 * close button. initContent must run before anything else touches binding or viewModel, since both
 * are lateinit.
 */
package com.mingle.twine.activities.verifyaccount

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.settings.CodeOfConductActivity
import com.mingle.twine.databinding.ActivityVerifyPhotoBinding
import com.mingle.twine.fragments.verifyaccount.VerifyPhotoFragment
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.viewmodels.VerifyPhotoViewModel

class VerifyPhotoActivity : BaseTwineActivity() {

    private var homeItem: MenuItem? = null

    private lateinit var binding: ActivityVerifyPhotoBinding
    private lateinit var viewModel: VerifyPhotoViewModel

    /**
     * Read from the intent on every access, so it is null when the extra is missing or is not a
     * Source.
     */
    val source: Source?
        get() = intent?.getSerializableExtra(EXTRA_FROM_SCREEN) as? Source

    companion object {
        private const val EXTRA_FROM_SCREEN = "from_screen"

        @JvmStatic
        fun buildIntent(context: Context, source: Source?): Intent {
            TrackingUtil.logVerifyByPhotoOpen(source?.value)
            return Intent(context, VerifyPhotoActivity::class.java).apply {
                putExtra(EXTRA_FROM_SCREEN, source)
            }
        }
    }

    /**
     * value is the string sent to tracking and to the view model's verify key.
     */
    enum class Source(val value: String) {
        ME("me"),
        CONVERSATION("conversation"),
        SCAMMER_LOGIN("scammer_login")
    }

    /**
     * Only tvVerifyByPhoto is handled, and repeat taps within 300 ms are ignored; it undoes the
     * explanation layout set by checkToDisplayLayoutExplanation.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.explanationBinding.tvVerifyByPhoto -> {
                    binding.appBarLayout.visibility = View.VISIBLE
                    binding.frameLayout.visibility = View.VISIBLE
                    binding.explanationBinding.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The view model and binding are set first because setupToolbar and the observer both use
     * binding.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(VerifyPhotoViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_photo)

        setupToolbar()

        // Checks run in order, so approved beats available, which beats rejected; for example a
        // result with both isAvailable and isRejected true shows the "verifying" title, and a null
        // result shows the default title.
        viewModel.getPhotoUrlLiveData().observe(this, Observer { value -> val it = value as VerificationResult?
            when {
                it?.isApproved == true -> {
                    binding.titleView.text = null
                }
                it?.isAvailable == true -> {
                    binding.titleView.text = getText(R.string.tw_verify_photo_title_verifying)
                }
                it?.isRejected == true -> {
                    binding.titleView.text = getText(R.string.tw_verify_photo_title_do_it_again)
                }
                else -> {
                    binding.titleView.text = getText(R.string.tw_verify_photo_title)
                }
            }

        })

        // Uses the LiveData value present right now, so the explanation is decided once at
        // creation; later results only change the title.
        checkToDisplayLayoutExplanation(viewModel.getPhotoUrlLiveData().value as VerificationResult?)

        source?.let {
            viewModel.setVerifyKey(it.value)
        }
        // Replacing by the class's simple name as tag means a repeated initContent swaps in a new
        // fragment rather than stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutContent, VerifyPhotoFragment(), VerifyPhotoFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
            // Users arriving from SCAMMER_LOGIN get no close button; a null source still shows it.
            setDisplayHomeAsUpEnabled(source != Source.SCAMMER_LOGIN)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The close icon set in setupToolbar arrives as android.R.id.home and is treated as a
            // back press.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val result = super.onPrepareOptionsMenu(menu)
        homeItem = menu.findItem(android.R.id.home)
        return result
    }

    // Shows the code-of-conduct explanation in place of the content when the photo is verified
    // and there is no result yet or the last one was rejected.
    private fun checkToDisplayLayoutExplanation(verificationResult: VerificationResult?) {
        // For example a verified photo with a null result, or with isRejected true, shows the
        // explanation; a pending or approved result does not.
        val initedStateCondition = verificationResult == null || verificationResult.isRejected

        if (viewModel.isPhotoVerified() && initedStateCondition) {
            binding.appBarLayout.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
            binding.explanationBinding.root.visibility = View.VISIBLE

            val codeOfConductText = getString(R.string.code_of_conduct)
            val spannableStringBuilder = SpannableStringBuilder(codeOfConductText)
            // Every span covers the whole string, from 0 to its length, so the entire text is
            // underlined, bold and tappable.
            spannableStringBuilder.setSpan(UnderlineSpan(), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableStringBuilder.setSpan(CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The interstitial is shown first, and the code of conduct opens only from
                        // onCloseHook.
                        this@VerifyPhotoActivity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                            override fun onCloseHook() {
                                val intent = Intent(this@VerifyPhotoActivity, CodeOfConductActivity::class.java)
                                startActivity(intent)
                            }
                        })
                    }
                }, 0, spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Applies the view's current text color over the whole string.
            val color = binding.explanationBinding.tvCodeOfConduct.currentTextColor
            spannableStringBuilder.setSpan(ForegroundColorSpan(color), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.explanationBinding.tvCodeOfConduct.movementMethod = LinkMovementMethod.getInstance()
            binding.explanationBinding.tvCodeOfConduct.text = spannableStringBuilder

            binding.explanationBinding.tvVerifyByPhoto.setOnClickListener(clickListener)

        } else {
            // Restores the normal toolbar and content and hides the explanation, the same state
            // the tvVerifyByPhoto click produces.
            binding.appBarLayout.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.VISIBLE
            binding.explanationBinding.root.visibility = View.GONE
        }
    }
}
