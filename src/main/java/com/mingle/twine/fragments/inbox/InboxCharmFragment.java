/*
 * Shows the user's received charms as a paged, newest-first list backed by a local Room store, and
 * reacts to taps, deletions, reward claims and app-wide events. Pages come from
 * AppRepository.loadCharmedAt, are written to Room, merged into the shared charms list, sorted,
 * saved again and rendered through updateViews, which also fills in sender profiles from Room.
 * Item taps, reward taps and delete confirmations each start their own asynchronous chain, and
 * each chain ends by changing the charms list and refreshing the views. Unread counts on the
 * current user are decremented locally and announced with UnreadCharmsCountChangedEvent. Every
 * subscription is bound with AutoDispose to ON_DESTROY, so callbacks stop once the fragment is
 * destroyed.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.google.android.gms.common.util.CollectionUtils;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentInboxCharmBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FeedUserLoadedEvent;
import com.mingle.twine.models.eventbus.OpenMeetEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.models.eventbus.ReceivedRewindEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.models.response.charm.CharmsResponse;
import com.mingle.twine.net.jobs.LoadUserProfileJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.InboxCharmsRecyclerViewAdapter;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;
import com.mingle.twine.views.skeleton.Skeleton;
import com.mingle.twine.views.skeleton.SkeletonScreen;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class InboxCharmFragment extends BaseFragment {

    /**
     * Static, so the value is shared by every instance of this fragment and is kept when
     * newInstance creates a fresh one.
     */
    private static int charmCount = 0;
    /**
     * The same list instance is handed to the adapter in setupRecyclerView, so every add, set,
     * remove and sort here changes what the adapter is given; after sortCharms, index 0 holds the
     * newest charm.
     */
    private final ArrayList<Charm> charms = new ArrayList<>();
    /**
     * Routes the three adapter callbacks to separate flows: delete asks for confirmation and then
     * marks the charm read, reward refreshes and stores the charm, and item tap marks it viewed on
     * the server and opens the sender's profile.
     */
    private final InboxCharmsRecyclerViewAdapter.OnItemClickListener itemClickListener = new InboxCharmsRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onDeleteClick(final Charm charm) {
            withActivity(activity -> showDeleteConfirm(charm, activity));
        }

        // The confirm callback runs only when the user accepts the dialog; the null cancel handler
        // leaves cancelling with no effect.
        private void showDeleteConfirm(final Charm charm, final FragmentActivity activity) {
            TwineDialogHelper.showConfirmDialog(activity, null,
                    getString(R.string.tw_delete_charm_message),
                    view -> onDeleteConfirmed(charm, view), null);
        }

        // Despite the name, nothing is deleted here directly: loadCharmUser fetches the charm's
        // records and its success path removes the charm from Room and from the list.
        private void onDeleteConfirmed(final Charm charm, final View v) {
            if (charm == null) {
                return;
            }
            loadCharmUser(charm);
        }

        @Override
        public void onRewardClick(final Charm charm) {
            if (charm == null) {
                return;
            }
            withActivity(activity -> handleRewardClick(charm, activity));
        }

        // The fresh copy of the charm is fetched by id, then stored and merged by saveAndApply;
        // the say-hi dialog check below runs right away and does not wait for that fetch.
        private void handleRewardClick(final Charm charm, final FragmentActivity activity) {
            ((SingleSubscribeProxy<Charm>) AppRepository.getInstance().loadById(charm.getId())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxCharmFragment.this, Lifecycle.Event.ON_DESTROY))))
                    .subscribe(updated -> saveAndApply(charm, updated), Timber::d);

            // The flag is cleared right after the dialog is shown, so later reward taps skip it
            // until something sets the flag again.
            if (UserSharedPrefs.getInstance().isSayHiRewardDialogOpened(activity)) {
                TwineDialogHelper.showSayHiRewardDialog(activity);
                UserSharedPrefs.getInstance().setSayHiRewardDialogOpened(activity, false);
            }
        }

        // The Room writes run inside Completable.fromCallable so that they happen in the stream,
        // and the list is changed only after they complete.
        private void saveAndApply(Charm charm, Charm updated) {
            ((CompletableSubscribeProxy) Completable.fromCallable(() -> deleteCharmLocally(updated))
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxCharmFragment.this, Lifecycle.Event.ON_DESTROY))))
                    .subscribe(() -> applyCharmLoaded(charm, updated), Timber::d);
        }

        @Override
        public void onItemClick(final Charm charm) {
            withActivity(activity -> handleItemClick(charm, activity));
        }

        // Returns null only to satisfy fromCallable; its value is ignored because the Completable
        // keeps nothing but completion.
        private static Object deleteCharmLocally(final Charm charm) {
            RoomDataBaseHelper.updateCharm(charm, true);
            deleteCharmData(charm);
            return null;
        }

        // Coins come from the charm that was tapped, while the list gets the freshly loaded copy;
        // indexOf relies on Charm.equals to find the earlier entry for that charm.
        private void applyCharmLoaded(final Charm charm, final Charm updated) {
            UserDataManager.INSTANCE.addRewardCoins(charm.getRewardableCoins());

            // If the charm is no longer in the list, for example after a reload, it is appended
            // and then moved to its date position by sortCharms.
            final int index = charms.indexOf(updated);
            if (index >= 0) {
                charms.set(index, updated);
            } else {
                charms.add(updated);
            }

            sortCharms(charms);
            updateViews();
        }

        // Both calls start at once: the server update and the interstitial-then-profile flow do
        // not wait for each other.
        private void handleItemClick(final Charm charm, final FragmentActivity activity) {
            if (charm == null) {
                return;
            }

            deleteCharmOnServer(charm);
            showCharmProfile(charm);
        }
    };
    /**
     * Package-visible tag passed to the profile screen; when empty or null,
     * showInterstitialThenProfile falls back to "hi_profile".
     */
    String source;
    private FragmentInboxCharmBinding binding;
    private InboxCharmsRecyclerViewAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private SkeletonScreen skeletonScreen;

    /**
     * Posting defers the rebuild to a later pass of the handler's message queue, so it never runs
     * inside the current call stack.
     */
    private void postAdapterRefresh(final Handler handler, final RecyclerView recycler, final InboxCharmsRecyclerViewAdapter adapter) {
        handler.post(() -> refreshAdapterWhenReady(recycler, adapter, handler));
    }

    private void removeCharmsOfUser(final int userId) {
        withActivity(activity -> removeCharmsByUser(userId, activity));
    }

    /**
     * Writes the charm into Room with insertCharm; a null charm writes nothing.
     */
    private static void deleteCharmData(final Charm charm) {
        if (charm == null) {
            return;
        }

        RoomDataBaseHelper.insertCharm(charm);
    }

    private static void saveCharms(final ArrayList<Charm> charms) {
        RoomDataBaseHelper.insertCharms(charms);
    }

    /**
     * cancelRequest is sent for the charm id, and only its success continues to onCharmMarked;
     * failures are only logged.
     */
    private void deleteCharmOnServer(final Charm charm) {
        if (charm == null) {
            return;
        }

        ((CompletableSubscribeProxy) AppRepository.getInstance().cancelRequest(charm.getId())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(() -> onCharmMarked(charm), Timber::d);
    }

    /**
     * Must run before any load completes, because onCharmsLoaded calls scrollListener.reset() and
     * updateViews uses adapter; without a context, nothing is built.
     */
    private void setupRecyclerView() {
        if (getContext() == null) {
            return;
        }

        final Context context = getContext();

        adapter = new InboxCharmsRecyclerViewAdapter(context, charms, itemClickListener);

        final TwineLinearLayoutManager layoutManager = new TwineLinearLayoutManager(context);
        binding.charmsRecycler.setLayoutManager(layoutManager);
        // One dp is converted to pixels for the current screen density and used as the gap above
        // every row.
        binding.charmsRecycler.addItemDecoration(new SpaceItemDecoration(PixelUtil.dpToPx(context, 1)));

        // Pagination is cursor based: the last charm in the sorted list is the oldest, so its
        // latestCharmedAt asks the server for the page after it.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                if (!TwineUtils.isNullOrEmpty(charms)) {
                    // An empty list starts no page load, so scrolling an empty screen does
                    // nothing.
                    loadCharms(charms.get(charms.size() - 1).getLatestCharmedAt(), true);
                }
            }
        };

        binding.charmsRecycler.addOnScrollListener(scrollListener);

        showSkeleton();
    }

    /**
     * Placeholder rows cover the recycler until the first result or error arrives; hideSkeleton in
     * updateViews or showLoadError takes them down.
     */
    private void showSkeleton() {
        final Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1500)
                .setRepeatMode(-1)
                .build();
        // Eight shimmering placeholder rows are drawn with the real adapter attached, and
        // frozen(false) keeps the view scrollable while the placeholders show.
        skeletonScreen = Skeleton.bind(binding.charmsRecycler, R.layout.inbox_charm_skeleton_view)
                .adapter(adapter)
                .frozen(false)
                .shimmer(shimmer)
                .count(8)
                .build();
        skeletonScreen.show();
    }

    private void sortCharms(final ArrayList<Charm> charms) {
        Collections.sort(charms, InboxCharmFragment::compareCharmDates);
    }

    /**
     * Sorts newest first: the later latestCharmedAt comes first, and a charm without a date goes
     * after every charm that has one. For c1 with no date and c2 dated, the result is 1, so c1
     * moves after c2.
     */
    private static int compareCharmDates(final Charm c1, final Charm c2) {
        //descending order
        if (c2 == null || c1 == null) {
            return 0;
        }
        if (c1.getLatestCharmedAt() == null) {
            return c2.getLatestCharmedAt() == null ? 0 : 1;
        }
        if (c2.getLatestCharmedAt() == null) {
            return -1;
        }

        // The dates are strings compared lexically, which matches time order only while the server
        // keeps one fixed-width format.
        return c2.getLatestCharmedAt().compareTo(c1.getLatestCharmedAt());
    }

    /**
     * Each received charm is written to Room as not-deleted before the list is returned; a null or
     * empty response gives a new empty list, so callers never receive null.
     */
    private static ArrayList<Charm> extractCharms(final CharmsResponse charmsResponse) {
        if (charmsResponse != null && charmsResponse.getCharms().size() > 0) {
            for (int i = 0; i < charmsResponse.getCharms().size(); i++) {
                RoomDataBaseHelper.updateCharm(charmsResponse.getCharms().get(i), false);
            }
            return charmsResponse.getCharms();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Wraps the extraction in a Single so it can sit inside loadCharms' flatMap and run before the
     * scheduler transformer hands the result to the main thread.
     */
    private Single<ArrayList<Charm>> parseCharmsResponse(final CharmsResponse response) {
        return Single.just(response)
                .map(InboxCharmFragment::extractCharms);
    }

    /**
     * Every path that changes the charms list calls this, so the empty state, the skeleton and the
     * sender profiles stay in step with the list.
     */
    private void updateViews() {
        hideSkeleton();

        if (!TwineUtils.isNullOrEmpty(charms)) {
            binding.emptyMessagesLayout.setVisibility(View.INVISIBLE);
            binding.charmsRecycler.setVisibility(View.VISIBLE);

            // A new main-looper Handler is created on each call; refreshAdapterWhenReady keeps
            // reusing it while it retries.
            postAdapterRefresh(new Handler(), binding.charmsRecycler, adapter);
            List<String> usersId = new ArrayList<>();
            for (Charm charm : charms) {
                // A user id of 0 is left out of the Room query, so charms without a sender id get
                // no profile.
                if (charm.getUserId() != 0)
                    usersId.add(String.valueOf(charm.getUserId()));
            }
            if (!usersId.isEmpty()) {
                // A null Single from the helper skips the profile lookup; the rows then show
                // whatever user data the adapter already holds.
                Single<List<FeedUser>> feedUsersSingle = RoomDataBaseHelper.getFeedUsersSingle(usersId);
                if (feedUsersSingle != null) {
                    ((SingleSubscribeProxy<List<FeedUser>>) feedUsersSingle.compose(SchedulerUtils.ioToMain())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxCharmFragment.this, Lifecycle.Event.ON_DESTROY))))
                            .subscribe(this::applyFeedUsers);
                }
            }
        } else {
            binding.charmsRecycler.setVisibility(View.INVISIBLE);
            binding.emptyMessagesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Indexes the profiles by id for the adapter; if two profiles share an id, the later one wins.
     */
    private void applyFeedUsers(final List<FeedUser> feedUsers) {
        SparseArray<FeedUser> usersArray = new SparseArray<>();
        for (final FeedUser feedUser : feedUsers) {
            usersArray.put(feedUser.getId(), feedUser);
        }

        if (adapter != null) {
            adapter.updateUsers(usersArray);
        }
    }

    private void reloadCharms() {
        loadCharms(null, false);
    }

    /**
     * A null date requests the first page and replaces the list; a date fetches older charms and
     * merges them in. Both success and failure stop the swipe-refresh spinner.
     */
    private void loadCharms(final String date, final boolean append) {
        ((SingleSubscribeProxy<ArrayList<Charm>>) ((Single<CharmsResponse>) AppRepository.getInstance().loadCharmedAt(date, append))
                .flatMap(this::parseCharmsResponse)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(charms -> onCharmsLoaded(date, charms), this::onReloadError);
    }

    /**
     * Also handles failed pagination requests, not only full reloads.
     */
    private void onReloadError(final Throwable throwable) {
        binding.swipeRefreshLayout.setRefreshing(false);
        withActivity(act -> showLoadError(throwable, act));
    }

    /**
     * Removes the charm from Room and then from the list; errors are swallowed, so on failure the
     * charm stays visible.
     */
    private void markCharmAsRead(final Charm charm) {
        if (charm == null) {
            return;
        }

        final Completable completable = RoomDataBaseHelper.deleteCharmAsync(charm);
        if (completable != null) {
            ((CompletableSubscribeProxy) completable.compose(SchedulerUtils.ioToMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                    .subscribe(() -> removeCharmFromList(charm), InboxCharmFragment::ignoreError);
        }
    }

    private static void ignoreError(final Throwable throwable) {
    }

    /**
     * Merge rule: on a reload the list is cleared first and the scroll listener forgets its page
     * count; on a later page, charms already present are kept as they are and only new ones are
     * appended.
     */
    private void onCharmsLoaded(final String date, final ArrayList<Charm> charms) {
        if (date == null) {
            this.charms.clear();
            scrollListener.reset();
        }

        List<String> userIds = new ArrayList<>();

        for (int i = 0; i < charms.size(); i++) {
            final Charm charm = charms.get(i);
            // Matching uses Charm.equals, so a charm returned twice within one page is stored
            // once, and on a reload the later copy replaces the earlier one.
            final int currentIndex = this.charms.indexOf(charm);
            if (currentIndex >= 0) {
                if (date == null) {
                    this.charms.set(currentIndex, charm);
                }
            } else {
                this.charms.add(charm);
            }

            userIds.add(String.valueOf(charm.getUserId()));
        }

        // Profile loading is queued for the senders of this page only, including any id of 0.
        LoadUserProfileJob.enqueueLoad(userIds, null, false, true);

        // Sorting before saving keeps the whole merged list in date order, and the whole list, not
        // only the new page, is written to Room.
        sortCharms(this.charms);
        saveCharms(this.charms);
        updateViews();

        EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());

        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The loading dialog appears when the request is subscribed; it is hidden either by
     * removeCharmFromList after a successful delete or by showError on failure.
     */
    private void loadCharmUser(final Charm charm) {
        if (charm == null) {
            return;
        }

        ((SingleSubscribeProxy<Charm>) ((Single<Charm>) AppRepository.getInstance().loadRecords(charm.getId()))
                .doOnSubscribe(this::showLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxCharmFragment.this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(chm -> onCharmLoaded(charm, chm),
                        this::onCharmLoadError);
    }

    private void showLoading(final Disposable disposable) {
        final FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showLoadingDialog(true);
        }
    }

    /**
     * The Room delete and list removal happen only when hosted by MainActivity; with any other
     * host, only the unread count and the event below are updated.
     */
    private void onCharmLoaded(final Charm charm, final Charm withRecords) {
        if (getActivity() instanceof MainActivity) {
            markCharmAsRead(charm);
        }

        final User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            // The user's unread total drops by one per charm, not by the charm's unviewed count,
            // and never goes below zero. For a total of 3 and an unviewed count of 2, the total
            // becomes 2.
            if (user.getUnreadCharmsCount() > 0 && charm.getUnviewedCharmsCount() > 0) {
                user.setUnreadCharmsCount(user.getUnreadCharmsCount() - 1);
            }
        }

        EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
    }

    private void onCharmLoadError(final Throwable throwable) {
        withActivity(act -> showError(throwable, act));
    }

    /**
     * Hides the loading dialog first so it cannot stay stuck; an empty error message shows no
     * dialog.
     */
    private static void showError(final Throwable throwable, final FragmentActivity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideLoadingDialog();
        }

        final String errorMessage = TwineApplication.getInstance().getRetrofitHelper().getErrorMessage(throwable);
        if (!TextUtils.isEmpty(errorMessage)) {
            TwineDialogHelper.showErrorDialog(activity, errorMessage, null);
        }
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * The swipe spinner has already been stopped by onReloadError; here only the skeleton is
     * removed and a message is shown.
     */
    private void showLoadError(final Throwable throwable, final FragmentActivity activity) {
        hideSkeleton();

        BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);

        if (error != null) {
            // Errors of type under_maintenance show no dialog here, and neither does an error with
            // an empty message.
            if ("under_maintenance".equals(error.getErrorType())) {
                return;
            }
            if (!TextUtils.isEmpty(error.getMessage())) {
                TwineDialogHelper.showErrorDialog(activity, error.getMessage(), null);
            }
        }
    }

    /**
     * The loading dialog from loadCharmUser is closed even when the list is already empty, but
     * views refresh only if something could have been removed.
     */
    private void removeCharmFromList(Charm charm) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoadingDialog();
        }
        if (!CollectionUtils.isEmpty(charms)) {
            charms.remove(charm);
            sortCharms(charms);
            updateViews();
        }
    }

    /**
     * After an unblock, the first page is fetched again from the server and the unread count is
     * fetched again, since the unblocked user's charms may return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UnblockUserEvent event) {
        withActivity(this::reloadAfterUnblock);
    }

    private void reloadAfterUnblock(final FragmentActivity activity) {
        reloadCharms();
        TwineApplication.getInstance().fetchUnreadCharmCount();
    }

    /**
     * Inflates the view binding and wires the explore button, which posts OpenMeetEvent; the 300
     * ms debounce stops rapid taps from posting it repeatedly.
     */
    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle state) {
        binding = FragmentInboxCharmBinding.inflate(inflater, container, false);

        binding.exploreButton.setOnClickListener(new SingleDebounceClickListener(300) {
            @Override
            public void onDebouncedClick(View v) {
                EventBus.getDefault().post(new OpenMeetEvent());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the adapter, layout manager and scroll listener must exist before
        // reloadCharms, whose callback uses them.
        setupRecyclerView();

        // Pull-to-refresh and this first load call loadCharms with the same arguments, so both
        // replace the list.
        reloadCharms();

        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        loadCharms(null, false);
    }

    /**
     * Only when a user is present: wrapper items other than ads are dropped from the adapter, then
     * updateViews reposts a rebuild from the current list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        if (UserDataManager.INSTANCE.getUser() != null) {
            withActivity(this::refreshAfterPowerUpdate);
        }
    }

    private void refreshAfterPowerUpdate(final FragmentActivity activity) {
        adapter.removeNonAdWrappers();
        updateViews();
    }

    /**
     * Applies profiles loaded elsewhere to the adapter, keyed by id; an event with no user list
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserLoadedEvent event) {
        if (event == null || event.getListUsers() == null) {
            return;
        }
        SparseArray<FeedUser> usersArray = new SparseArray<>();
        for (final FeedUser feedUser : (List<FeedUser>) event.getListUsers()) {
            usersArray.put(feedUser.getId(), feedUser);
        }

        adapter.updateUsers(usersArray);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RemoveFeedUserEvent event) {
        removeCharmsOfUser(event.getUserId());
    }

    /**
     * The charm is first written to Room as not-deleted, and only after that write completes is
     * the in-memory list updated; a failed write leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ReceivedCharmEvent event) {
        if (event.getCharm() == null) {
            return;
        }

        ((CompletableSubscribeProxy) Completable.fromCallable(() -> saveReceivedCharm(event))
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(() -> handleReceivedCharm(event), InboxCharmFragment::ignoreSaveError);
    }

    private static Object saveReceivedCharm(final ReceivedCharmEvent event) {
        RoomDataBaseHelper.updateCharm(event.getCharm(), false);
        return null;
    }

    /**
     * A charm already present is replaced in place and written to Room again; a new one is
     * appended, and sortCharms moves it to its date position.
     */
    private void handleReceivedCharm(final ReceivedCharmEvent event) {
        final int index = charms.indexOf(event.getCharm());
        if (index >= 0) {
            RoomDataBaseHelper.updateCharm(event.getCharm(), false);
            charms.set(index, event.getCharm());
        } else {
            charms.add(event.getCharm());
        }

        sortCharms(charms);
        updateViews();
    }

    private static void ignoreSaveError(final Throwable throwable) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ReceivedRewindEvent event) {
        removeCharmsOfUser(event.getUserId());
    }

    private void refreshAdapterWhenReady(final RecyclerView recycler, final InboxCharmsRecyclerViewAdapter adapter,
                                         final Handler handler) {
        // Stops retrying once the fragment is detached, removing or its activity is finishing, so
        // a posted refresh never touches a dead view.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached() || isRemoving()
                || recycler == null || adapter == null) {
            return;
        }

        // Rebuilding items while the RecyclerView computes layout would change the adapter
        // mid-layout, so the rebuild is posted again until layout has finished.
        if (!recycler.isComputingLayout()) {
            adapter.rebuildItems();
        } else {
            postAdapterRefresh(handler, recycler, adapter);
        }
    }

    private void removeCharmsByUser(final int userId, final FragmentActivity activity) {
        if (!CollectionUtils.isEmpty(charms)) {
            // Walking backwards keeps the remaining indexes valid while items are removed; null
            // entries are skipped.
            for (int i = charms.size() - 1; i >= 0; --i) {
                final Charm item = charms.get(i);
                if (item != null && item.getUserId() == userId) {
                    charms.remove(item);
                }
            }
        }

        updateViews();

        // The unread count is fetched from the server again rather than adjusted locally, since an
        // unknown number of that user's charms may have been unread.
        TwineApplication.getInstance().fetchUnreadCharmCount();
    }

    private void onCharmMarked(final Charm charm) {
        withActivity(activity -> markCharmViewed(charm, activity));
    }

    /**
     * Runs after the server has accepted the charm id: the local unread total drops by one (never
     * below zero) and the charm is stored in Room as fully viewed, with no unviewed charms and
     * viewedAt set to the current time.
     */
    private void markCharmViewed(final Charm charm, final FragmentActivity activity) {
        final User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            if (user.getUnreadCharmsCount() > 0 && charm.getUnviewedCharmsCount() > 0) {
                user.setUnreadCharmsCount(user.getUnreadCharmsCount() - 1);
            }
        }

        charm.setUnviewedCharmsCount(0);
        // The pattern gives an ISO-8601 style stamp with milliseconds and a numeric zone offset,
        // such as 2024-05-01T09:30:00.000+0000.
        charm.setViewedAt(DateTimeUtil.formatDate(DateTimeUtil.now(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        deleteCharmData(charm);

        // Only the changed row is redrawn, at the charm's index in the charms list; a charm no
        // longer in the list is still written to Room but not redrawn.
        final int index = charms.indexOf(charm);
        if (index >= 0) {
            charms.set(index, charm);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }

        EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
    }

    public static InboxCharmFragment newInstance() {
        return new InboxCharmFragment();
    }

    private void showCharmProfile(final Charm charm) {
        withActivity(activity -> showInterstitialThenProfile(charm, activity));
    }

    /**
     * The profile opens only after the interstitial closes and only under a BaseTwineActivity;
     * other hosts open nothing.
     */
    private void showInterstitialThenProfile(final Charm charm, final FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    FeedProfileActivity.launch(activity, charm.getUserId(),
                            !TextUtils.isEmpty(source) ? source : "hi_profile");
                }
            });
        }
    }


    /**
     * Calls logoutCurrent on the repository and subscribes with no callbacks, so the result is not
     * used here and the charms list is not changed.
     */
    public void deleteAllCharms() {
        ((CompletableSubscribeProxy) AppRepository.getInstance().logoutCurrent()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe();
    }

    public void setCharmCount(int charmCount) {
        InboxCharmFragment.charmCount = charmCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCharmCount() {
        return charmCount;
    }

    /**
     * After sorting this is the newest charm's id; 0 means the list is empty.
     */
    public int getFirstCharmId() {
        if (!CollectionUtils.isEmpty(charms)) {
            return charms.get(0).getId();
        }
        return 0;
    }

    /**
     * Adds the given spacing above every row, the first one included; the other sides keep no
     * offset.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        SpaceItemDecoration(final int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view,
                                   final RecyclerView parent, final RecyclerView.State state) {

            outRect.top = spacing;
        }
    }
}
