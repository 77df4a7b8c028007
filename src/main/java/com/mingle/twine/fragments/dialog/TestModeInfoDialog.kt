/*
 * A full-screen dialog that shows a FeedUser's ids and test-mode details as plain "label: value"
 * lines. The caller passes the user in through setFeedUser. When the view is created, the close
 * icon is wired up to dismiss the dialog. bindUserInfo then turns the user into label/value pairs,
 * and buildDetailText joins them into a single string for contentText.
 */
package com.mingle.twine.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.DialogTestModeBinding
import com.mingle.twine.models.FeedUser

class TestModeInfoDialog : BaseDialogFragment() {
    private lateinit var binding: DialogTestModeBinding
    /**
     * Held only in this field and read once, in onViewCreated.
     */
    private var feedUser: FeedUser? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTestModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Call this before the view is created, because a later call does not refresh the text that is
     * already shown.
     */
    fun setFeedUser(feedUser: FeedUser?){
        this.feedUser = feedUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    /**
     * The window exists by onStart, so setting both dimensions to MATCH_PARENT here stretches the
     * dialog across the whole screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener{v-> dismissOnClick(this, v)}
        bindUserInfo(feedUser)
    }

    private fun dismissOnClick(dialog: TestModeInfoDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Every label is always listed. A null user or a missing value shows up as the literal text
     * "null", because string templates here and in buildDetailText turn null into "null".
     */
    private fun bindUserInfo(feedUser: FeedUser?) {
        val detail = buildDetailText(
                "ID" to "${feedUser?.id}",
                "Inbox user ID" to "${feedUser?.inboxUserId}",
                "AB test group" to feedUser?.testModeInfo?.abTestGroup,
                "Net source (channel)" to feedUser?.testModeInfo?.netSource,
                "Register at" to feedUser?.testModeInfo?.registeredAt,
                "Platform" to feedUser?.testModeInfo?.platform,
                "Email/phone number" to feedUser?.testModeInfo?.email,
                "PA" to feedUser?.testModeInfo?.powerAccountActiveUntil,
                "Coins left" to "${feedUser?.testModeInfo?.coins}",
                "Location" to feedUser?.testModeInfo?.location,
                "Verified" to "${feedUser?.testModeInfo?.isVerified}",
                "Meet page score" to "${feedUser?.testModeInfo?.meetPageScore}"
        )
        binding.contentText.text = detail
    }

    /**
     * Each pair becomes one line ending in a newline, so ("Coins left", "5") gives "Coins left:
     * 5\n". With no pairs, the result is an empty string.
     */
    private fun buildDetailText(vararg strings: Pair<String, String?>): String {
        val builder = StringBuilder()
        strings.forEach {
            builder.append("${it.first}: ${it.second}\n")
        }

        return builder.toString()
    }
}
