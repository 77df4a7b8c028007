/*
 * Screen that shows the media guidelines layout through data binding; tapping the close button
 * finishes it, and it does nothing else.
 */
package com.mingle.twine.activities.myprofile;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityMediasGuidelinesBinding;

public class MediasGuidelinesActivity extends BaseTwineActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ActivityMediasGuidelinesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_medias_guidelines);
        binding.closeButton.setOnClickListener(v -> finish());
    }
}
