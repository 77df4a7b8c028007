/*
 * Layout that puts an EmojiFragment inside itself and forwards an emoji click listener to it. The
 * listener may be set before or after addEmojiFragment, because both paths push the stored
 * listener to the current fragment. A fragment is added only when the view's context is an
 * AppCompatActivity. Each call to addEmojiFragment adds a new fragment with the same tag and keeps
 * only the newest one.
 */
package com.mingle.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.mingle.sticker.adapters.emoji.EmojiAdapter;
import com.mingle.sticker.fragments.emoji.EmojiFragment;

public class StickerFrame extends ConstraintLayout {
  private EmojiAdapter.OnEmojiconClickedListener emojiconClickedListener;
  private EmojiFragment emojiFragment;

  public StickerFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addEmojiFragment() {
    Context context = getContext();

    if (context instanceof AppCompatActivity) {
      FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
      emojiFragment = new EmojiFragment();
      // getId() is used as the container id, so this view needs a real id; commitAllowingStateLoss
      // still commits after state is saved and runs the transaction later.
      fragmentManager.beginTransaction()
          .add(getId(), emojiFragment, EmojiFragment.class.getName())
          .commitAllowingStateLoss();
    }
    // The listener is set on the fragment object right away, even though the transaction may not
    // have attached it yet.
    if (emojiFragment != null) {
      emojiFragment.setEmojiListener(emojiconClickedListener);
    }
  }

  public void setOnEmojiconClickedListener(EmojiAdapter.OnEmojiconClickedListener listener) {
    emojiconClickedListener = listener;
    if(emojiFragment != null){
      emojiFragment.setEmojiListener(emojiconClickedListener);
    }
  }
}
