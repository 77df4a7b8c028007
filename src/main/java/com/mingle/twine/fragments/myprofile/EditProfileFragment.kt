/*
 * Runs the profile editing screen. It binds the editable user from an EditProfileViewModel to a
 * media grid, a question-and-answer list and a long form of labelled rows, and opens a child
 * editor fragment, found by tag, for each row that is tapped. Edits go into the view model, whose
 * changed, save and error events drive the save menu item, updateUser and an error dialog; the
 * update result comes back through showUserUpdateResult. Adding media goes through a bottom sheet
 * and an activity-result launcher that hands files to TwineSessionManager scanning. Deleting media
 * or choosing a new primary item calls AppRepository and then rebuilds the shared userMedias list
 * behind the adapter.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.mymedia.GalleryActivity
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentProfileEditBinding
import com.mingle.twine.fragments.BaseUpdateUserFragment
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment
import com.mingle.twine.fragments.dialog.QuestionAndAnswerDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer
import com.mingle.twine.models.UserVideo
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.eventbus.ResetAfterAddMediaEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.EditProfileViewModel
import com.mingle.twine.views.adapters.ProfileMediasAdapter
import com.mingle.twine.views.adapters.ProfileQuestionsAnswersEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.mingle.twine.views.recyclerview.SpacesItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

class EditProfileFragment : BaseUpdateUserFragment() {
    private lateinit var mBinding: FragmentProfileEditBinding
    /**
     * Host activity, set by the cast in onAttach; used to open the media fragment and to show the
     * question dialogs.
     */
    private var activity: EditProfileActivity? = null
    private var viewModel: EditProfileViewModel? = null
    private var saveMenuItem: MenuItem? = null
    /**
     * Character budget for the about-me counter; the text watcher shows this value minus the
     * current text length.
     */
    private val maxAboutMeLength = 500
    private var mediasAdapter: ProfileMediasAdapter? = null
    /**
     * The list shown by mediasAdapter, indexed by adapter positions; collectUserMedias rebuilds it
     * after every media change, with the primary item moved to the front.
     */
    private var userMedias: ArrayList<UserMedia>? = null
    private var questionsAdapter: ProfileQuestionsAnswersEditableAdapter? = null

    /**
     * Registered in onCreate and shared by the gallery action and onNewIntent, so both results
     * reach the same handler.
     */
    private lateinit var requestMediaResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Filled by the Dagger call in onViewCreated; reading it before that throws because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Runs on the main thread, so the label can be set directly. The name shown is read from
     * UserSharedPrefs, not taken from the event; the event only decides when to refresh, which is
     * once fetching has ended with a non-empty name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchingLocationEvent) {
        // update the location only when fetching finished with a location name
        if (!event.isFetching && !event.newLocationName.isNullOrEmpty()) {
            mBinding.tvLocation.text =
                UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)
        }
    }

    /**
     * After media is added elsewhere, the editable copy first takes the current user's media so
     * that the rebuilt grid includes it; the order matters because refreshMediaList reads the view
     * model's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetAfterAddMediaEvent?) {
        withActivity {
            viewModel?.copyMediaFromCurrentUser()
            refreshMediaList()
        }
    }

    /**
     * A reloaded user only rebuilds the media grid and may pick a primary item; the other rows
     * change only when the view model emits again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        withActivity { refreshMediaList() }
    }

    /**
     * Inflates the binding and sets up the media grid as three columns with fixed spacing; nested
     * scrolling is off so the grid moves with the outer scroll view. The about-me generator button
     * is visible only for premium users.
     */
    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentProfileEditBinding.inflate(inflater, container, false)
        // Without this, onCreateOptionsMenu is not called and the save item is never created.
        setHasOptionsMenu(true)

        // initial recycler view
        mBinding.rvMedias.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvMedias.addItemDecoration(
            SpacesItemDecoration(
                resources.getDimensionPixelSize(R.dimen.tw_profile_media_spacing)
            )
        )
        mBinding.rvMedias.setHasFixedSize(true)
        mBinding.rvMedias.setNestedScrollingEnabled(false)
        mBinding.btnAboutMeGenerator.visibility =
            if (!TwineSessionManager.getInstance().isPremiumUser()) View.GONE else View.VISIBLE
        return mBinding.root
    }

    /**
     * Any intent delivered here is launched through the media launcher, so its result is handled
     * exactly like a gallery result.
     */
    override fun onNewIntent(intent: Intent) {
        requestMediaResultLauncher.launch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an EditProfileActivity; any other host makes this cast throw.
        activity = context as EditProfileActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because the activity-result API must be set up before
        // the fragment is started. The handler acts only on RESULT_OK with data. A non-empty
        // video_path takes precedence over photo_path, and an empty string counts as absent.
        requestMediaResultLauncher =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                val intent = result.data
                if ((result.resultCode == Activity.RESULT_OK) && intent != null) {
                    if ((intent.getStringExtra("video_path") != null) && !"".equals(
                            intent.getStringExtra("video_path"), ignoreCase = true
                        )
                    ) {
                        val videoPath =
                            intent.getStringExtra("video_path")
                        val fileName =
                            intent.getStringExtra("file_name")
                        Objects.requireNonNull(videoPath)
                        val videoFile = File(videoPath)
                        val videoFileSize = videoFile.length()
                        // 26214400 bytes is 25 × 1024 × 1024, matching the 25 shown in the
                        // message. A 30 MB video is rejected with a toast, while a 10 MB video
                        // goes to scanVideo with its file name and path.
                        if (videoFileSize > 26214400L) {
                            Toast.makeText(
                                requireActivity().applicationContext,
                                requireActivity().getString(
                                    R.string.global_maximum_file_size_is_mb,
                                    25
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            TwineSessionManager.getInstance()
                                .scanVideo(requireActivity(), fileName, videoPath)
                        }
                    } else if ((intent.getStringExtra("photo_path") != null) && !"".equals(
                            intent.getStringExtra("photo_path"), ignoreCase = true
                        )
                    ) {
                        // Get filename of capture
                        val imagePath =
                            intent.getStringExtra("photo_path")
                        val fileName =
                            intent.getStringExtra("file_name")
                        // Photo results go to scanTextPair with the file name and path; this step
                        // requires the host to be an AppCompatActivity.
                        TwineSessionManager.getInstance()
                            .scanTextPair(requireActivity() as AppCompatActivity, fileName, imagePath)
                    }
                }
            }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.tw_activity_edit_profile, menu)
        // The save item starts hidden and becomes visible only when changedEvent reports dirty as
        // true.
        val menuItem: MenuItem? = menu.findItem(R.id.action_save)
        if (menuItem != null) {
            saveMenuItem = menuItem
            menuItem.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // Hides the keyboard and drops focus before asking for a save; the update itself
            // starts only when saveEvent emits a user.
            KeyboardUtil.hideKeyboard(getActivity())
            getActivity()?.currentFocus?.clearFocus()
            viewModel?.requestSave()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Connects the view model to the screen. Each user emission redraws the whole form, the dirty
     * flag toggles the save item, saveEvent starts updateUser, and a non-empty error opens a
     * dialog. The Dagger call must run first because the next step reads viewModelProvider.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // inject dependencies to fragments
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectEditProfileFragment(this)
        // The observers below use viewLifecycleOwner, so none outlive the view and a recreated
        // view subscribes again. LiveData delivers only once the view is started, which is after
        // setUpClickListeners has attached the about-me watcher.
        viewModel = viewModelProvider.get(EditProfileViewModel::class.java)
        // observe editable user
        viewModel?.userLiveData?.observe(
            viewLifecycleOwner,
            EditProfileFragmentSamAndroidxLifecycleObserverClosure0 { editableUser: User ->
                displayUserInfo(editableUser)
            }
        )

        // observe dirty event
        viewModel?.changedEvent?.observe(
            viewLifecycleOwner,
            EditProfileFragmentSamAndroidxLifecycleObserverClosure0 { dirty: Boolean? ->
                saveMenuItem?.setVisible(dirty == true)
            }
        )

        // observe save action
        viewModel?.saveEvent?.observe(
            viewLifecycleOwner,
            EditProfileFragmentSamAndroidxLifecycleObserverClosure0 { user: User? ->
                updateUser(user)
            }
        )

        // observe error event
        viewModel?.errorEvent?.observe(
            viewLifecycleOwner,
            EditProfileFragmentSamAndroidxLifecycleObserverClosure0 { error: String ->
                if (error.isNotEmpty()) {
                    // An empty error string shows no dialog.
                    TwineDialogHelper.showErrorDialog(context, error, null)
                }
            })
        // Runs last, once the binding and the view model both exist, because the listeners use
        // both.
        setUpClickListeners()
    }

    /**
     * Reports unsaved edits; it is false before onViewCreated has created the view model.
     */
    fun hasPendingChanges(): Boolean {
        return viewModel?.isDirty ?: false
    }

    private fun setUpClickListeners() {
        // hide keyboard on touch
        mBinding.scrollView.setOnTouchListener { _: View?, _: MotionEvent? ->
            withActivity { KeyboardUtil.hideKeyboard(it) }
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // the keyboard is hidden.
            false
        }
        // The watcher also fires on setText from code, so the text set by displayUserInfo and a
        // generator suggestion both go through it into the view model.
        mBinding.etAboutMe.addTextChangedListener(aboutMeTextWatcher)
        // Every row and button shares one debounced listener, which tells them apart by comparing
        // the view against the binding's fields.
        mBinding.btnAboutMeGenerator.setOnClickListener(onClickListener)
        mBinding.btnPhotoGuidelines.setOnClickListener(onClickListener)
        mBinding.layoutName.setOnClickListener(onClickListener)
        mBinding.layoutAge.setOnClickListener(onClickListener)
        mBinding.layoutLocation.setOnClickListener(onClickListener)
        mBinding.layoutEmail.setOnClickListener(onClickListener)
        mBinding.layoutTags.setOnClickListener(onClickListener)
        mBinding.layoutLookingFor.setOnClickListener(onClickListener)
        mBinding.layoutHereFor.setOnClickListener(onClickListener)
        mBinding.layoutHeight.setOnClickListener(onClickListener)
        mBinding.layoutAppearance.setOnClickListener(onClickListener)
        mBinding.layoutEthnicity.setOnClickListener(onClickListener)
        mBinding.layoutReligion.setOnClickListener(onClickListener)
        mBinding.layoutMaritalStatus.setOnClickListener(onClickListener)
        mBinding.layoutChildren.setOnClickListener(onClickListener)
        mBinding.layoutWantChildren.setOnClickListener(onClickListener)
        mBinding.layoutPersonality.setOnClickListener(onClickListener)
        mBinding.layoutInterests.setOnClickListener(onClickListener)
        mBinding.layoutEducation.setOnClickListener(onClickListener)
        mBinding.layoutLanguages.setOnClickListener(onClickListener)
        mBinding.layoutZodiac.setOnClickListener(onClickListener)
        mBinding.layoutOccupation.setOnClickListener(onClickListener)
        mBinding.layoutLoveLanguage.setOnClickListener(onClickListener)
        mBinding.layoutDrink.setOnClickListener(onClickListener)
        mBinding.layoutSmoke.setOnClickListener(onClickListener)
        mBinding.layoutFavoritePets.setOnClickListener(onClickListener)
        mBinding.layoutExercise.setOnClickListener(onClickListener)
        mBinding.layoutDiet.setOnClickListener(onClickListener)
        mBinding.layoutSleeping.setOnClickListener(onClickListener)
    }

    private val aboutMeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Counts the untrimmed text. For example, 120 typed characters show 380, and text
            // longer than 500 characters gives a negative count.
            val len: Int = maxAboutMeLength - s.toString().length
            mBinding.tvAboutMeCount.text = len.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // The view model receives the trimmed text, while the counter above uses the untrimmed
            // length.
            viewModel?.setAboutMe(mBinding.etAboutMe.text.toString().trim())
        }
    }

    /**
     * Removes one media item without asking for confirmation. It sends the server request, drops
     * the item from the editable user's video or photo list, saves the current user and rebuilds
     * the grid. If the item was primary, both primary ids are cleared and the first approved item
     * is promoted. It does nothing when the activity is finishing, the argument is null or no user
     * is loaded.
     */
    fun removeMediaItem(userMedia: UserMedia?) {
        if (requireActivity().isFinishing || userMedia == null) {
            return
        }
        val user = viewModel?.userLiveData?.value ?: return
        deleteMediaFromServer(userMedia)
        var isPrimaryMedia = false
        if (userMedia is UserVideo) {
            isPrimaryMedia = userMedia.id == user.primaryVideoId
            user.videos.remove(userMedia)
        } else if (userMedia is UserPhoto) {
            isPrimaryMedia = userMedia.id == user.primaryPhotoId
            user.photos.remove(userMedia)
        }
        UserDataManager.saveUser(UserDataManager.getCurrentUser())
        userMedias = collectUserMedias()
        mediasAdapter?.setItems(userMedias)
        // Both ids are reset whichever kind was removed. If findApprovedMedia returns null,
        // makePrimary does nothing and both ids stay 0.
        if (isPrimaryMedia) {
            user.primaryPhotoId = 0
            user.primaryVideoId = 0
            makePrimary(findApprovedMedia())
        }
        viewModel?.removeMedia(userMedia)
        updateCompletionPercent()
    }

    /**
     * The sheet's two actions are handled by mediaSheetListener. commitAllowingStateLoss lets the
     * add go ahead even after state has been saved, in which case the sheet is not restored later.
     */
    private fun showMediaBottomSheet() {
        val mediasBottomSheetFragment = ProfileMediasBottomSheetFragment()
        mediasBottomSheetFragment.setListener(mediaSheetListener)
        childFragmentManager.beginTransaction()
            .add(mediasBottomSheetFragment, mediasBottomSheetFragment.tag)
            .commitAllowingStateLoss()
    }

    /**
     * Hides the keyboard first so it does not sit over the dialog. The tag check adds a generator
     * only when none is found, or when the one found is not added and is detached, so a generator
     * already showing is not added twice.
     */
    private fun showAboutMeGenerator() {
        KeyboardUtil.hideKeyboardFromWindow(
            requireActivity(),
            mBinding.etAboutMe.getWindowToken()
        )
        val aboutMeDialog = childFragmentManager
            .findFragmentByTag(AboutMeGeneratorFragment::class.java.name)

        // make sure not add this fragment multiple times
        if (aboutMeDialog == null || (!aboutMeDialog.isAdded && aboutMeDialog.isDetached)) {
            val aboutMeGeneratorFragment = AboutMeGeneratorFragment()
                .apply {
                    this.listener = object : AboutMeGeneratorFragment.Listener {
                        override fun onSuggestionSelected(suggestion: String) {
                            // The chosen suggestion replaces the about-me text, and the text
                            // watcher then passes it to the view model.
                            mBinding.etAboutMe.setText(suggestion)
                        }
                    }
                }
            childFragmentManager.beginTransaction()
                .add(aboutMeGeneratorFragment, AboutMeGeneratorFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Shows overall completion as a percentage; for example, 72 becomes 72%. Locale.US keeps the
     * digits Western in any device locale, and a value of zero or below hides the label.
     */
    private fun updateCompletionPercent() {
        val completionPercent: Int = UserDataManager.getProfileCompletion()
        mBinding.tvMediaCompletion.text =
            String.format(Locale.US, "%d%%", completionPercent)
        mBinding.tvMediaCompletion.visibility = if (completionPercent <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Fills the overall label and one label per section from UserDataManager scores. A score of 0
     * hides its label rather than showing 0%.
     */
    private fun updateCompletionStats() {
        updateCompletionPercent()
        val photoCompletionPercent: Int = UserDataManager.getMediaScore()
        mBinding.tvPhotoCompletion.text =
            String.format(Locale.US, "%d%%", photoCompletionPercent)
        mBinding.tvPhotoCompletion.visibility = if (photoCompletionPercent > 0) View.VISIBLE else View.GONE

        val videoCompletionPercent: Int = UserDataManager.getMediaScore()
        mBinding.tvVideoCompletion.text =
            String.format(Locale.US, "%d%%", videoCompletionPercent)
        mBinding.tvVideoCompletion.visibility = if (videoCompletionPercent > 0) View.VISIBLE else View.GONE

        val basicCompletionPercent: Int = UserDataManager.getProfileDetailsScore()
        mBinding.tvBasicsCompletion.text =
            String.format(Locale.US, "%d%%", basicCompletionPercent)
        mBinding.tvBasicsCompletion.visibility = if (basicCompletionPercent > 0) View.VISIBLE else View.GONE

        val detailsCompletionPercent: Int = UserDataManager.getProfileDetailsScore()
        mBinding.tvDetailsCompletion.text =
            String.format(Locale.US, "%d%%", detailsCompletionPercent)
        mBinding.tvDetailsCompletion.visibility = if (detailsCompletionPercent > 0) View.VISIBLE else View.GONE

        val lifeStyleCompletionPercent: Int = UserDataManager.getLifestyleScore()
        mBinding.tvLifestyleCompletion.text =
            String.format(Locale.US, "%d%%", lifeStyleCompletionPercent)
        mBinding.tvLifestyleCompletion.visibility = if (lifeStyleCompletionPercent <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Decides whether the add-media sheet may open. When preventUploadingMediaUntil is a UTC date
     * still in the future, a PreventUploadMediaDialog is queued and nothing else happens. A date
     * that cannot be parsed, or one already past, goes straight on to the sheet.
     */
    private fun checkAndAddMedia() {
        if (requireActivity().isFinishing) {
            return
        }
        val user = viewModel?.userLiveData?.value ?: return
        val preventUntil = user.preventUploadingMediaUntil
        if (!TextUtils.isEmpty(preventUntil)) {
            val time = TwineDateTimeUtil.parseUtcDate(preventUntil)
            if (time != null) {
                // A positive difference in milliseconds means the block is still active; a date
                // equal to the current time counts as expired.
                if (time.getTime() - Date().time > 0) {
                    val preventUploadMediaDialog: PreventUploadMediaDialog =
                        PreventUploadMediaDialog.newInstance(preventUntil)
                    DialogQueueManager.getInstance().enqueue(preventUploadMediaDialog)
                    return
                }
            }
        } else {
            // show when waiting status
            val application = requireActivity().getApplication()
            // This upload check is reached only when no block date is set. While an upload is
            // running, a waiting message appears instead of the sheet.
            if ((application as TwineApplication).isUploadRunning) {
                TwineDialogHelper.showSimpleDialog(
                    getActivity(),
                    "",
                    getString(R.string.tw_setting_upload_waiting_message),
                    null
                )
                return
            }
        }
        showMediaBottomSheet()
    }

    /**
     * Promotes the first approved item only when neither a primary photo id nor a primary video id
     * is set; a user with either id non-zero is left alone.
     */
    private fun promptPrimaryMediaIfMissing() {
        val user = viewModel?.userLiveData?.value
        // There is no primary media selected, pick one.
        if (user != null && user.primaryPhotoId == 0 && user.primaryVideoId == 0) {
            makePrimary(findApprovedMedia())
        }
    }

    /**
     * The list is rebuilt before promptPrimaryMediaIfMissing because findApprovedMedia scans
     * userMedias.
     */
    private fun refreshMediaList() {
        userMedias = collectUserMedias()
        mediasAdapter?.setItems(userMedias)
        promptPrimaryMediaIfMissing()
    }

    /**
     * Adapter callbacks pass positions into userMedias, the same list given to the adapter, so a
     * position identifies one media item.
     */
    private val mediasListener: ProfileMediasAdapter.Listener = object :
        ProfileMediasAdapter.Listener {
        override fun onPlaceholderClick(position: Int) {
            // The placeholder tile starts the add flow, including its block and upload checks.
            checkAndAddMedia()
        }

        override fun onSecondaryClick(position: Int) {
            val index = position
            if (index < 0) {
                return
            }
            // Deletion waits for the user to confirm. The position is captured now, and
            // deleteMedia checks it against the list size again.
            TwineDialogHelper.showConfirmDialog(
                context,
                "",
                getString(R.string.tw_setting_delete_media_warning),
                { _: View? -> withActivity { deleteMedia(index, it) } },
                null
            )
        }

        override fun onItemClick(position: Int) {
            if (position < 0) {
                return
            }
            // Redraws the tapped tile, then asks the host to open the media fragment for the item
            // at that position.
            mediasAdapter?.notifyItemChanged(position)
            activity?.openMediaFragment(userMedias!![position])
        }
    }

    /**
     * Builds the grid order: all videos, then all photos, each in the user's order, except that a
     * primary item found after the first slot is moved to index 0. Example: videos v1 and v2
     * (primary) with photos p1 and p2 (primary) give v2, v1, p1, then p2, v2, v1, p1, so a primary
     * photo ends up ahead of the videos.
     */
    private fun collectUserMedias(): ArrayList<UserMedia>? {
        val medias: ArrayList<UserMedia> = ArrayList()
        // A finishing activity gets an empty list rather than null.
        if (requireActivity().isFinishing) {
            return medias
        }
        val user = viewModel?.userLiveData?.value
        // With no loaded user, the app is restarted through restartAppAndTrack and null is
        // returned.
        if (user == null) {
            TwineUtils.restartAppAndTrack()
            return null
        }
        // videos should be before photos
        if (user.videos != null) {
            for (media in user.videos) {
                // always set primary item to first item
                if (medias.size != 0 && media.id == user.primaryVideoId) {
                    medias.add(0, media)
                } else {
                    medias.add(media)
                }
            }
        } // end add videos

        if (user.photos != null) {
            for (media in user.photos) {
                // always set primary item to first item
                if (medias.size != 0 && media.id == user.primaryPhotoId) {
                    medias.add(0, media)
                } else {
                    medias.add(media)
                }
            }
        }

        return medias
    }

    /**
     * Deletes a confirmed item by its grid position; a position at or past the end of userMedias
     * does nothing. Otherwise the item goes to deleteMediaFromServer, is removed from the user's
     * list, the grid is rebuilt and the user saved, and a new primary is chosen if the deleted
     * item was primary.
     */
    private fun deleteMedia(deletePosition: Int, activity: FragmentActivity) {
        if (activity.isFinishing) {
            return
        }
        val position = deletePosition
        val user = viewModel?.userLiveData?.value ?: return
        if (position < userMedias!!.size) {
            val userMedia = userMedias!![position]
            userMedias!!.remove(userMedia)
            var isPrimaryMedia = false
            if (userMedia is UserVideo) {
                deleteMediaFromServer(userMedia)
                isPrimaryMedia = userMedia.id == user.primaryVideoId
                user.videos.remove(userMedia)
            } else if (userMedia is UserPhoto) {
                deleteMediaFromServer(userMedia)
                isPrimaryMedia = userMedia.id == user.primaryPhotoId
                user.photos.remove(userMedia)
            }
            // The rebuild must come after the removal from user.videos or user.photos, because
            // collectUserMedias reads those lists.
            userMedias = collectUserMedias()
            mediasAdapter?.setItems(userMedias)
            UserDataManager.saveUser(UserDataManager.getCurrentUser())
            if (isPrimaryMedia) {
                // user deleted primary media item, reset it
                user.primaryPhotoId = 0
                user.primaryVideoId = 0
                // pick new primary media item
                makePrimary(findApprovedMedia())
            }
            viewModel?.removeMedia(userMedia)
            // The view model hears of the removal only after the local lists and the primary ids
            // have changed; the completion label is then read again from UserDataManager.
            updateCompletionPercent()
        }
    }

    /**
     * Sends the removal request for one item, using params from a new Base built on the context.
     * Videos go through saveOptions and photos through saveSettings, each with the item's id. A
     * null argument does nothing, and any other UserMedia type sends nothing.
     */
    private fun deleteMediaFromServer(userMedia: UserMedia?) {
        if (userMedia == null) {
            return
        }

        withActivity {
            val base: Base = Base(context)
            if (userMedia is UserVideo) {
                AppRepository.getInstance()
                    .saveOptions(userMedia.id, base.getParams())
            } else if (userMedia is UserPhoto) {
                AppRepository.getInstance()
                    .saveSettings(userMedia.id, base.getParams())
            }
        }
    }

    /**
     * Redraws the whole form from one emission: completion labels, a new media adapter, the
     * question list and its spacing, and the text of every row. Rows with no value show the
     * profile_add string. Age is the current calendar year minus yearOfBirth, ignoring month and
     * day, so a birth year 30 years back shows 30 for the whole year.
     */
    private fun displayUserInfo(editableUser: User) {
        updateCompletionStats()
        userMedias = collectUserMedias()
        mediasAdapter = ProfileMediasAdapter(userMedias, mediasListener)
        // A new adapter is built on each emission from the list just collected, so the adapter and
        // userMedias start out sharing that list.
        mBinding.rvMedias.adapter = mediasAdapter
        val marginH = PixelUtil.dpToPixels(requireContext(), 10)
        val marginV = PixelUtil.dpToPixels(requireContext(), 15)
        // Only one decoration is kept: the previous one is removed before a new one is added,
        // because this method runs on every user emission.
        if (mBinding.rvQuestions.itemDecorationCount > 0) {
            mBinding.rvQuestions.removeItemDecorationAt(0)
        }
        if (editableUser.questionsAndAnswers.size > 0) {
            mBinding.rvQuestions.addItemDecoration(
                CustomSpacesItemDecoration(
                    0,
                    0,
                    marginH,
                    0,
                    marginV
                )
            )
        } else {
            // With no questions, the single item is centred: the left space is half of what
            // remains after the 315dp item and twice the 15dp margin. For example, at 3 px per dp
            // on a 1080px container: (1080 − 945 − 90) / 2 = 22px.
            val quoteHorizontalSpace = marginV * 2
            val itemWidth = PixelUtil.dpToPixels(requireContext(), 315)

            // the item decoration needs the container width, so wait for the layout
            // when the container is not measured yet
            if (mBinding.layoutQuestions.width > 0) {
                val leftSpace = (mBinding.layoutQuestions.width
                        - itemWidth - quoteHorizontalSpace) / 2
                mBinding.rvQuestions.addItemDecoration(
                    CustomSpacesItemDecoration(
                        0,
                        0,
                        leftSpace,
                        0,
                        marginV
                    )
                )
            } else {
                // The listener keeps firing until the container has a positive width, then adds
                // the decoration once and removes itself.
                mBinding.layoutQuestions.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (mBinding.layoutQuestions.width > 0) {
                            val leftSpace = (mBinding.layoutQuestions.width
                                    - itemWidth - quoteHorizontalSpace) / 2
                            mBinding.rvQuestions.addItemDecoration(
                                CustomSpacesItemDecoration(
                                    0,
                                    0,
                                    leftSpace,
                                    0,
                                    marginV
                                )
                            )
                            mBinding.layoutQuestions.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }
        // The adapter works on the user's own questionsAndAnswers list; changes go through the
        // dialog callback into the view model.
        questionsAdapter = ProfileQuestionsAnswersEditableAdapter(
            editableUser.questionsAndAnswers,
            onQuestionAnswerItemClickListener
        )
        mBinding.rvQuestions.adapter = questionsAdapter
        // about me
        mBinding.etAboutMe.setText(editableUser.getAboutMe())

        // name
        mBinding.tvName.text =
            if ((null != editableUser.getName())) editableUser.getName() else getString(R.string.profile_add)

        // age
        mBinding.tvAge.text =
            if (editableUser.getYearOfBirth() > 0)
                (Calendar.getInstance().get(Calendar.YEAR) - editableUser.getYearOfBirth()).toString()
            else
                getString(R.string.profile_add)

        // get address
        mBinding.tvLocation.text =
            UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)

        // set email
        mBinding.tvEmail.text = if (editableUser.getEmail() != null)
            // A null email shows the add prompt, while an empty email is shown as empty text.
            editableUser.getEmail()
        else
            getString(R.string.profile_add)

        // tags list
        mBinding.tvTags.text =
            editableUser.tags.joinToString(separator = ", ",
                transform = { it.name ?: "" })
                .ifEmpty { getString(R.string.profile_add) }

        // looking for
        mBinding.tvLookingFor.text =
            editableUser.lookingForInfo?.value ?: getString(R.string.profile_add)

        // here for
        mBinding.tvHereFor.text =
            editableUser.iAmHereFor.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // height
        if ("US" == editableUser.countryCode) {
            // US users see height in inches and everyone else in centimetres; the unit string is
            // filled into the profile_height label.
            mBinding.tvHeightLabel.text = getString(
                R.string.profile_height,
                getString(R.string.profile_height_inches)
            )
            val heightInInches: Int = editableUser.heightInches.toInt()
            // A height of zero or below shows the add prompt instead of a number, and the same
            // rule applies to centimetres below.
            mBinding.tvHeight.text =
                if (heightInInches > 0) heightInInches.toString() else getString(R.string.profile_add)
        } else {
            mBinding.tvHeightLabel.text = getString(
                R.string.profile_height,
                getString(R.string.profile_height_cm)
            )
            val heightInCm: Int = editableUser.heightCm.toInt()
            mBinding.tvHeight.text =
                if (heightInCm > 0) heightInCm.toString() else getString(R.string.profile_add)
        }

        // appearance
        mBinding.tvAppearance.text =
            editableUser.bodyType?.value ?: getString(R.string.profile_add)

        // ethnicities
        mBinding.tvEthnicity.text =
            editableUser.ethnicitiesInfo.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // religion
        val religion = editableUser.channelSettings.availableReligions
            .firstOrNull { it?.value == editableUser.religion }
        // The religion shows only when it matches one of the channel's available religions; a
        // value outside that list shows the add prompt.
        mBinding.tvReligion.text = religion?.value ?: getString(R.string.profile_add)

        // marital status
        mBinding.tvMaritalStatus.text =
            editableUser.maritalStatus?.value ?: getString(R.string.profile_add)

        // children
        mBinding.tvChildren.text =
            editableUser.haveChildren?.value ?: getString(R.string.profile_add)

        // want children
        mBinding.tvWantChildren.text =
            editableUser.wantChildren?.value ?: getString(R.string.profile_add)

        // profession
        mBinding.tvOccupation.text =
            if (!editableUser.profession.isNullOrEmpty()) editableUser.profession else getString(
                R.string.profile_add
            )

        // interest
        mBinding.tvInterests.text =
            editableUser.interests.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // degree
        mBinding.tvEducation.text =
            editableUser.educationDegree?.value ?: getString(R.string.profile_add)

        // languages
        val languagesIKnow = LanguageUtil.toLanguageOptions(
            editableUser.languagesIKnow
        )
        // Languages are first turned into option objects by LanguageUtil, then shown like the
        // other multi-value rows: blank values are dropped, the rest joined with commas, and an
        // empty result shows the add prompt.
        mBinding.tvLanguages.text =
            languagesIKnow.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // zodiac
        mBinding.tvZodiac.text =
            editableUser.zodiac?.value ?: getString(R.string.profile_add)

        // personality
        mBinding.tvPersonality.text =
            editableUser.personalityType?.value ?: getString(R.string.profile_add)

        // love language
        mBinding.tvLoveLanguage.text =
            editableUser.loveLanguages.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // drink
        mBinding.tvDrink.text =
            editableUser.drink?.value ?: getString(R.string.profile_add)

        // smoke
        mBinding.tvSmoke.text =
            editableUser.smoke?.value ?: getString(R.string.profile_add)

        // pets
        mBinding.tvFavoritePets.text =
            editableUser.favoritePets.filter { !it.value.isNullOrEmpty() }
                .joinToString(", ") { it.value ?: "" }
                .ifEmpty { getString(R.string.profile_add) }

        // exercise
        mBinding.tvExercise.text =
            editableUser.exercise?.value ?: getString(R.string.profile_add)

        // diet
        mBinding.tvDiet.text =
            editableUser.dietaryPreference?.value ?: getString(R.string.profile_add)

        // sleeping
        mBinding.tvSleeping.text =
            editableUser.sleepingHabit?.value ?: getString(R.string.profile_add)
    }

    /**
     * Returns the first item in grid order whose video or photo status equals approved, ignoring
     * case, or null when there is none. Because collectUserMedias puts the primary item first, an
     * approved primary wins over any other approved item.
     */
    private fun findApprovedMedia(): UserMedia? {
        var media: UserMedia? = null
        for (item in userMedias!!) {
            if (item is UserVideo
                && "approved".equals(item.videoStatus, ignoreCase = true)
            ) {
                media = item
                break
            }
            if ((item is UserPhoto)
                && "approved".equals(item.photoStatus, ignoreCase = true)
            ) {
                media = item
                break
            }
        }
        return media
    }

    /**
     * Runs after the server accepts the new primary: the view model records it, the grid is
     * rebuilt so the item moves to the front, and the current user is saved.
     */
    private fun onPrimaryMediaSet(media: UserMedia) {
        viewModel?.setPrimaryMedia(media)
        userMedias = collectUserMedias()
        mediasAdapter?.setItems(userMedias)
        UserDataManager.saveUser(UserDataManager.getCurrentUser())
    }

    /**
     * Asks the server to make one item primary. Photos go through updateBase and videos through
     * updateBaseAlt, each with the item id and a new Base. The chain is disposed at ON_DESTROY, so
     * no callback reaches a destroyed fragment. A null argument or a finishing activity does
     * nothing.
     */
    fun makePrimary(userMedia: UserMedia?) {
        if (userMedia == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        Single.fromCallable<UserMedia> { userMedia }
            .flatMapCompletable { requestMedia: UserMedia ->
                val base: Base = Base(context)
                when (requestMedia) {
                    is UserPhoto -> {
                        return@flatMapCompletable AppRepository.getInstance()
                            .updateBase(requestMedia.id, base)
                    }
                    is UserVideo -> {
                        return@flatMapCompletable AppRepository.getInstance()
                            .updateBaseAlt(requestMedia.id, base)
                    }
                    else -> {
                        return@flatMapCompletable null
                    }
                }
            }
            .`as`(
                AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({
                // Local state changes only on success; on failure only the progress dialog is
                // dismissed.
                onPrimaryMediaSet(
                    userMedia
                )
            }) { error: Throwable? ->
                withActivity {
                    // The dialog is dismissed only on a BaseTwineActivity host whose activity is
                    // not finishing.
                    if (!it.isFinishing && it is BaseTwineActivity) {
                        it.dismissProgressDialog()
                    }
                }
            }
    }

    /**
     * Receives the base class's user update result and passes it unchanged to the view model.
     */
    override fun showUserUpdateResult( successful: Boolean, errorMessage: String) {
        viewModel?.handleResult(successful, errorMessage)
    }

    /**
     * One debounced listener serves every row, built with 300 passed to
     * SingleDebounceClickListener. Each branch opens one child editor fragment tagged with its
     * class name, and the tag check skips the add while one is already present. The general,
     * basics and lifestyle editors also receive the tapped view's id through newInstance.
     */
    private val onClickListener: View.OnClickListener =
        object : SingleDebounceClickListener(300) {
            override fun onDebouncedClick(v: View) {
                // Clears the about-me focus before any editor opens.
                mBinding.etAboutMe.clearFocus()
                if (v == mBinding.btnAboutMeGenerator) {
                    showAboutMeGenerator()
                } else if (v == mBinding.btnPhotoGuidelines) {
                    openReadPhotoGuidelines()
                } else if ((v == mBinding.layoutName) || (v == mBinding.layoutAge) || (v == mBinding.layoutLocation) || v == mBinding.layoutEmail) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileGeneralFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        // One editor serves name, age, location and email; the tapped row is
                        // passed to it as v.id.
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileGeneralFragment.newInstance(v.id),
                            EditProfileGeneralFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if (v == mBinding.layoutTags) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileTagFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileTagFragment(),
                            EditProfileTagFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if ((v == mBinding.layoutLookingFor) || (v == mBinding.layoutHereFor)) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileRelationshipFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileRelationshipFragment(),
                            EditProfileRelationshipFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if (v == mBinding.layoutInterests) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileInterestFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileInterestFragment(),
                            EditProfileInterestFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if ((v == mBinding.layoutHeight) || (v == mBinding.layoutAppearance) ||
                    (v == mBinding.layoutEthnicity) || v == mBinding.layoutMaritalStatus ||
                    (v == mBinding.layoutChildren) || v == mBinding.layoutWantChildren ||
                    (v == mBinding.layoutPersonality) || v == mBinding.layoutEducation ||
                    (v == mBinding.layoutZodiac) || v == mBinding.layoutOccupation ||
                    v == mBinding.layoutLoveLanguage
                ) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileBasicsFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        // Eleven rows share the basics editor, which opens on the row whose id is
                        // passed in.
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileBasicsFragment.newInstance(v.id),
                            EditProfileBasicsFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if (v == mBinding.layoutReligion) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileReligionFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileReligionFragment(),
                            EditProfileReligionFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if (v == mBinding.layoutLanguages) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileLanguageIKnowFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileLanguageIKnowFragment(),
                            EditProfileLanguageIKnowFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                } else if ((v == mBinding.layoutDrink) || (v == mBinding.layoutSmoke) ||
                    v == mBinding.layoutFavoritePets || v == mBinding.layoutExercise ||
                    v == mBinding.layoutDiet || v == mBinding.layoutSleeping
                ) {
                    // show fragment
                    val fragment =
                        childFragmentManager.findFragmentByTag(
                            EditProfileLifestyleFragment::class.java.getName()
                        )
                    // make sure not add this fragment multiple times
                    if (fragment == null || (!fragment.isAdded() && fragment.isDetached())) {
                        // Drink, smoke, pets, exercise, diet and sleeping share the lifestyle
                        // editor, which opens on the id of the tapped row.
                        val ft = childFragmentManager.beginTransaction()
                        ft.add(
                            EditProfileLifestyleFragment.newInstance(v.id),
                            EditProfileLifestyleFragment::class.java.getName()
                        )
                        ft.commitAllowingStateLoss()
                    }
                }
            }
        }

    /**
     * The first action opens GalleryActivity through the shared launcher, so the picked file comes
     * back to the handler registered in onCreate. The second action asks a BaseTwineActivity host
     * to request media permissions for this fragment, passing false; other hosts do nothing.
     */
    private val mediaSheetListener: ProfileMediasBottomSheetFragment.Listener =
        object :
            ProfileMediasBottomSheetFragment.Listener {
            override fun onFirstAction() {
                requestMediaResultLauncher.launch(
                    Intent(
                        getActivity(),
                        GalleryActivity::class.java
                    )
                )
            }

            override fun onSecondAction() {
                withActivity {
                    if (it is BaseTwineActivity) {
                        it.requestMediaPermissionsDefault(
                            this@EditProfileFragment,
                            false
                        )
                    }
                }
            }
        }

    /**
     * Passes question edits from the dialog into the view model. onSubmit needs a non-null
     * question and answer, because the !! throws otherwise; the current entry may be null.
     */
    private val questionAndAnswerDialogFragmentCallback: QuestionAndAnswerDialogFragment.Callback =
        object : QuestionAndAnswerDialogFragment.Callback {
            override fun onSubmit(
                currentQuestionAndAnswer: UserQuestionAnswer?,
                newQuestion: UserProfileProperty?, newAnswer: String?
            ) {
                viewModel?.saveQuestionAnswer(currentQuestionAndAnswer, newQuestion!!, newAnswer!!)
            }

            override fun onRemove(currentQuestionAndAnswer: UserQuestionAnswer?) {
                viewModel?.removeQuestionAnswer(currentQuestionAndAnswer)
            }
        }

    /**
     * Add opens the dialog with no current entry, while tapping an answer opens it with that
     * entry, so one callback handles both creating and editing. Both do nothing while the host
     * activity is unset.
     */
    private val onQuestionAnswerItemClickListener: ProfileQuestionsAnswersEditableAdapter.Listener =
        object :
            ProfileQuestionsAnswersEditableAdapter.Listener {
            override fun onAddClicked(position: Int) {
                activity?.let {
                    QuestionAndAnswerDialogFragment.show(
                        it,
                        null,
                        questionAndAnswerDialogFragmentCallback
                    )
                }
            }

            override fun onAnswerSelected(position: Int, userQuestionAnswer: UserQuestionAnswer) {
                activity?.let {
                    QuestionAndAnswerDialogFragment.show(
                        it,
                        userQuestionAnswer, questionAndAnswerDialogFragmentCallback
                    )
                }
            }

        }

    /**
     * Only a BaseTwineActivity host shows the guidelines; a callback object built from this
     * fragment and that activity is passed to showInterstitialThen.
     */
    private fun openReadPhotoGuidelines() {
        withActivity { currentActivity: FragmentActivity? ->
            if (currentActivity is BaseTwineActivity) {
                currentActivity.showInterstitialThen(
                    EditProfileFragmentOpenReadPhotoGuidelinesClosure1x1(
                        this@EditProfileFragment,
                        currentActivity
                    )
                )
            }
        }
    }

    companion object
}
