/*
 * Shows a sale campaign dialog built from three strings that newInstance stores in the arguments
 * and onCreate reads back: an event color, a banner URL and an end date. onCreateContentView
 * parses the color and uses it for the banner placeholder and to tint the "get now" button. It
 * also starts a countdown on the end date, which closes the dialog when it finishes, and wires all
 * clicks through one debounced listener. The close button dismisses the dialog, while the other
 * two taps go only to the caller's listeners. onDismiss reports every dismissal to
 * dismissListener, and onDestroy stops the countdown.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.DialogSaleEventCampaignBinding
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineUtils
import java.lang.ref.WeakReference

/**
 * Dialog to show end date of campaign
 */
class SaleEventCampaignDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSaleEventCampaignBinding
    /**
     * Filled from arguments in onCreate; getString's default gives an empty string when a key is
     * absent.
     */
    private lateinit var colorString: String
    private lateinit var bannerUrl: String
    private lateinit var endDate: String

    /**
     * Called for the "get now" and "show tomorrow" taps; the dialog does not dismiss itself on
     * these, so the caller decides what follows.
     */
    var primaryClickListener: View.OnClickListener? = null
    var secondaryClickListener: View.OnClickListener? = null
    var dismissListener: OnDismissListener? = null

    /**
     * Created in startCountDown during onCreateContentView and stopped in onDestroy.
     */
    private lateinit var saleEventCountDownHelper: TextCountDownHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keys must match the ones written by newInstance.
            colorString = it.getString("event_color", "")
            bannerUrl = it.getString("banner_url", "")
            endDate = it.getString("end_date", "")
        }?: kotlin.run {
            // Without arguments the dialog closes at once instead of showing empty content.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        // Back press and outside taps are ignored, so only the close button, the countdown end or
        // the caller can dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogSaleEventCampaignBinding.inflate(inflater, container, false)
        // Parse from string to color
        val eventColor = parseEventColor(requireContext(), colorString)

        //Load image from banner url
        GlideUtil.withGlide(binding.saleEventImage.context) { loadBanner(this, eventColor, it) }

        //Config start now button to the color of event
        val buttonBimap = binding.getNowButton
        val updateSaleButtonDrawable =
            ContextCompat.getDrawable(buttonBimap.context, R.drawable.tw_dialog_primary_button_background)
        // The shared button drawable is tinted with the parsed event color before it is set as the
        // background.
        TwineUtils.tintDrawable(eventColor, updateSaleButtonDrawable)
        binding.getNowButton.background = updateSaleButtonDrawable

        //Start timer
        startCountDown(endDate)

        // add underline to the "show tomorrow" text
        val string = SpannableString(getString(R.string.tw_sale_event_show_tomorrow))
        // Flag 0 with the full range underlines the whole string.
        string.setSpan(UnderlineSpan(), 0, string.length, 0)
        binding.showTomorrowText.text = string

        // Setup events
        binding.closeButton.setOnClickListener(clickListener)
        binding.getNowButton.setOnClickListener(clickListener)
        binding.showTomorrowText.setOnClickListener(clickListener)

        return binding.root
    }

    /**
     * Each click is routed by comparing the clicked view with the binding's views; views other
     * than these three are ignored.
     */
    private val clickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.closeButton -> dismiss()
                binding.getNowButton -> primaryClickListener?.onClick(v)
                binding.showTomorrowText -> secondaryClickListener?.onClick(v)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path, including the close button and the countdown finishing.
        dismissListener?.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        saleEventCountDownHelper.stop()
    }

    private fun startCountDown(targetDate: String) {
        val context = context
        // The helper gets a WeakReference to the context, the target date, the text view it writes
        // to and the prefix text.
        saleEventCountDownHelper = TextCountDownHelper(
            WeakReference(context),
            targetDate,
            object : TextCountDownHelper.CallBack {
                override fun onFinished() {
                    // When the countdown reaches the end date, the dialog closes itself.
                    dismiss()
                }
            },
            binding.countDownText,
            getString(R.string.tw_sale_event_sale_ends_in)
        )
        saleEventCountDownHelper.start()
    }

    /**
     * @param context will return back to default color if cannot parse
     * @param eventColor is string hex
     */
    private fun parseEventColor(context: Context, eventColor: String): Int {
        return try {
            // Accepts hex forms such as "#FF5722"; an unparsable value such as "#12" throws and
            // falls through to the catch.
            Color.parseColor(eventColor)
        } catch (e: Exception) {
            e.printStackTrace()
            // The app's primary color is the fallback, so the button tint and the banner
            // placeholder still get a color.
            return ContextCompat.getColor(context, R.color.tw_primaryColor)
        }
    }

    private fun loadBanner(
        dialog: SaleEventCampaignDialog,
        errorPlaceHolder: Int,
        requestManager: RequestManager,
    ) {
        // The event color fills the view while loading and stays if the load fails; dontAnimate
        // skips the crossfade.
        requestManager.load(dialog.bannerUrl)
            .placeholder(ColorDrawable(errorPlaceHolder))
            .error(ColorDrawable(errorPlaceHolder))
            .dontAnimate()
            .into(dialog.binding.saleEventImage)
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            colorString: String,
            bannerUrl: String,
            endDate: String,
        ): SaleEventCampaignDialog {
            return SaleEventCampaignDialog().apply {
                arguments = Bundle().apply {
                    putString("event_color", colorString)
                    putString("banner_url", bannerUrl)
                    putString("end_date", endDate)
                }
            }
        }
    }
}
