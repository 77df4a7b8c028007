/*
 * Implements a chat message input bar that collects text, GIF, photo, video and audio input and
 * hands each one to an InputBarActionHandler as an InputBarData object. The constructor inflates
 * the layout and reads the enable flags from XML attributes. onFinishInflate then binds the views,
 * builds the sticker/keyboard controller, starts the GIF search and applies colors. The view is
 * its own LifecycleOwner: attaching to a window moves it to RESUMED and detaching moves it to
 * STOPPED, so the GIF LiveData observers receive updates only while the bar is attached. A
 * FragmentManager must be supplied before the audio features are used.
 */
package com.mingle.sticker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.ImageUtil;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.sticker.GiphyManagement;
import com.mingle.sticker.R;
import com.mingle.sticker.adapters.GiphyAdapter;
import com.mingle.sticker.data.Listing;
import com.mingle.sticker.data.NetworkState;
import com.mingle.sticker.data.Status;
import com.mingle.sticker.databinding.LayoutInputBarBinding;
import com.mingle.sticker.delegate.InputBarActionHandler;
import com.mingle.sticker.fragments.audio.RecordAudioDialogFragment;
import com.mingle.sticker.models.GiphyData;
import com.mingle.sticker.models.InputBarData;
import com.mingle.sticker.utils.KeyboardUtils;
import com.mingle.sticker.utils.Utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * A custom RelativeLayout that handles clicks and focus changes on its own children and serves as
 * the lifecycle owner for the LiveData it observes.
 */
public class StickerInputBar extends RelativeLayout implements View.OnClickListener,
    View.OnFocusChangeListener, LifecycleOwner {
  
  private LayoutInputBarBinding binding;
  private ViewGroup barContainer;
  /**
   * Feature flags start false and are overwritten from XML attributes in init; the public setters
   * change them later and then call updateViews.
   */
  private boolean textEnabled = false;
  private boolean giphyEnabled = false;
  private boolean photoVideoEnabled = false;
  private boolean enterKeyToSend = false;
  private boolean stickersEnabled = false;
  private boolean autoDelete = false;
  /**
   * Flash duration copied into outgoing text data; setIconColor and setBackgroundColor only
   * recolor while this is 0, and animateColors resets it to 0.
   */
  private int flashChatDuration = 0;
  private int audioDuration;
  private GiphyAdapter giphyAdapter;
  private StickersKeyboardController keyboardController;
  private RecordAudioDialogFragment audioDialog;
  private EmojiAppCompatEditText editTextMessage;
  private ImageView cameraButton;
  private ImageView stickerButton;
  private ImageView sendButton;
  private ImageView giphyButton;
  private StickerFrame stickerFrame;
  private FrameLayout keyboardContainer;
  private Lifecycle lifecycle;
  private FragmentManager fragmentManager;
  private InputBarActionHandler actionHandler;
  /**
   * Colors are cached so that later recoloring (applyIconColor, animateColors) can reuse them
   * without resolving resources again.
   */
  private int iconColor, backgroundColor, flashColor, activeColor;
  /**
   * Paths and names of the pending photo, video or audio attachment; resetInput sets them to "",
   * which onCameraClicked treats as "no attachment".
   */
  private String photoPath, photoName, videoPath, videoName, audioPath, audioName;

  public StickerInputBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, context);
  }

  private void init(AttributeSet attrs, Context context) {
    // The layout is inflated straight into this view, so all child views exist before
    // onFinishInflate runs.
    binding = LayoutInputBarBinding.inflate(LayoutInflater.from(context), this, true);
    iconColor = ThemeUtil.resolveColor(context, R.attr.inputBarIconColor);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerInputBar, 0, 0);
    textEnabled = a.getBoolean(R.styleable.StickerInputBar_enableText, false);
    photoVideoEnabled = a.getBoolean(R.styleable.StickerInputBar_enablePhotoAndVideo, false);
    // The enableAudio attribute sets giphyEnabled, which controls the visibility of the view bound
    // as giphyButton (the mic view) in updateViews.
    giphyEnabled = a.getBoolean(R.styleable.StickerInputBar_enableAudio, false);
    autoDelete = a.getBoolean(R.styleable.StickerInputBar_enableAutoDelete, false);
    stickersEnabled = a.getBoolean(R.styleable.StickerInputBar_enableGif, false);
    backgroundColor = ContextCompat.getColor(getContext(), com.mingle.global.R.color.input_bar_background);
    flashColor = ContextCompat.getColor(getContext(), com.mingle.global.R.color.flash_chat);

    activeColor = ContextCompat.getColor(getContext(), R.color.input_bar_active);
    // The TypedArray must be recycled after the last read; every attribute value has already been
    // copied into fields above.
    a.recycle();
  }

  /**
   * LifecycleRegistry steps through CREATED and STARTED to RESUMED, so the LiveData observers
   * added in observeGiphySearch become active here.
   */
  @Override protected void onAttachedToWindow() {
    ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    super.onAttachedToWindow();
  }

  /**
   * Stopping the lifecycle makes the observers inactive, and the shared Giphy data source is
   * invalidated so the next attach starts a new search.
   */
  @Override protected void onDetachedFromWindow() {
    ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    GiphyManagement.getInstance().invalidateDataSource();
    super.onDetachedFromWindow();
  }
  private void setupKeyboardController() {
    // Requires bindViews to have run first, because every view passed to the builder is read from
    // a field.
    keyboardController = new StickersKeyboardController.Builder(
        getContext().getApplicationContext())
        .setStickerFrame(stickerFrame)
        .setRootView(
            getRootView())
        .setStickerButton(stickerButton)
        .setEditText(
            editTextMessage)
        .setEmojiPanel(
            keyboardContainer)
        .setKeyboardPanel(
            binding.separatorLeft)
        .setEmojiButton(
            giphyButton)
        .setKeyboardButton(
            cameraButton)
        .setInputBar(this)
        .build();
    // The bar takes focus itself, so the message EditText starts unfocused and its focus listener
    // does not expand the input right away.
    setFocusableInTouchMode(true);
    requestFocus();
  }

  /**
   * Only valid after onFinishInflate, because keyboardController is null until
   * setupKeyboardController runs.
   */
  public StickersKeyboardController.KeyboardVisibilityChangeListener getTextKeyboardVisibleListener() {
    return keyboardController.internalListener;
  }

  public void setActiveColor(int color) {
    activeColor = color;
  }

  public void setIconColor(int color) {
    iconColor = color;
    if (flashChatDuration == 0) {
      applyIconColor(color);
    }
  }

  /**
   * Overrides View.setBackgroundColor to color the inner bar container rather than this view, and
   * then reapplies the colors without animation.
   */
  @Override public void setBackgroundColor(int color) {
    backgroundColor = color;
    barContainer.setBackgroundColor(color);
    if (flashChatDuration == 0) {
      animateColors(0);
    }
  }

  public void setFlashColor(int color) {
    flashColor = color;
  }

  public void setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  public void setInputBarActionHandler(InputBarActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  public void setEnableText(boolean isEnable) {
    textEnabled = isEnable;
    // Clearing the text also fires the text watcher, which updates the send button.
    if (!textEnabled) editTextMessage.setText("");
    updateViews();
  }

  public void setEnablePhotoAndVideo(boolean isEnable) {
    photoVideoEnabled = isEnable;
    updateViews();
  }

  /**
   * Requires setFragmentManager to have been called, because the transaction is started on
   * fragmentManager with no null check; the audio dialog is created lazily and embedded in
   * audio_container.
   */
  public void setEnableAudio(boolean isEnable) {
    giphyEnabled = isEnable;
    updateViews();
    if (audioDialog == null) createAudioDialog();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.audio_container, audioDialog);
    transaction.commit();
  }

  public void setEnableAutoDelete(boolean visile) {
    autoDelete = visile;
    // The flag is only forwarded when the dialog already exists; createAudioDialog does not apply
    // it.
    if (audioDialog != null) audioDialog.setToggleVisible(visile);
  }

  public int getFlashChatDuration() {
    return flashChatDuration;
  }

  public boolean getEnableAutoDelete() {
    return autoDelete;
  }

  public void setEnterKeyToSend(boolean active) {
    enterKeyToSend = active;
    if (editTextMessage != null) {
      // With IME_ACTION_SEND on a single-line field, Enter fires editorActionListener instead of
      // inserting a newline.
      if (active) {
        editTextMessage.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editTextMessage.setSingleLine(true);
      } else {
        editTextMessage.setImeOptions(EditorInfo.IME_ACTION_NONE);
        editTextMessage.setSingleLine(false);
      }
    }
  }

  public EmojiAppCompatEditText getEditTextMessage() {
    return editTextMessage;
  }

  public void setHint(String hint) {
    editTextMessage.setHint(hint);
  }

  private void setupGiphy() {
    // The GIF list, adapter and search stream are created only when Utils reports Giphy enabled,
    // so giphyAdapter stays null otherwise.
    if (Utils.isGiphyEnabled(getContext())) {
      ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider();
      RequestBuilder imgModelRequest = Glide.with(this).asDrawable();
      giphyAdapter = new GiphyAdapter(sizeProvider, imgModelRequest, this::onGifSelected);
      binding.actionQuickReply.setLayoutManager(
          new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      binding.actionQuickReply.setAdapter(giphyAdapter);
      observeGiphySearch();
    }
  }

  private void observeGiphySearch() {
    // Caption edits are debounced by 500 ms and moved to the main thread, where they clear the old
    // results and become query strings. Each query is turned into a Listing by searchGiphy, and
    // the LiveData wrapper subscribes only while this lifecycle is active.
    LiveData<Listing<GiphyData>> searchData =
        Transformations.map(
            LiveDataReactiveStreams.fromPublisher(
                RxTextView.textChanges(binding.mGifCaption)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::resetGiphyList)
                    .map(CharSequence::toString)
                    .toFlowable(BackpressureStrategy.MISSING)
            ),
            StickerInputBar::searchGiphy
        );
    // switchMap drops the previous Listing's paged list and network state whenever a new query
    // produces a new Listing.
    Transformations.switchMap(searchData, Listing::getPagedList).observe(this, giphyAdapter::submitList);
    Transformations.switchMap(searchData, Listing::getNetworkState).observe(this, this::onNetworkStateChanged);
  }

  private static Listing<GiphyData> searchGiphy(String query) {
    return GiphyManagement.getInstance().searchGifs(query);
  }

  /**
   * The argument is ignored; submitting null empties the list before the new query's pages arrive.
   */
  private void resetGiphyList(CharSequence charSequence) {
    giphyAdapter.submitList(null);
  }

  private void onNetworkStateChanged(NetworkState networkState) {
    // The spinner shows only when the GIF list is on screen and the load status is RUNNING.
    binding.actionProgress.setVisibility(
        binding.actionQuickReply.getVisibility() == VISIBLE
            && networkState.getStatus() == Status.RUNNING ? VISIBLE : GONE);
  }

  /**
   * Returns 0 whatever happens, and the panel closes only when a handler received the GIF.
   */
  private Integer onGifSelected(GiphyData giphyData) {
    if (actionHandler != null) {
      actionHandler.sendGif(giphyData);
      setGiphyPanelVisible(false);
    }
    return 0;
  }

  private void setGiphyPanelVisible(boolean isVisible) {
    // The GIF header and list replace the normal message row, and the send-enabled state in the
    // handler follows the panel's visibility.
    binding.flHeader.setVisibility(isVisible ? VISIBLE : GONE);
    binding.actionQuickReply.setVisibility(isVisible ? VISIBLE : GONE);
    binding.messageInputGlobal.setVisibility(!isVisible ? VISIBLE : GONE);
    if (actionHandler != null) actionHandler.setSendEnabled(isVisible);
    if (isVisible) {
      ThemeUtil.tintDrawable(binding.actionGif, R.drawable.ic_gif, activeColor, true);
      KeyboardUtils.showKeyboard(getContext(), binding.mGifCaption);
      // Opening the GIF panel also collapses any sticker, keyboard or emoji panel through
      // hideExpandedPanel.
      hideExpandedPanel();
    } else {
      ThemeUtil.tintDrawable(binding.actionGif, R.drawable.ic_gif, iconColor, true);
      KeyboardUtils.showKeyboard(getContext(), binding.messageInput);
    }
  }

  private void createAudioDialog() {
    // The listener is attached here so that finished recordings reach audioListener and become
    // AUDIO data.
    audioDialog = RecordAudioDialogFragment.newInstance(90);
    audioDialog.setCancelable(true);
    audioDialog.setInteractionListener(audioListener);
    audioDialog.setActiveColor(activeColor);
  }

  private void bindViews() {
    barContainer = binding.toolBottom;
    editTextMessage = binding.messageInput;
    // The field names do not match the binding ids: cameraButton holds actionAttachment and
    // giphyButton holds actionMic.
    cameraButton = binding.actionAttachment;
    stickerButton = binding.actionEmoticon;
    sendButton = binding.actionSend;
    giphyButton = binding.actionMic;
    stickerFrame = binding.stickerFrame;
    keyboardContainer = binding.frameContainer;
  }

  private void setupListeners() {
    binding.actionIcon.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    // The text watcher and the focus listener both drive setInputExpanded, so typing or focusing
    // the field collapses the action buttons.
    editTextMessage.addTextChangedListener(textWatcher);
    editTextMessage.setOnEditorActionListener(editorActionListener);
    editTextMessage.setOnFocusChangeListener(this);
    editTextMessage.setOnClickListener(this);
    binding.actionGif.setOnClickListener(this);
    binding.mGifExpand.setOnClickListener(this);
  }

  private void updateSendButton() {
    // The send button is hidden when the text is blank after trimming. For example, "  " hides it
    // and " hi " shows it.
    if (editTextMessage.getText() != null && editTextMessage.getText().toString().trim().isEmpty()) {
      sendButton.setVisibility(GONE);
    } else {
      sendButton.setVisibility(VISIBLE);
    }
  }

  private void applyIconColor(int color) {
    keyboardController.setInactiveColor(color);
    keyboardController.setActiveColor(activeColor);
    // The sticker icon keeps the active color while the sticker frame is open, so an open panel
    // stays highlighted.
    if (stickerFrame.getVisibility() == VISIBLE) {
      keyboardController.applyIconTheme(stickerButton,
          keyboardController.getStickerIcon(), activeColor);
    } else {
      keyboardController.applyIconTheme(stickerButton,
          keyboardController.getStickerIcon(), color);
    }
    // Send, close and progress always use activeColor; the remaining icons use the inactive color
    // passed in.
    ThemeUtil.tintDrawable(sendButton, R.drawable.ic_send, activeColor, true);
    ThemeUtil.tintDrawable(binding.mGifExpand, R.drawable.ic_close, activeColor, true);
    ThemeUtil.tintDrawable(cameraButton, R.drawable.ic_camera, color, true);
    ThemeUtil.tintDrawable(giphyButton, R.drawable.ic_mic, color, true);
    ThemeUtil.tintDrawable(binding.actionIcon, R.drawable.ic_expand, color, true);
    ThemeUtil.tintDrawable(binding.actionGif, R.drawable.ic_gif, color, true);
    binding.actionProgress.getIndeterminateDrawable()
        .setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
  }

  protected void updateViews() {
    if (textEnabled) {
      editTextMessage.setVisibility(VISIBLE);
      stickerButton.setVisibility(VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the row's layout space when text input is disabled.
      editTextMessage.setVisibility(INVISIBLE);
      stickerButton.setVisibility(INVISIBLE);
    }
    updateSendButton();
    if (giphyEnabled) {
      giphyButton.setVisibility(VISIBLE);
    } else {
      giphyButton.setVisibility(GONE);
    }
    if (photoVideoEnabled) {
      cameraButton.setVisibility(VISIBLE);
    } else {
      cameraButton.setVisibility(GONE);
    }
    binding.actionGif.setVisibility(stickersEnabled ? VISIBLE : GONE);
    // actionIcon is always hidden here, which puts the bar back in the collapsed state that
    // setInputExpanded checks.
    binding.actionIcon.setVisibility(GONE);
  }

  // Expanding hides the action buttons and shows the expand button; collapsing restores them.
  private void setInputExpanded(boolean type) {
    // The visibility check stops the transition from restarting on every keystroke, because the
    // text watcher calls this on each change.
    if (type && binding.actionIcon.getVisibility() == GONE) {
      Transition transition = new ChangeBounds();
      transition.setDuration(300);
      TransitionManager.beginDelayedTransition(binding.messageInputGlobal, transition);
      // Every child of contentView is hidden, whether or not it was visible before; collapsing
      // restores them through updateViews.
      for (int i = 0; i < binding.contentView.getChildCount(); i++) {
        View v = binding.contentView.getChildAt(i);
        if (v != null) v.setVisibility(GONE);
      }
      binding.actionIcon.setVisibility(VISIBLE);
    } else if (!type & binding.actionIcon.getVisibility() == VISIBLE) {
      Transition transition = new ChangeBounds();
      transition.setDuration(300);
      TransitionManager.beginDelayedTransition(binding.messageInputGlobal, transition);
      updateViews();
      if (giphyEnabled) giphyButton.setVisibility(VISIBLE);
    }
  }

  public void showEmojiPanel() {
    stickerFrame.addEmojiFragment();
  }

  /**
   * Created lazily because onAttachedToWindow and the LiveData observers can ask for it before any
   * other setup code runs.
   */
  @Override @NonNull public Lifecycle getLifecycle() {
    if (lifecycle == null) {
      lifecycle = new LifecycleRegistry(this);
    }
    return lifecycle;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Setup order matters: bindViews fills the fields, the controller and listeners use those
    // fields, and animateColors needs both barContainer and keyboardController.
    if (binding != null) {
      bindViews();
      setupKeyboardController();
      setupGiphy();
      setupListeners();
      updateViews();
      animateColors(0);
    }
  }

  public void resetInput() {
    // The watcher is removed while clearing so the reset neither expands the input nor runs the
    // send-button logic.
    editTextMessage.removeTextChangedListener(textWatcher);
    editTextMessage.setText("");
    editTextMessage.addTextChangedListener(textWatcher);
    photoPath = "";
    photoName = "";
    videoPath = "";
    videoName = "";
    audioPath = "";
    audioName = "";
    sendButton.setVisibility(GONE);
  }

  public void onMediaResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // When both extras are present, video wins. data must be non-null whenever resultCode is
      // RESULT_OK, because it is read without a check.
      String path = data.getStringExtra("video_path");
      String photo = data.getStringExtra("photo_path");
      boolean autoDelete = data.getBooleanExtra("auto_delete", false);
      if (!TextUtils.isEmpty(path)) {
        videoPath = path;
        videoName = FileUtil.randomName();
        if (actionHandler != null) {
          InputBarData videoData = new InputBarData(InputBarData.Type.VIDEO);
          videoData.setFlashDuration(flashChatDuration);
          videoData.setTextContent(editTextMessage.getText().toString());
          videoData.setVideoPath(videoPath);
          videoData.setVideoName(videoName);
          // This second call overrides the flashChatDuration set above: the result's auto_delete
          // extra gives 20, otherwise 0.
          videoData.setFlashDuration(autoDelete ? 20 : 0);
          actionHandler.applyInputBarData(videoData);
        }
      } else if (!TextUtils.isEmpty(photo)) {
        // The image is prepared before its path is stored, and the generated name gets a .jpg
        // suffix.
        ImageUtil.prepareImage(getContext(), photo);
        photoPath = photo;
        photoName = FileUtil.randomName() + ".jpg";
        if (actionHandler != null) {

          InputBarData photoData = new InputBarData(InputBarData.Type.PHOTO);
          photoData.setFlashDuration(flashChatDuration);
          photoData.setTextContent(editTextMessage.getText().toString());
          photoData.setPhotoPath(photoPath);
          photoData.setPhotoName(photoName);
          photoData.setFlashDuration(autoDelete ? 20 : 0);
          actionHandler.applyInputBarData(photoData);
        }
      }
      updateViews();
    }
  }

  public void showRecordAudioDialog() {
    if (audioDialog == null) createAudioDialog();
    // executePendingTransactions makes sure the dialog is attached before reset is called below.
    if (fragmentManager != null && !audioDialog.isVisible()) {
      audioDialog.show(fragmentManager, RecordAudioDialogFragment.class.getSimpleName());
      fragmentManager.executePendingTransactions();
    }
    if (audioDialog != null) audioDialog.reset();
  }

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    // Every edit expands the input (this is a no-op once it is expanded) and re-checks whether the
    // send button should show.
    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      setInputExpanded(true);
      updateSendButton();
    }

    @Override public void afterTextChanged(Editable editable) {
    }
  };

  private void onColorAnimationUpdate(float[] hsv, float[] start, float[] end, ValueAnimator animation) {
    // Each HSV channel is interpolated linearly. For example, hue 0 to 240 at fraction 0.5 gives
    // 120.
    hsv[0] = start[0] + (end[0] - start[0]) * animation.getAnimatedFraction();
    hsv[1] = start[1] + (end[1] - start[1]) * animation.getAnimatedFraction();
    hsv[2] = start[2] + (end[2] - start[2]) * animation.getAnimatedFraction();
    // The icons and the text color are reapplied on every frame so they stay consistent with the
    // changing background.
    barContainer.setBackgroundColor(Color.HSVToColor(hsv));
    applyIconColor(iconColor);
    editTextMessage.setTextColor(ContextCompat.getColor(getContext(), com.mingle.global.R.color.input_text));
  }

  // Animates the bar background from the flash color to the background color.
  public void animateColors(int duration) {
    // The flash state is cleared first, so later setIconColor and setBackgroundColor calls recolor
    // immediately.
    flashChatDuration = 0;
    float[] hsv = new float[3];
    float[] start = new float[3];
    Color.colorToHSV(flashColor, hsv);
    Color.colorToHSV(backgroundColor, start);
    float[] end = new float[3];
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(duration);
    animator.setRepeatCount(0);
    // The argument order makes the new array receive the output, with the flash color's HSV as the
    // start and the background's HSV as the end. With a duration of 0, the animator jumps straight
    // to the background color.
    animator.addUpdateListener(valueAnimator -> onColorAnimationUpdate(end, hsv, start, valueAnimator));
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each finished color animation asks the handler to hide its panels, including the
        // zero-length one run during setup.
        if (actionHandler != null) actionHandler.hidePanels();
      }
    });
    animator.start();
  }

  private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override public boolean onEditorAction(TextView v, int action, KeyEvent event) {
      // SEND and DONE are consumed (true) even when the text is blank, so the IME takes no further
      // action. Other actions return false and fall through to the default handling.
      if (enterKeyToSend && (action == EditorInfo.IME_ACTION_SEND
          || action == EditorInfo.IME_ACTION_DONE)) {
        if (actionHandler != null && editTextMessage.getText() != null
            && !editTextMessage.getText().toString().trim().isEmpty()) {
          InputBarData textData = new InputBarData(InputBarData.Type.TEXT);
          textData.setFlashDuration(flashChatDuration);
          textData.setTextContent(editTextMessage.getText().toString().trim());
          actionHandler.applyInputBarData(textData);
        }
        return true;
      }
      return false;
    }
  };

  public void setLockedHint(String hint) {
    editTextMessage.setHint(hint);
    // Locking collapses the input back to the action buttons before the bar is disabled.
    setInputExpanded(false);
    setEnabled(false);
  }

  public void restoreInput() {
    // Restores the default hint string and re-enables the bar; the expanded state is left as it
    // is.
    editTextMessage.setHint(getContext().getString(com.mingle.global.R.string.input_hint));
    setEnabled(true);
  }

  private final RecordAudioDialogFragment.OnInteractionListener audioListener =
      new RecordAudioDialogFragment.OnInteractionListener() {
        // The auto-delete flag comes from the dialog, not the field: true gives a flash duration
        // of 20, false gives 0. The audio file name gets an .m4a suffix.
        @Override public void onAudioRecorded(String path, int duration, boolean autoDelete) {
          audioPath = path;
          audioName = FileUtil.randomName() + ".m4a";
          audioDuration = duration;
          if (actionHandler != null) {
            InputBarData inputBarData = new InputBarData(InputBarData.Type.AUDIO);
            inputBarData.setFlashDuration(autoDelete ? 20 : 0);
            if (editTextMessage.getText() != null) {
              inputBarData.setTextContent(editTextMessage.getText().toString());
            }
            inputBarData.setAudioPath(audioPath);
            inputBarData.setAudioName(audioName);
            inputBarData.setAudioDurationInMillisecond(audioDuration);
            actionHandler.applyInputBarData(inputBarData);
          }
        }

        @Override public void onToggleClicked(View view) {
          if (actionHandler != null) {
            actionHandler.onAttachClicked(view);
          }
        }
      };

  /**
   * Gaining focus expands the input and losing focus collapses it.
   */
  @Override public void onFocusChange(View view, boolean b) {
    setInputExpanded(b);
  }

  public void onCameraClicked() {
    // Only one attachment is allowed. An existing photo path, then an existing video path, makes
    // the handler show a limit message with count 1; otherwise the handler clears the input.
    if (!TextUtils.isEmpty(photoPath)) {
      if (actionHandler != null) {
        String message = getContext().getString(com.mingle.global.R.string.max_photo_attachments, 1);
        actionHandler.setInputText(message);
      }
    } else if (!TextUtils.isEmpty(videoPath)) {
      if (actionHandler != null) {
        String message = getContext().getString(com.mingle.global.R.string.max_video_attachments, 1);
        actionHandler.setInputText(message);
      }
    } else {
      if (actionHandler != null) actionHandler.clearInput();
    }
  }

  @Override public void onClick(View view) {
    if (view == cameraButton) {
      onCameraClicked();
    } else if (view == sendButton) {
      // The limit is applied to the untrimmed length: 500 characters pass and 501 are rejected
      // with a message.
      if (editTextMessage.getText() != null && editTextMessage.getText().toString().length() > 500) {
        if (actionHandler != null) {
          String message = getContext().getString(com.mingle.global.R.string.max_message_length, 500);
          actionHandler.setInputText(message);
        }
        return;
      }
      // The text is sent trimmed, and the input is not cleared here; clearing is left to
      // resetInput or the handler.
      if (actionHandler != null && editTextMessage.getText() != null
          && !editTextMessage.getText().toString().trim().isEmpty()) {
        InputBarData textData = new InputBarData(InputBarData.Type.TEXT);
        textData.setFlashDuration(flashChatDuration);
        textData.setTextContent(editTextMessage.getText().toString().trim());
        actionHandler.applyInputBarData(textData);
      }
    } else if (view == binding.actionIcon) {
      setInputExpanded(false);
    } else if (view == editTextMessage) {
      setInputExpanded(true);
    } else if (view == binding.mGifExpand) {
      // The spinner is hidden explicitly because onNetworkStateChanged only reacts to new state
      // values.
      binding.actionProgress.setVisibility(GONE);
      setGiphyPanelVisible(false);
    } else if (view == binding.actionGif) {
      setGiphyPanelVisible(true);
    }
  }

  public boolean closeKeyboardPanel() {
    binding.separatorLeft.setVisibility(GONE);
    // The return value does not depend on the panel: it reports whether the handler says the input
    // is empty.
    return actionHandler != null && actionHandler.isInputEmpty();
  }

  public boolean isGiphyPanelVisible() {
    return binding.actionQuickReply.getVisibility() == VISIBLE;
  }

  public boolean closeKeyboardContainer() {
    // Returns whether the emoji container was open before it was hidden.
    boolean isVisible = keyboardContainer.getVisibility() == VISIBLE;
    keyboardContainer.setVisibility(GONE);
    return isVisible;
  }

  public boolean hideExpandedPanel() {
    // Short-circuit order: if the controller handles the back press, the two later closers do not
    // run.
    return keyboardController.handleBackPress() || closeKeyboardPanel() || closeKeyboardContainer();
  }

  public boolean isPanelOpen() {
    // A panel counts as open when any one of the sticker frame, the keyboard panel view or the
    // emoji container is visible.
    return stickerFrame.getVisibility() == VISIBLE || binding.separatorLeft.getVisibility() == VISIBLE
        || keyboardContainer.getVisibility() == VISIBLE;
  }

  public void hideStickerFrame() {
    // The emoji fragment is added again after the sticker frame is hidden.
    stickerFrame.setVisibility(GONE);
    showEmojiPanel();
  }

  /**
   * These package-private hooks route panel events: keyboard shown goes to the camera logic, emoji
   * shown opens the audio dialog, and both hides close their panels.
   */
  void onKeyboardPanelShown() {
    onCameraClicked();
  }

  void onKeyboardPanelHidden() {
    closeKeyboardPanel();
  }

  void onEmojiPanelShown() {
    showRecordAudioDialog();
  }

  void onEmojiPanelHidden() {
    closeKeyboardContainer();
  }
}
