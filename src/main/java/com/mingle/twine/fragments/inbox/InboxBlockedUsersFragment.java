/*
 * Shows a paged list of blocked users, driven by the view model's LiveData streams. Those streams
 * feed the adapter, the progress bar, the empty view and the unblock result messages. Scrolling
 * near the end asks the view model for more, and pull-to-refresh reloads from the start. The view
 * model can be fetched only after the injection chain in setUpUi fills viewModelProvider. A tap
 * opens the user's profile after an interstitial and a long press unblocks the user, both through
 * one debouncing listener built with an interval of 300.
 */
package com.mingle.twine.fragments.inbox;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.databinding.FragmentInboxBlockedUsersBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.viewmodels.InboxBlockedUsersViewModel;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.InboxBlockedUsersRecyclerViewAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class InboxBlockedUsersFragment extends BaseFragment {

    private FragmentInboxBlockedUsersBinding binding;

    @Inject ViewModelProvider viewModelProvider;
    private InboxBlockedUsersViewModel viewModel;
    private InboxBlockedUsersRecyclerViewAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Both click kinds call shouldDebounce on this one instance, so they share its debounce state.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener(300);

    public static InboxBlockedUsersFragment newInstance() {
        InboxBlockedUsersFragment fragment = new InboxBlockedUsersFragment();
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the caller, not here.
        binding = FragmentInboxBlockedUsersBinding.inflate(inflater, container, false);
        setUpUi();
        return binding.getRoot();
    }

    private void setUpUi() {
        adapter = new InboxBlockedUsersRecyclerViewAdapter(new InboxDiffCallback(), onItemClickListener);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // Gives every row a 1 dp gap above it, converted to pixels once here.
        binding.blockedUsersRecycler.addItemDecoration(new SpaceConversationItemDecoration(PixelUtil.convertDpToPixel(requireActivity(), 1)));
        binding.blockedUsersRecycler.setLayoutManager(layoutManager);
        binding.blockedUsersRecycler.setAdapter(adapter);
        // The cast holds only because layoutManager is the LinearLayoutManager created just above.
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The scroll listener is registered before viewModel is assigned further down, so
                // a callback in between is ignored.
                if(null != viewModel) {
                    viewModel.loadMoreIfIdle();
                }
            }
        };
        binding.blockedUsersRecycler.addOnScrollListener(scrollListener);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refresh());

        // initialize view model
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .injectInboxBlockedUsersFragment(this);
        // viewModelProvider stays null until the injection chain just above runs, so this get must
        // come after it.
        viewModel = viewModelProvider.get(InboxBlockedUsersViewModel.class);
        viewModel.getFeedUsers().observe(getViewLifecycleOwner(), users -> showUsers(users));
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> updateLoadingState(loading));
        viewModel.getEmpty().observe(getViewLifecycleOwner(), empty -> updateEmptyView(empty));
        viewModel.getError().observe(getViewLifecycleOwner(), error -> showError(error));
        // First load is conditional; refresh forces a reload with loadUsers(true) instead.
        viewModel.loadIfEmpty();
    }

    private void refresh() {
        viewModel.loadUsers(true);
        // The scroll listener is reset along with the forced reload, so its paging starts over
        // together with the list.
        scrollListener.reset();
    }

    private void showUsers(ArrayList<FeedUser> users) {
        if(null != users && null != adapter) {
            adapter.submitUsers(users);
        }
        // The refresh spinner stops on every emission, even a null list, so a pull-to-refresh ends
        // once the view model publishes anything.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void updateLoadingState(Boolean isVisible) {
        // A null value leaves the progress bar as it is.
        if(null != isVisible) {
            if(isVisible) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void updateEmptyView(Boolean isVisible) {
        // True hides the list and shows the empty layout, false does the reverse, and null changes
        // nothing; INVISIBLE keeps the hidden view's space in the layout.
        if(null != isVisible) {
            if(isVisible) {
                binding.blockedUsersRecycler.setVisibility(View.INVISIBLE);
                binding.emptyViewLayout.setVisibility(View.VISIBLE);
            } else {
                binding.emptyViewLayout.setVisibility(View.INVISIBLE);
                binding.blockedUsersRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showError(Throwable throwable) {
        // Every emission of the error stream is treated as an unblock result.
        withActivity(activity -> handleUnblockResult(throwable, activity));
    }

    private void handleUnblockResult(Throwable throwable, FragmentActivity activity) {
        // A non-null throwable goes to the host activity's unblock error display, while null shows
        // the unblock success toast instead.
        if (null != throwable) {
            // Errors are shown only when the host is the app's base activity type, and other hosts
            // show nothing.
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showUnblockError(throwable);
            }
        } else {
            TwineDialogHelper.showToastOnUiThread(activity,
                    getString(R.string.tw_unblock_successful),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Rows are matched by user id in both checks.
     */
    private static class InboxDiffCallback extends DiffUtil.ItemCallback<FeedUser> {
        @Override
        public boolean areItemsTheSame(@NonNull FeedUser oldItem, @NonNull FeedUser newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull FeedUser oldItem, @NonNull FeedUser newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }

    class OnItemClickListener extends Debounceable implements InboxBlockedUsersRecyclerViewAdapter.OnItemClickListener {

        OnItemClickListener(long interval) {
            super(interval);
        }

        @Override
        public void onItemClick(View view, int position) {
            // A click inside the debounce interval, or before the adapter exists, is dropped.
            if (shouldDebounce() || adapter == null) {
                return;
            }
            FeedUser user = adapter.getUserAt(position);
            // A null user from the adapter ends the click without opening anything.
            if (user == null) {
                return;
            }
            withActivity(activity -> openProfile(user, activity));
        }

        @Override
        public void onItemLongClick(View view, int position) {
            // Long press also needs the view model, since it performs the unblock at once with no
            // confirmation step.
            if (shouldDebounce() || adapter == null || viewModel == null) {
                return;
            }
            withActivity(activity -> unblockUser(position, activity));
        }

        private void unblockUser(int position, FragmentActivity activity) {
            // The position is looked up inside the activity callback, and a null user there ends
            // the unblock quietly.
            FeedUser user = adapter.getUserAt(position);
            if (user == null) {
                return;
            }
            viewModel.unblockUser(user);
        }

        private void openProfile(FeedUser user, FragmentActivity activity) {
            // Only the base activity type can show the interstitial, so from any other host a tap
            // does nothing.
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        // The profile opens only after the interstitial closes, tagged with the
                        // source label blocked_users.
                        FeedProfileActivity.launch(activity, user.getId(), "blocked_users");
                    }
                });
            }
        }
    }

    private static class SpaceConversationItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, already converted from dp by the caller.
         */
        private final int space;

        SpaceConversationItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the top is offset, so every row, the first included, is pushed down by space
            // pixels.
            outRect.top = space;
        }
    }

}
