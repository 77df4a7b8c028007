/*
 * Menu shown on a long press of the media viewer's photo: one item that saves the shown bitmap to
 * the device's pictures (MediaStore), then closes.
 */
package com.mingle.twine.views.customviews.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewMediaPopupMenuWindowBinding;

public class MediaPopupMenuWindow extends PopupWindow {

    private final Activity activity;

    public MediaPopupMenuWindow(Activity activity, Bitmap bitmap) {
        // Content is the inflated menu layout, sized to wrap it; true makes the window focusable.
        super(ViewMediaPopupMenuWindowBinding.inflate(activity.getLayoutInflater()).getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // The whole content view is the click target.
        getContentView().setOnClickListener(v -> {
            // Null title and description; insertImage returns the new image's URI, or null when
            // the save fails, and that choice picks the toast.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    null, null);
            Toast.makeText(activity, uri != null ? R.string.tw_media_saved : R.string.tw_media_not_saved,
                    Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }

    public void show() {
        // Centred in the activity's window with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
