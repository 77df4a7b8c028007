/*
 * Shows a list of Emojicon items, one row per item, each inflated from emoji_item with its text
 * view cached in a ViewHolder kept as the row's tag. getView reuses recycled rows through that tag
 * and sets the row's emoji text. It then attaches a click listener that hands the item at that
 * position to the one listener stored by setOnEmojiconClickedListener.
 */
package com.mingle.sticker.adapters.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mingle.global.R;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

import java.util.List;

@SuppressWarnings("NullableProblems")
public class EmojiAdapter extends ArrayAdapter<Emojicon> {

    /**
     * Found once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        EmojiAppCompatTextView emojiText;
    }

    /**
     * Only one listener is kept and each set call replaces it; onEmojiClick calls it directly, so
     * it has to be set before rows can be clicked.
     */
    private OnEmojiconClickedListener listener;

    private void onEmojiClick(int position, View view){
        listener.onEmojiconClicked((Emojicon) getItem(position));
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener){
        this.listener=listener;
    }

    public EmojiAdapter(Context context, List<Emojicon> data){
        super(context, R.layout.emoji_item, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.emoji_item, null);
            view = new ViewHolder();
            view.emojiText = convertView.findViewById(R.id.emoji_text);
            convertView.setTag(view);
        }

        Emojicon emoji = getItem(position);

        // Read from the tag in both branches, so fresh and recycled rows take the same path.
        view = (ViewHolder) convertView.getTag();
        view.emojiText.setText(emoji.getEmoji());

        // A new listener is attached on every bind so that the captured position follows the item
        // now shown in a recycled row.
        view.emojiText.setOnClickListener(view1 -> onEmojiClick(position, view1));

        return convertView;
    }
}
