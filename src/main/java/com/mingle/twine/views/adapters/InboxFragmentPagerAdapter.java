package com.mingle.twine.views.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.twine.databinding.ViewInboxTabHisBinding;
import com.mingle.twine.databinding.ViewInboxTabMessagesBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.inbox.InboxCharmFragment;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;

public class InboxFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final SparseArray fragmentCache;
    private final ViewInboxTabHisBinding historyBinding;
    private final ViewInboxTabMessagesBinding messagesBinding;


    public InboxFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, 1);
        this.context = context;
        this.messagesBinding = (ViewInboxTabMessagesBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_inbox_tab_messages, null, false);
        this.historyBinding = (ViewInboxTabHisBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_inbox_tab_his, null, false);
        this.fragmentCache = new SparseArray();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (this.fragmentCache.get(position) == null) {
            if (position == 0) {
                fragment = InboxConversationsFragment.newInstance();
            } else {
                fragment = InboxCharmFragment.newInstance();
            }
            this.fragmentCache.put(position, fragment);
        } else {
            fragment = (BaseFragment) this.fragmentCache.get(position);
        }
        return fragment;
    }

    public void updateTabColors(int position) {
        if (position == 0) {
            this.messagesBinding.tvMessages.setTextColor(ContextCompat.getColor(this.context, R.color.tw_primaryColor));
            this.historyBinding.tvHi.setTextColor(ContextCompat.getColor(this.context, R.color.tw_grayPrimary));
            ThemeUtil.setTintedBackground(this.messagesBinding.tvUnreadMessagesCount, R.drawable.tw_shape_round_red, R.color.tw_secondaryColor);
            ThemeUtil.setTintedBackground(this.historyBinding.tvUnreadHisCount, R.drawable.tw_shape_round_black, R.color.tw_secondaryColor);
        } else if (position == 1) {
            this.messagesBinding.tvMessages.setTextColor(ContextCompat.getColor(this.context, R.color.tw_grayPrimary));
            this.historyBinding.tvHi.setTextColor(ContextCompat.getColor(this.context, R.color.tw_primaryColor));
            ThemeUtil.setTintedBackground(this.messagesBinding.tvUnreadMessagesCount, R.drawable.tw_shape_round_black, R.color.tw_secondaryColor);
            ThemeUtil.setTintedBackground(this.historyBinding.tvUnreadHisCount, R.drawable.tw_shape_round_red, R.color.tw_secondaryColor);
        }
    }

    public void updateCharmFragment(int position, String source) {
        if (position == 1) {
            ((InboxCharmFragment) getItem(1)).setSource(source);
        }
    }

    public void setHistoryBadgeCount(int count) {
        this.historyBinding.tvUnreadHisCount.setText(String.valueOf(count));
        if (count > 0) {
            this.historyBinding.tvUnreadHisCount.setVisibility(View.VISIBLE);
        } else {
            this.historyBinding.tvUnreadHisCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setMessagesBadgeCount(int count) {
        this.messagesBinding.tvUnreadMessagesCount.setText(String.valueOf(count));
        if (count > 0) {
            this.messagesBinding.tvUnreadMessagesCount.setVisibility(View.VISIBLE);
        } else {
            this.messagesBinding.tvUnreadMessagesCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        this.fragmentCache.remove(position);
        super.destroyItem(viewGroup, position, object);
    }
}
