/*
 * Shows the blocked-users list screen: inflates a data-bound layout, sets its toolbar as the
 * action bar with an up arrow, and adds one list fragment to the content container, reusing it
 * after recreation.
 */
package com.mingle.twine.activities.inbox;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityInboxBlockedUsersBinding;
import com.mingle.twine.fragments.inbox.InboxBlockedUsersFragment;

public class InboxBlockedUsersActivity extends BaseTwineActivity {

    private ActivityInboxBlockedUsersBinding binding;

    private void setupToolbar() {
        binding.appBarLayout.title.setText(getString(R.string.tw_blocked_users));
        setSupportActionBar(binding.appBarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The layout's own title view shows the text set above, so the built-in title is
            // hidden to avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inbox_blocked_users);

        setupToolbar();

        // Reuse the fragment restored from saved state, if any
        InboxBlockedUsersFragment inboxFragment = null;
        Fragment fragment;
        // Only on recreation can the fragment manager have restored a fragment; adding another
        // then would stack a second copy.
        if (savedInstanceState != null
                && (fragment = getSupportFragmentManager().findFragmentByTag(InboxBlockedUsersFragment.class.getSimpleName())) instanceof InboxBlockedUsersFragment) {
            inboxFragment = (InboxBlockedUsersFragment) fragment;
        }
        if (inboxFragment == null) {
            // Tagged with the name the lookup above searches for; allowing state loss avoids an
            // exception if state was already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.layoutContent, InboxBlockedUsersFragment.newInstance(), InboxBlockedUsersFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
}
