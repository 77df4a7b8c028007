/*
 * Shows the device's photos and videos as a three-column paged grid for one album at a time, with
 * a slide-down album picker and an optional draggable sheet sized around the soft keyboard. When
 * the view is created, the album collection is attached and permissions are checked: image and
 * video permissions on Android 13 and later, a storage permission before that. Only then are
 * albums loaded. The first album in the returned cursor becomes current, which builds a paged data
 * source whose lists are submitted to the adapter. Grid clicks travel through the adapter's click
 * stream to an external listener, and an event without an item stands for the capture tile.
 * Touches on the drag handle are taken from the recycler view and forwarded to the drag layout,
 * and keyboard height changes arrive as shared preference callbacks.
 */
package com.mingle.twine.gallery.ui

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.sticker.utils.KeyboardUtils
import com.mingle.sticker.utils.SharedPrefHelper
import com.mingle.twine.databinding.PhotoFragmentBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.gallery.entity.Album
import com.mingle.twine.gallery.entity.Item
import com.mingle.twine.gallery.model.AlbumCollection
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter
import com.mingle.twine.gallery.ui.widget.DragablePhotoLayout
import com.mingle.twine.gallery.ui.widget.MediaGridInset
import com.mingle.twine.utils.AppPermissionUtils
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Acts as its own album callback, outside-touch handler, preference listener and click listener,
 * so each of these hooks lands in a method below.
 */
class PhotoFragment : BaseFragment(), AlbumCollection.AlbumCallbacks,
    DispatchTouchRecyclerView.OutSideInterceptTouchEvent,
    SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    /**
     * Attached in initAlbumCollection and detached in onDestroyView; album cursors come back
     * through onAlbumsLoaded.
     */
    private val albumCollection = AlbumCollection()

    private lateinit var binding: PhotoFragmentBinding
    /**
     * Keyboard height in pixels, or 0 until resolved. The drag layout margin is always the root
     * height minus this value.
     */
    private var keyboardHeight: Int = 0

    private var layoutManager: PhotoGridLayoutManager? = null

    private var mediaAdapter: AlbumMediaAdapter? = null
    private var currentPagedListLive: LiveData<*>? = null
    private var albumsFragment: AlbumsFragment? = null

    private var mediaClickListener: OnMediaClickListener? = null

    /**
     * True from a touch that starts on the handle until ACTION_UP or ACTION_CANCEL. While it is
     * true, grid scrolling is off and events go to the drag layout.
     */
    private var touchInterceptActive = false
    /**
     * Null until the first album is picked. onResume reloads media only when it is set.
     */
    private var currentAlbum: Album? = null

    //region Args
    private var enableDragging: Boolean = true
    private var enableCapture: Boolean = true
    private var enablePhoto = true
    private var enableVideo = true
    /**
     * Passed as the duration limit to both the album query and the media data source.
     */
    private var maxVideoDurationMs = 11000
    /**
     * Only the album query receives this type; the media data source is built without it.
     */
    private var videoMimeType = "video/mp4"

    //endregion

    //region Permissions
    private var permissionDialogShown = false
    /**
     * Sent with every AppPermissionUtils request; it is never changed.
     */
    private var permissionRequestCode = 0
    //endregion

    interface OnMediaClickListener {

        /**
         * Called for click events whose item is null.
         */
        fun onCaptureClick()

        /**
         * Called with the full event for any click that carries an item.
         */
        fun onMediaSelected(mediaClickEvent: AlbumMediaAdapter.MediaClickEvent)
    }

    fun initData() {}

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of binding assumes this inflation has already run.
        binding = PhotoFragmentBinding.inflate(inflater, container, false)
        binding.ivCloseAlbum.setOnClickListener(this)
        binding.llAlbumName.setOnClickListener(this)
        // Register permission launcher
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onPermissionsResult(result)
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Flags fall back to true when a key or the whole bundle is missing, so newInstance()
        // enables everything.
        arguments?.let {
            enableDragging = it.getBoolean(KEY_ENABLE_DRAGGING, true)
            enableCapture = it.getBoolean(KEY_ENABLE_CAPTURE, true)
            enablePhoto = it.getBoolean(KEY_ENABLE_PHOTO, true)
            enableVideo = it.getBoolean(KEY_ENABLE_VIDEO, true)
        }
    }

    /**
     * Matches by view identity against the bound close icon and album-name row.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.ivCloseAlbum -> {
                collapseDragLayout()
            }
            binding.llAlbumName -> {
                toggleAlbumPanel()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in initAlbumCollection and the listener registration in
        // onViewCreated, so neither outlives the view.
        albumCollection.detach()
        context?.let {
            SharedPrefHelper.getPreferences(it)?.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // A chosen album is reloaded on every resume, which re-checks permissions. With no album,
        // the full check is retried only if the settings dialog was shown.
        if (currentAlbum != null) {
            loadCurrentAlbum()
        } else if (permissionDialogShown) {
            // Retry after the permission dialog was shown
            permissionDialogShown = false
            checkPermissionsAndLoad()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Reacts only to the keyboard height key. Without dragging, the keyboard size is ignored.
        if ("prefs_key_keyboard_height" == key && enableDragging) {
            val height = KeyboardUtils.resolveKeyboardHeight(context, 0)

            if (keyboardHeight != height) {
                keyboardHeight = height
                // Example: a root of 1800 px and a keyboard of 700 px give a margin of 1100 and a
                // minimum height of 700.
                binding.layoutDrag.setMargin((binding.root.height - keyboardHeight).toFloat())
                binding.layoutDrag.minHeight = keyboardHeight.toFloat()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistered in onDestroyView, so keyboard height updates reach this view only while it
        // exists.
        SharedPrefHelper.getPreferences(context)?.registerOnSharedPreferenceChangeListener(this)
        withActivity {
            initAlbumCollection(it)
        }

        // Items count as the same entry when their ids match. Their contents count as unchanged
        // when their sizes match.
        val itemCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.size == newItem.size
            }
        }
        // The capture flag decides whether the adapter includes the capture tile, whose clicks
        // carry no item.
        mediaAdapter = AlbumMediaAdapter(itemCallback, binding.recyclerView, enableCapture)
        // The click stream is given a 500 ms argument and the main-thread scheduler. The
        // subscription is bound through AutoDispose to the view's ON_DESTROY, so it ends with
        // this view.
        (mediaAdapter?.clickSubject as? Observable<AlbumMediaAdapter.MediaClickEvent>)
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(
                AutoDispose.autoDisposable<AlbumMediaAdapter.MediaClickEvent>(
                    AndroidLifecycleScopeProvider.from(viewLifecycleOwner.lifecycle, Lifecycle.Event.ON_DESTROY)
                )
            )
            ?.subscribe { mediaClickEvent ->
                if (mediaClickEvent.item == null) {
                    mediaClickListener?.onCaptureClick()
                } else {
                    mediaClickListener?.onMediaSelected(mediaClickEvent)
                }
            }
        // Touches the recycler view routes outside itself go to onOutsideTouch.
        binding.recyclerView.outsideTouchHander = this
        // The span count of 3 must match the 3 given to MediaGridInset, or spacing and columns
        // disagree.
        layoutManager = PhotoGridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        binding.recyclerView.addItemDecoration(MediaGridInset(3, spacing, false))
        binding.recyclerView.adapter = mediaAdapter

        val childFm = childFragmentManager
        // Looks up an albums fragment kept by the child manager after recreation, so a second one
        // is not added to the container.
        albumsFragment = childFm.findFragmentByTag("javaClass") as AlbumsFragment?
        if (null == albumsFragment) {
            albumsFragment = AlbumsFragment()
            childFm
                .beginTransaction()
                .add(R.id.container_album, albumsFragment!!, "javaClass")
                .commitAllowingStateLoss()
        }
        // Set on both new and reused instances, because a restored child keeps no listener from
        // the old view.
        albumsFragment?.setListener { album, _ ->
            setCurrentAlbum(album)
        }
        // Starts with margin = screen height - status bar - keyboard, for example 2000 - 60 - 700
        // = 1240. Once the root is laid out, this is replaced by root height minus keyboard.
        if (enableDragging) {
            binding.handler.bringToFront()
            keyboardHeight = KeyboardUtils.resolveKeyboardHeight(context, 0)
            binding.layoutDrag.setMargin(
                ((context?.resources?.displayMetrics?.heightPixels
                    ?: 0) - PixelUtil.getStatusBarHeight(context) - keyboardHeight).toFloat()
            )
            TwineUtils.runOnGlobalLayout(binding.root) { updateDragLayoutMargins() }
            // Dragging downward hides the album panel and resets the arrow; upward drags change
            // nothing here.
            binding.layoutDrag.listner = (object : DragablePhotoLayout.OnDragListener {
                override fun onDragChanged(isUpDirection: Boolean) {
                    if (!isUpDirection) {
                        binding.containerAlbum.visibility = View.GONE
                        setArrowRotation(0f)
                    }
                }
            })
        } else {
            // Without dragging, the handle is hidden and the drag layout ignores input.
            binding.handler.visibility = View.GONE
            binding.layoutDrag.isEnabled = false
        }
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * The collection must be attached before checkPermissionsAndLoad can call loadAlbums on it.
     */
    private fun initAlbumCollection(activity: FragmentActivity) {
        albumCollection.attach(activity, this)
        checkPermissionsAndLoad()
    }

    /**
     * A null cursor is ignored. The first album is posted to the main looper, so it is picked
     * after this callback returns and the albums fragment already has the cursor.
     */
    override fun onAlbumsLoaded(cursor: Cursor?) {
        cursor?.let {
            swapAlbumCursor(it)
            // Select the first album if none is chosen yet
            if (currentAlbum == null) {
                Handler(Looper.getMainLooper()).post {
                    showFirstAlbum(it)
                }
            }
        }
    }

    override fun onAlbumsReset() {}

    /**
     * An event that starts on the handle arms interception and freezes grid scrolling; that arming
     * event is not forwarded. Later events go to the drag layout, and UP or CANCEL restores
     * scrolling and disarms. The return value tells the recycler view whether the event was
     * consumed.
     */
    override fun onOutsideTouch(e: MotionEvent): Boolean {
        if (!touchInterceptActive) {
            touchInterceptActive = isEventInsideView(e)
            if (touchInterceptActive) {
                layoutManager?.setScrollEnabled(false)
            }
        } else {
            binding.layoutDrag.onTouchEvent(e)
        }
        if ((e?.action == MotionEvent.ACTION_CANCEL) || (e?.action == MotionEvent.ACTION_UP)) {
            layoutManager?.setScrollEnabled(true)
            touchInterceptActive = false
        }
        return touchInterceptActive
    }

    private fun goBack(activity: FragmentActivity) {
        activity.onBackPressed()
    }

    /**
     * Compares the raw screen Y with the handle's on-screen span and accepts top+1 through bottom.
     * Example: top 500 with height 40 accepts 501 to 540. A null event gives y = -1.
     */
    private fun isEventInsideView(event: MotionEvent?): Boolean {
        val location = IntArray(2)
        binding.handler.getLocationOnScreen(location)
        val top: Int = location[1]
        val bottom: Int = top + binding.handler.measuredHeight
        val y = event?.rawY?.toInt() ?: -1
        return (!(top + 1 > y || y > bottom))
    }

    /**
     * On Android 13 and later, granular media permissions are checked. On Q through 12 the read
     * storage permission is checked, and before Q the write storage permission. Below 13, a
     * missing permission means nothing is loaded and nothing is requested.
     */
    private fun checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withActivity { activity ->
                checkMediaPermissions(activity)
            }
        } else {
            val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    perm
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                albumCollection.loadAlbums(enablePhoto, enableVideo, maxVideoDurationMs, videoMimeType)
            }
        }
    }

    /**
     * Collects each missing media permission. For either permission, when its stored flag is false
     * and the system offers no rationale, the settings dialog is shown and the method stops. A set
     * flag is cleared before the request goes out.
     */
    private fun checkMediaPermissions(activity: androidx.fragment.app.FragmentActivity) {
        val permissionsToRequest = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
            if (!AppPermissionUtils.getPermissionFlag(activity, Manifest.permission.READ_MEDIA_IMAGES)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                showPermissionDialog()
                return
            }
            if (AppPermissionUtils.getPermissionFlag(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                AppPermissionUtils.savePermissionFlagInBackground(
                    activity, Manifest.permission.READ_MEDIA_IMAGES, false
                )
            }
        }

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VIDEO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_VIDEO)
            if (!AppPermissionUtils.getPermissionFlag(activity, Manifest.permission.READ_MEDIA_VIDEO)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO)
            ) {
                showPermissionDialog()
                return
            }
            if (AppPermissionUtils.getPermissionFlag(activity, Manifest.permission.READ_MEDIA_VIDEO)) {
                AppPermissionUtils.savePermissionFlagInBackground(
                    activity, Manifest.permission.READ_MEDIA_VIDEO, false
                )
            }
        }

        // An empty list means both permissions are already granted, so albums load at once.
        // Otherwise the launcher result is handled in onPermissionsResult.
        if (permissionsToRequest.size > 0) {
            permissionLauncher.launch(permissionsToRequest.toTypedArray())
        } else {
            albumCollection.loadAlbums(enablePhoto, enableVideo, maxVideoDurationMs, videoMimeType)
        }
    }

    /**
     * Runs only when an activity is attached, since the permission requests need one.
     */
    internal fun loadCurrentAlbum() {
        withActivity { activity ->
            ensurePermissionsThenLoad(activity)
        }
    }

    /**
     * On Android 13 and later, images and then videos are asked for one at a time. A grant calls
     * loadCurrentAlbum again, which moves on to the next missing permission and finally loads
     * media. Refusal or a rationale shows the settings dialog.
     */
    private fun ensurePermissionsThenLoad(activity: androidx.fragment.app.FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtils.requestPermission(
                    activity, Manifest.permission.READ_MEDIA_IMAGES, permissionRequestCode,
                    PhotoPermissionCallbackA(this)
                )
                return
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtils.requestPermission(
                    activity, Manifest.permission.READ_MEDIA_VIDEO, permissionRequestCode,
                    PhotoPermissionCallbackB(this)
                )
                return
            }
            loadMediasFromCurrentAlbum()
        } else {
            val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(
                    activity,
                    perm
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                loadMediasFromCurrentAlbum()
            }
        }
    }

    /**
     * Uses the default album id when no album is set. Each call builds a fresh factory and
     * LiveData, and observes it with the view lifecycle owner so updates stop with the view.
     */
    private fun loadMediasFromCurrentAlbum() {
        context?.let { ctx ->
            val albumId = currentAlbum?.getId() ?: Album.DEFAULT_ALBUM_ID
            val factory = PhotoItemDataSourceFactory(
                ctx.contentResolver,
                albumId,
                enablePhoto,
                enableVideo,
                maxVideoDurationMs
            )
            // The builder receives 20 and 30 as its paging values.
            val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(30)
                .build()
            currentPagedListLive?.removeObservers(viewLifecycleOwner)
            val pagedListLive = LivePagedListBuilder(factory, config).build()
            currentPagedListLive = pagedListLive
            pagedListLive.observe(viewLifecycleOwner) { pagedList ->
                mediaAdapter?.submitList(pagedList)
            }
        }
    }

    /**
     * Reads row 0, so the cursor must hold at least one album.
     */
    private fun showFirstAlbum(cursor: Cursor) {
        cursor.moveToPosition(0)
        val album: Album = Album.fromCursor(cursor)
        setCurrentAlbum(album)
    }

    /**
     * Updates the label and loads media first, then slides the album panel up by its own height
     * and points the arrow down again.
     */
    private fun setCurrentAlbum(album: Album) {
        currentAlbum = album
        binding.tvAlbumName.text = album.getDisplayName(context)
        loadCurrentAlbum()

        binding.containerAlbum.animate()
            .translationY(-binding
                .containerAlbum.height.toFloat())
            .setDuration(300).start()
        setArrowRotation(0f)
    }

    /**
     * Any refused entry shows the settings dialog. If all are granted, the full check runs again
     * and now reaches loadAlbums.
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        if (map.containsValue(false)) {
            showPermissionDialog()
        } else {
            checkPermissionsAndLoad()
        }
    }

    /**
     * Runs after layout, when root height is known, replacing the screen-based margin set in
     * onViewCreated.
     */
    private fun updateDragLayoutMargins() {
        binding.layoutDrag.parentHeight = binding.root.height
        binding.layoutDrag.setMargin((binding.root.height - keyboardHeight).toFloat())
    }

    internal fun showPermissionDialog() {
        withActivity { activity ->
            showPermissionRationale(activity)
        }
    }

    /**
     * Setting the flag first lets onResume retry loading after the user returns from settings. The
     * confirm action opens app settings, and the other action does nothing.
     */
    private fun showPermissionRationale(activity: androidx.fragment.app.FragmentActivity) {
        permissionDialogShown = true
        TwineDialogHelper.showConfirmDialog(
            activity,
            "",
            getString(R.string.tw_recommend_user_allow_permissions),
            { view -> openAppSettings(activity, view) },
            { view -> ignoreDialogClick(view) }
        )
    }

    private fun openAppSettings(activity: androidx.fragment.app.FragmentActivity, v: View?) {
        TwineUtils.openAppSettings(activity)
    }

    private fun ignoreDialogClick(view: View?) {
        // ignore
    }

    /**
     * A hidden panel is shown, placed one height above and slid down. A shown panel at 0 slides
     * back up, and one left offset, for example by setCurrentAlbum, slides back down. The arrow
     * follows: 180 when open, 0 when closed.
     */
    private fun toggleAlbumPanel() {
        if (binding.containerAlbum.visibility != View.VISIBLE) {
            binding.containerAlbum.visibility = View.VISIBLE
            binding.containerAlbum.translationY = -binding.containerAlbum.height.toFloat()
            binding.containerAlbum.animate().translationY(0f).setDuration(300).start()
            setArrowRotation(180f)
        } else {
            if (binding.containerAlbum.translationY == 0f) {
                binding.containerAlbum.animate().translationY(-binding.containerAlbum.height.toFloat()).setDuration(300)
                    .start()
                setArrowRotation(0f)
            } else {
                binding.containerAlbum.animate().translationY(0f).setDuration(300).start()
                setArrowRotation(180f)
            }
        }
    }

    /**
     * The albums fragment renders the album list from this cursor.
     */
    private fun swapAlbumCursor(cursor: Cursor) {
        cursor.let { c -> albumsFragment?.setCursor(c) }
    }

    /**
     * Every arrow change animates over 300 ms, the same as the panel slides.
     */
    fun setArrowRotation(degree: Float) {
        binding.ivArrow.animate().rotation(degree).setDuration(300).start()
    }

    /**
     * With dragging, minimizes the drag layout, hides the album panel and resets the arrow.
     * Without dragging, it sends a back press to the activity instead.
     */
    fun collapseDragLayout() {
        if (enableDragging) {
            binding.layoutDrag.minimize()
            binding.containerAlbum.visibility = View.INVISIBLE
            setArrowRotation(0f)
        } else {
            withActivity { activity ->
                goBack(activity)
            }
        }
    }

    fun getMediaClickListener(): OnMediaClickListener? {
        return mediaClickListener
    }

    /**
     * Reports the drag layout's isMinimized state.
     */
    fun isDragLayoutMinimized(): Boolean {
        return binding.layoutDrag.isMinize
    }

    fun setMediaClickListener(mediaClickListener: OnMediaClickListener?) {
        this.mediaClickListener = mediaClickListener
    }

    /**
     * Grid layout manager whose vertical scrolling onOutsideTouch can switch off while the handle
     * is being dragged.
     */
    class PhotoGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        private var scrollEnabled = true

        fun setScrollEnabled(flag: Boolean) {
            this.scrollEnabled = flag
        }

        /**
         * Both this flag and the base class must allow vertical scrolling for the grid to move.
         */
        override fun canScrollVertically(): Boolean {
            return scrollEnabled && super.canScrollVertically()
        }

        /**
         * Any exception thrown during child layout is caught and logged under the "Error" tag
         * instead of propagating.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                Timber.tag("Error").e("Exception in RecyclerView happens")
            }
        }

        /**
         * Always false, so the grid never runs predictive item animations.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments, so onAttach keeps every flag at true.
         */
        @JvmStatic
        fun newInstance(): PhotoFragment {
            return PhotoFragment()
        }

        /**
         * The flags are stored under the keys below and read back in onAttach, so they survive the
         * fragment being recreated.
         */
        fun newInstanceWithArgs(
            enableDragging: Boolean,
            enableCapture: Boolean,
            enablePhoto: Boolean,
            enableVideo: Boolean
        ): PhotoFragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_ENABLE_DRAGGING, enableDragging)
                    putBoolean(KEY_ENABLE_CAPTURE, enableCapture)
                    putBoolean(KEY_ENABLE_PHOTO, enablePhoto)
                    putBoolean(KEY_ENABLE_VIDEO, enableVideo)
                }
            }
        }

        /**
         * These keys must match between newInstanceWithArgs and onAttach.
         */
        private const val KEY_ENABLE_DRAGGING = "KEY_ENABLE_DRAGGING"
        private const val KEY_ENABLE_CAPTURE = "KEY_ENABLE_CAPTURE"
        private const val KEY_ENABLE_PHOTO = "KEY_ENABLE_PHOTO"
        private const val KEY_ENABLE_VIDEO = "KEY_ENABLE_VIDEO"
    }

}
