/*
 * Coordinates a chat input's soft keyboard with three alternative panels: a sticker frame, an
 * emoji panel and a keyboard panel. Builder creates the controller, attaches click listeners to
 * the buttons and stores every view as a weak reference. Each button click hides the other panels
 * and asks the system to hide the soft keyboard. It then opens its own panel only once the
 * keyboard is reported closed. Keyboard reports arrive through internalListener, which records the
 * open state and height, saves the height and sizes panels to it. The panelVisible, keyboardOpen
 * and keyboardHeight fields and a one-shot hideCallback carry state between these steps.
 */
package com.mingle.sticker.widget;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.mingle.global.utils.ThemeUtil;
import com.mingle.sticker.R;
import com.mingle.sticker.adapters.emoji.EmojiAdapter;
import com.mingle.sticker.utils.KeyboardUtils;
import com.mingle.sticker.utils.PixelUtil;
import com.mingle.sticker.utils.SharedPrefHelper;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

import java.lang.ref.WeakReference;

public class StickersKeyboardController {

    private final String tag = StickersKeyboardController.class.getSimpleName();
    private final Context context;

    /**
     * Views are held weakly, so a get() may return null once they are collected; that is why
     * callers test it before touching a view.
     */
    private WeakReference<EditText> editTextRef;
    private WeakReference<View> rootViewRef;
    private WeakReference<View> stickerPanelRef;

    /**
     * True while the sticker frame is shown; only setStickerFrameVisible changes it, and back
     * handling and the sticker button read it.
     */
    private boolean panelVisible;
    private boolean emojiShown;
    /**
     * Open state from the last keyboard report; hideKeyboard uses it to decide between running its
     * callback at once and waiting for a close report.
     */
    private boolean keyboardOpen;
    /**
     * Keyboard height in pixels from the last report in which the keyboard was open; a close
     * report leaves it unchanged, so panels opened afterwards can still match it.
     */
    private int keyboardHeight;

    private WeakReference<View> keyboardPanelRef;
    private WeakReference<ImageView> keyboardButtonRef;
    private WeakReference<ImageView> emojiButtonRef;
    private WeakReference<ImageView> stickerButtonRef;
    private WeakReference<StickerInputBar> inputBarRef;
    private WeakReference<View> stickerFrameRef;

    /**
     * Tints for a button whose panel is shown (active) or hidden (inactive); both stay 0 until
     * their setters are called.
     */
    private int activeColor;
    private int inactiveColor;
    private final Handler handler = new Handler();

    /**
     * One-shot action for the next report that the keyboard closed; onKeyboardVisibilityChanged
     * runs it and then clears it.
     */
    private KeyboardHideCallback hideCallback;
    private KeyboardVisibilityChangeListener visibilityListener;

    private KeyboardVisibilityChangeIntentListener intentListener;

    private final String placeholder = "";

    private final int actionBarHeight;

    private final int stickerIcon = R.drawable.ic_sticker;
    private final int emojiIcon = R.drawable.ic_emoji;
    private final int keyboardIcon = R.drawable.ic_keyboard;

    /**
     * Button tint changes go through here, pairing an icon resource with the colour for the
     * current state.
     */
    public void applyIconTheme(final ImageView imageView, final int emojiIcon, final int activeColor) {
        ThemeUtil.applyIconTint(imageView, emojiIcon, activeColor, true);
    }

    public int getEmojiIcon() {
        return emojiIcon;
    }

    public int getStickerIcon() {
        return stickerIcon;
    }

    /**
     * Returns true when the press was consumed by closing the sticker frame; otherwise it returns
     * false and leaves the back press to the caller.
     */
    public boolean handleBackPress() {
        if (panelVisible) {
            setStickerFrameVisible(false);
            return true;
        }
        return false;
    }

    public interface KeyboardHideCallback {
        void onHidden();
    }

    /**
     * Runs callback after the soft keyboard is hidden. With no root view nothing happens and the
     * callback never runs. If the keyboard is already closed, the callback runs immediately.
     * Otherwise it is parked in hideCallback and fires when a close report arrives.
     */
    private void hideKeyboard(final Context context, final KeyboardHideCallback callback) {
        if (rootViewRef == null) {
            return;
        }

        if (!keyboardOpen) {
            callback.onHidden();
            return;
        }

        hideCallback = callback;

        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method is not active no hide request is sent, but the callback stays
        // stored and runs on a later close report.
        if (!inputMethodManager.isActive()) {
            return;
        }

        // The hide request uses the sticker frame's window token; without a live sticker frame no
        // request is sent and the stored callback keeps waiting.
        if (stickerFrameRef != null && stickerFrameRef.get() != null) {
            inputMethodManager.hideSoftInputFromWindow(stickerFrameRef.get().getWindowToken(), 0);
        }
    }

    public void setInactiveColor(final int inactiveColor) {
        this.inactiveColor = inactiveColor;
    }

    public static interface KeyboardVisibilityChangeIntentListener {
        public void onIntent();
    }


    public static interface KeyboardVisibilityChangeListener {

        public void onVisibilityChanged(boolean visible);
        public void onKeyboardHeightChanged(boolean open, int height);
    }

    public static final class Builder {

        private final Context context;
        private StickerInputBar inputBar;
        private EditText editText;
        private View rootView;
        private ImageView stickerButton;
        private View stickerFrame;
        private ImageView emojiButton;
        private View emojiPanel;
        private ImageView keyboardButton;
        private View keyboardPanel;

        public Builder(final Context context) {
            this.context = context;
        }

        /**
         * Passes on only the parts that were set, so an omitted view leaves its reference null in
         * the controller. Setting the edit text after the sticker frame is enough, because the
         * emoji listener reads editTextRef at click time.
         */
        public StickersKeyboardController build() {
            final StickersKeyboardController layoutController = new StickersKeyboardController(context);

            if (inputBar != null) {
                layoutController.setInputBar(inputBar);
            }
            if (rootView != null) {
                layoutController.setRootView(rootView);
            }

            if (stickerFrame != null) {
                layoutController.setStickerFrame(stickerFrame);
            }
            if (emojiPanel != null) {
                layoutController.setEmojiPanel(emojiPanel);
            }

            if (keyboardPanel != null) {
                layoutController.setKeyboardPanel(keyboardPanel);
            }

            if (editText != null) {
                layoutController.setEditText(editText);
            }

            if (stickerButton != null) {
                layoutController.setStickerButton(stickerButton);
            }

            if (emojiButton != null) {
                layoutController.setEmojiButton(emojiButton);
            }

            if (keyboardButton != null) {
                layoutController.setKeyboardButton(keyboardButton);
            }

            return layoutController;
        }

        public Builder setKeyboardButton(final ImageView keyboardButton) {
            this.keyboardButton = keyboardButton;
            return this;
        }

        public Builder setEditText(final EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setRootView(final View rootView) {
            this.rootView = rootView;
            return this;
        }
        public Builder setInputBar(final StickerInputBar inputBar) {
            this.inputBar = inputBar;
            return this;
        }


        public Builder setKeyboardPanel(final View keyboardPanel) {
            this.keyboardPanel=keyboardPanel;
            return this;
        }

        public Builder setStickerButton(final ImageView stickerButton) {
            this.stickerButton = stickerButton;
            return this;
        }

        public Builder setStickerFrame(final View stickerFrame) {
            this.stickerFrame = stickerFrame;
            return this;
        }

        public Builder setEmojiButton(final ImageView emojiButton) {
            this.emojiButton = emojiButton;
            return this;
        }

        public Builder setEmojiPanel(final View emojiPanel) {
            this.emojiPanel = emojiPanel;
            return this;
        }
    }

    private StickersKeyboardController(final Context context) {
        this.context = context;
        // Obtain action bar height
        final TypedValue typedValue = new TypedValue();
        // The theme's actionBarSize is converted to pixels; for example, 56dp on a density-2.0
        // screen gives 112. If the theme lacks the attribute, 48dp is converted instead.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = PixelUtil.dpToPx(context, 48);
        }
    }

    private void showStickerPanel() {
        toggleStickerPanel(true);
    }

    /**
     * Closes the sticker frame and emoji panel, then shows the keyboard panel once the soft
     * keyboard is down, or at once if it is already closed.
     */
    private void onKeyboardButtonClick(final View v) {
        setStickerFrameVisible(false);
        toggleEmojiPanel(false);

        if (rootViewRef != null && rootViewRef.get() != null && context != null) {
            hideKeyboard(context, new KeyboardHideCallback() {
                @Override
                public void onHidden() {
                    showStickerPanel();
                }
            });
        }
    }

    // Emoji panel
    private void showEmojiPanel() {
        toggleEmojiPanel(true);
    }

    /**
     * Closes the sticker frame and keyboard panel, then shows the emoji panel once the soft
     * keyboard is down, or at once if it is already closed.
     */
    private void onEmojiButtonClick(final View v) {
        setStickerFrameVisible(false);
        toggleStickerPanel(false);

        if (rootViewRef != null && rootViewRef.get() != null && context != null) {
            hideKeyboard(context, new KeyboardHideCallback() {
                @Override
                public void onHidden() {
                    showEmojiPanel();
                }
            });
        }
    }

    /**
     * Opening the keyboard closes all three panels and resets their button tints, so only the
     * keyboard sits under the input. Closing it restores the sticker icon and then fires any
     * waiting hideCallback, which is how a button click finally opens its panel.
     */
    private void onKeyboardVisibilityChanged(final boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onKeyboardHeightChanged(visible, keyboardHeight);
        }
        if (context != null) {
            // The frame is resized before the callback below runs, so a panel the callback shows
            // already has the new height.
            syncStickerFrameHeight();
            if (visible) {
                applyIconTheme(emojiButtonRef.get(), getEmojiIcon(), inactiveColor);
                setStickerFrameVisible(false);
                toggleEmojiPanel(false);
                toggleStickerPanel(false);
            } else {
                if (stickerButtonRef != null && stickerButtonRef.get() != null) {
                    stickerButtonRef.get().setImageResource(stickerIcon);
                }
            }
        }
        if (!visible) {
            // Clearing after one run keeps later close reports from reopening the panel.
            if (hideCallback != null) {
                hideCallback.onHidden();
                hideCallback = null;
            }
        }
    }

    /**
     * Receives keyboard reports; StickersKeyboardLayout.setKeyboardVisibilityChangeListener
     * accepts this type.
     */
    public KeyboardVisibilityChangeListener internalListener = new KeyboardVisibilityChangeListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visible);
            }
        }

        @Override
        public void onKeyboardHeightChanged(final boolean open, final int height) {
            // Only a positive height is saved, so a close report with height 0 never overwrites
            // the stored keyboard size.
            if (height > 0) {
                SharedPrefHelper.saveIntAsync(context, "prefs_key_keyboard_height", height);
            }
            // Only open reports update keyboardHeight, so a close keeps the last measured height
            // for sizing panels.
            if (open) {
                keyboardHeight = height;
            }
            keyboardOpen = open;
            // Both fields are set before the handler runs, because the handler reads
            // keyboardHeight and later hideKeyboard calls read keyboardOpen.
            onKeyboardVisibilityChanged(open);
        }
    };

    public void setActiveColor(int color) {
        activeColor = color;
    }

    private void setKeyboardButton(final ImageView imageView) {
        keyboardButtonRef = new WeakReference<>(imageView);

        if (context != null) {
            // With a null context the button gets no click handler.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onKeyboardButtonClick(v);
                }
            });
        }
    }

    /**
     * Shows or hides the view stored as the keyboard panel and tints the keyboard button; nothing
     * happens unless both views are still alive. Showing first sizes the panel to the keyboard
     * height, and each change is passed to the input bar.
     */
    private void toggleStickerPanel(boolean show) {
        if (keyboardButtonRef == null || keyboardButtonRef.get() == null) {
            return;
        }
        if (keyboardPanelRef == null || keyboardPanelRef.get() == null) {
            return;
        }

        keyboardPanelRef.get().setVisibility(show ? View.VISIBLE : View.GONE);
        applyIconTheme(keyboardButtonRef.get(), keyboardIcon, show ? activeColor : inactiveColor);

        if (show) {
            sizeKeyboardPanel();
            inputBarRef.get().onKeyboardPanelShown();
        } else {
            inputBarRef.get().onKeyboardPanelHidden();
        }
    }

    private void setEditText(final EditText editText) {
        editTextRef = new WeakReference<>(editText);
    }

    private void setRootView(View view) {
        this.rootViewRef = new WeakReference<>(view);

    }
    private void setInputBar(final StickerInputBar inputBar) {
        inputBarRef= new WeakReference<>(inputBar);
    }

    private void setKeyboardPanel(final View keyboardPanel) {
        keyboardPanelRef = new WeakReference<>(keyboardPanel);
    }


    private void setStickerButton(final ImageView stickerButton) {
        this.stickerButtonRef=new WeakReference<>(stickerButton);

        if(context!=null){
            stickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleEmojiPanel(false);
                    toggleStickerPanel(false);
                    if(intentListener!=null){
                        intentListener.onIntent();
                    }
                    // With the frame already showing, the button only re-tints to inactive and
                    // calls hideSoftKeyboard; panelVisible and the frame's visibility stay as they
                    // are.
                    if(panelVisible){
                        hideSoftKeyboard();
                        applyIconTheme(stickerButton, getStickerIcon(), inactiveColor);
                    }else{
                        applyIconTheme(stickerButton, getStickerIcon(), activeColor);
                        if(rootViewRef!=null && rootViewRef.get()!=null){
                            // When the soft keyboard is up, the frame opens only after the close
                            // report, so the two never share the space; otherwise it opens now.
                            // Without a root view the click does nothing further.
                            if(keyboardOpen){
                                if (context != null) {
                                    hideKeyboard(context, new KeyboardHideCallback() {
                                        @Override
                                        public void onHidden() {
                                            setStickerFrameVisible(true);
                                        }
                                    });
                                }
                            }else{
                                setStickerFrameVisible(true);
                            }
                        }
                    }
                }
            });
        }
    }

    private void setStickerFrame(final View stickerFrame) {
        stickerFrameRef = new WeakReference<>(stickerFrame);
        // Emoji insertion is wired only when the frame is a StickerFrame; any other view is just
        // shown and hidden.
        if(stickerFrameRef.get() instanceof StickerFrame){
            final StickerFrame emojiFrame = (StickerFrame) this.stickerFrameRef.get();
            emojiFrame.setOnEmojiconClickedListener(new EmojiAdapter.OnEmojiconClickedListener() {
                @Override
                public void onEmojiconClicked(final Emojicon emojicon) {
                    if ( editTextRef == null || emojicon == null || editTextRef.get() == null) {
                        return;
                    }
                    final EditText mEditText = editTextRef.get();
                    int start = mEditText.getSelectionStart();
                    int end = mEditText.getSelectionEnd();
                    // A negative selection start means the field has no cursor, so the emoji is
                    // appended. Otherwise the selection is replaced, and min/max handle a
                    // backwards selection: start 7, end 3 replaces characters 3 to 7. An empty
                    // selection, where start equals end, simply inserts at the cursor.
                    if (start < 0) {
                        mEditText.append(emojicon.getEmoji());
                    } else {
                        mEditText.getText().replace(Math.min(start, end),
                                Math.max(start, end), emojicon.getEmoji(), 0,
                                emojicon.getEmoji().length());
                    }
                }
            });
        }
    }

    /**
     * Keeps panelVisible, the frame height and the sticker button's icon and tint in step with the
     * frame's visibility, then tells the visibility listener. Does nothing unless both the sticker
     * button and the frame are alive.
     */
    private void setStickerFrameVisible(boolean show){
        if(stickerButtonRef==null || stickerButtonRef.get()==null){
            return;
        }
        if(stickerFrameRef==null || stickerFrameRef.get()==null){
            return;
        }
        stickerButtonRef.get().setImageResource(stickerIcon);
        stickerFrameRef.get().setVisibility(show?View.VISIBLE:View.GONE);
        panelVisible = show;
        syncStickerFrameHeight();
        // The parent lays out again so the surrounding views make room for the frame or take its
        // space back.
        stickerFrameRef.get().getParent().requestLayout();
        applyIconTheme(stickerButtonRef.get(), getStickerIcon(), show?activeColor:inactiveColor);
        if(visibilityListener!=null){
            visibilityListener.onVisibilityChanged(show);
        }
    }

    private void setEmojiButton(final ImageView emojiButton) {
        this.emojiButtonRef = new WeakReference<>(emojiButton);
        if(context!=null){
            emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onEmojiButtonClick(v);
                }
            });
        }

    }

    /**
     * The view passed as the emoji panel is kept in stickerPanelRef, which toggleEmojiPanel shows
     * and hides.
     */
    private void setEmojiPanel(final View emojiPanel) {
        this.stickerPanelRef= new WeakReference<>(emojiPanel);
    }

    /**
     * Shows or hides the emoji panel and tints the emoji button; nothing happens unless both views
     * are alive. Showing sizes the panel to the keyboard height and sets emojiShown. Each change
     * goes to the input bar and the visibility listener.
     */
    private void toggleEmojiPanel(boolean show){
        if(emojiButtonRef==null || emojiButtonRef.get()==null){
            return;
        }
        if(stickerPanelRef==null || stickerPanelRef.get()==null){
            return;
        }
        stickerPanelRef.get().setVisibility(show?View.VISIBLE:View.GONE);
        applyIconTheme(emojiButtonRef.get(), getEmojiIcon(), show?activeColor:inactiveColor);

        if (show) {
            sizeEmojiPanel();
            emojiShown = true;
            inputBarRef.get().onEmojiPanelShown();
        } else {
            inputBarRef.get().onEmojiPanelHidden();

        }
        if(visibilityListener!=null){
            visibilityListener.onVisibilityChanged(show);
        }
    }

    private void hideSoftKeyboard(){
        if(context==null || editTextRef ==null || editTextRef.get()==null){
            return;
        }
        KeyboardUtils.showKeyboard(context, editTextRef.get());
    }

    /**
     * Gives the keyboard panel the height KeyboardUtils.resolveKeyboardHeight derives from the
     * last recorded keyboardHeight, so the panel fills the keyboard's place.
     */
    private void sizeKeyboardPanel() {
        ViewGroup.LayoutParams params = keyboardPanelRef.get().getLayoutParams();
        params.height = KeyboardUtils.resolveKeyboardHeight(context, keyboardHeight);
        keyboardPanelRef.get().setLayoutParams(params);
    }

    /**
     * Compares the frame's measured height with the target and resizes only when they differ.
     */
    private void syncStickerFrameHeight() {
        if (stickerFrameRef != null && stickerFrameRef.get() != null && context != null) {
            int keyboardHeight = KeyboardUtils.resolveKeyboardHeight(context, this.keyboardHeight);
            if (stickerFrameRef.get().getHeight() != keyboardHeight) {
                setStickerFrameHeight(keyboardHeight);
            }
        }
    }

    private void setStickerFrameHeight(int height) {
        if (stickerFrameRef != null && stickerFrameRef.get() != null) {
            // Skipping an unchanged height avoids a setLayoutParams call, which would request
            // another layout pass.
            if (stickerFrameRef.get().getLayoutParams().height != height) {
                ViewGroup.LayoutParams params = stickerFrameRef.get().getLayoutParams();
                params.height = height;
                stickerFrameRef.get().setLayoutParams(params);
            }
        }
    }

    /**
     * Uses the same sizing as sizeKeyboardPanel, applied to the emoji panel view.
     */
    private void sizeEmojiPanel() {
        // Emoji panel
        ViewGroup.LayoutParams params = stickerPanelRef.get().getLayoutParams();
        params.height = KeyboardUtils.resolveKeyboardHeight(context, keyboardHeight);
        stickerPanelRef.get().setLayoutParams(params);
    }
}
