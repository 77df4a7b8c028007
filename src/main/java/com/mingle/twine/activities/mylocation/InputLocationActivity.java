/*
 * Screen hosting the location-input fragment under a toolbar that has an up arrow and no title.
 */
package com.mingle.twine.activities.mylocation;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityInputLocationBinding;
import com.mingle.twine.fragments.mylocation.InputLocationFragment;

public class InputLocationActivity extends BaseTwineActivity {
    private ActivityInputLocationBinding binding;

    private void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initContent(Bundle bundle) {
        // The binding is assigned before setupToolbar runs, because setupToolbar reads its
        // toolbar.
        this.binding = (ActivityInputLocationBinding) DataBindingUtil.setContentView(this, R.layout.activity_input_location);
        setupToolbar();
        // The fragment is placed only on a fresh start; after recreation the fragment manager
        // restores the existing one, so replacing it again is not needed.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, InputLocationFragment.newInstance(true)).commitAllowingStateLoss();
        }
    }
}
