/*
 * Turns the whole fragment view into one tap target that opens CameraActivity for a verification
 * photo and passes the photo path from the view model as a sample. When the camera returns
 * successfully, the photo path and file name it sends back go to the same view model. The view
 * model is fetched from the activity's scope, so every fragment of that activity shares one
 * instance and its state.
 */
package com.mingle.twine.fragments.verifyaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.mymedia.CameraActivity
import com.mingle.twine.databinding.FragmentVerifyPhotoBinding
import com.mingle.twine.viewmodels.VerifyPhotoViewModel

// The verify-photo step of VerifyPhotoActivity: opens the verification camera and hands the taken photo to the view model.
class VerifyPhotoFragment : Fragment() {

    private lateinit var binding: FragmentVerifyPhotoBinding
    private lateinit var viewModel: VerifyPhotoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_photo, container, false)
        // The activity scope is what lets the photo path read in takePhoto and the result passed
        // in onActivityResult reach the view model the activity's other screens use.
        viewModel = ViewModelProvider(requireActivity()).get(VerifyPhotoViewModel::class.java)
        binding.root.setOnClickListener { takePhoto() }
        return binding.root
    }

    private fun takePhoto() {
        val intent = Intent(requireContext(), CameraActivity::class.java)
        intent.putExtra("CAMERA_TYPE", 3)
        intent.putExtra("SAMPLE_PHOTO", viewModel.getPhotoPath())
        // The result comes back to this fragment's onActivityResult, where REQUEST_VERIFY_PHOTO
        // pairs it with this launch.
        startActivityForResult(intent, REQUEST_VERIFY_PHOTO)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera, a different request code or an Intent without data is ignored. The
        // two extras are passed on as read, even if either is null.
        if (requestCode == REQUEST_VERIFY_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onPhotoTaken(data.getStringExtra("photo_path"), data.getStringExtra("file_name"))
        }
    }

    companion object {
        /**
         * Matched only in onActivityResult to recognise the result of the camera started in
         * takePhoto.
         */
        private const val REQUEST_VERIFY_PHOTO = 3003
    }
}
