/*
 * Shows a DetailsFragment created with newInstance(true) inside layoutContent, with
 * binding.toolbar set as the action bar.
 */
package com.mingle.twine.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.InputLocationActivityBinding;
import com.mingle.twine.fragments.DetailsFragment;

public class InputLocationActivity extends BaseActivity {

    /**
     * Set in onSetupContent before setupToolbar reads binding.toolbar.
     */
    private InputLocationActivityBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.n(true);
            ab.o(false);
        }
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_location);

        setupToolbar();

        // Only on first creation; after recreation the restored fragment would otherwise be
        // replaced by a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layoutContent, DetailsFragment.newInstance(true))
                    .commitAllowingStateLoss();
        }
    }
}
