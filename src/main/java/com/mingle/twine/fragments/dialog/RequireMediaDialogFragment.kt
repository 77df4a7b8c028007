/*
 * Tells the user to add profile media. A close icon just dismisses the dialog, and an upload
 * button opens EditProfileActivity and then dismisses. Unlike the other prompt dialogs it extends
 * BaseDialogFragment directly, so it has no callback, no display counter and no queue handoff on
 * restore.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.DialogRequireMediaBinding

class RequireMediaDialogFragment : BaseDialogFragment(), View.OnClickListener {
    companion object

    private lateinit var binding: DialogRequireMediaBinding

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRequireMediaBinding.inflate(inflater, container, container != null)
        binding.closeIcon.setOnClickListener(this)
        binding.uploadButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.closeIcon) {
            dismiss()
        } else if (v == binding.uploadButton) {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the general dialog style rather than the medium one; back presses and outside taps
        // are ignored, so only its two buttons close it.
        val dialog = object : Dialog(requireActivity(), R.style.DialogFragmentStyle) {
            override fun onBackPressed() {
                // back presses are ignored
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
