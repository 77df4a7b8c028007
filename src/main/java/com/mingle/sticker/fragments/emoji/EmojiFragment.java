/*
 * Shows every emoji from seven category sets of the emoji library in one grid. Clicks are
 * forwarded to a listener, which can be set directly or taken from the host context when attached.
 * The grid is filled once the data-bound view exists.
 */
package com.mingle.sticker.fragments.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mingle.sticker.R;
import com.mingle.sticker.adapters.emoji.EmojiAdapter;
import com.mingle.sticker.databinding.EmojiFragmentBinding;

import hani.momanii.supernova_emoji_library.emoji.Cars;
import hani.momanii.supernova_emoji_library.emoji.Electr;
import hani.momanii.supernova_emoji_library.emoji.Emojicon;
import hani.momanii.supernova_emoji_library.emoji.Food;
import hani.momanii.supernova_emoji_library.emoji.Nature;
import hani.momanii.supernova_emoji_library.emoji.People;
import hani.momanii.supernova_emoji_library.emoji.Sport;
import hani.momanii.supernova_emoji_library.emoji.Symbols;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiFragment extends Fragment {
	private List emojis;
	private EmojiFragmentBinding binding;
	private EmojiAdapter.OnEmojiconClickedListener emojiListener;

	private void populateEmojis(View view) {
		// Concatenates the categories in a fixed order (people first, symbols last), so an emoji's
		// grid position follows this order.
		emojis = new ArrayList<>();
		emojis.addAll(Arrays.asList(People.DATA));
		emojis.addAll(Arrays.asList(Cars.DATA));
		emojis.addAll(Arrays.asList(Electr.DATA));
		emojis.addAll(Arrays.asList(Food.DATA));
		emojis.addAll(Arrays.asList(Nature.DATA));
		emojis.addAll(Arrays.asList(Sport.DATA));
		emojis.addAll(Arrays.asList(Symbols.DATA));
		EmojiAdapter emojiAdapter = new EmojiAdapter(view.getContext(), emojis);
		// Reads `emojiListener` at click time, so a listener set or cleared after the grid is
		// built still takes effect.
		emojiAdapter.setOnEmojiconClickedListener(new EmojiAdapter.OnEmojiconClickedListener() {
			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				if (emojiListener != null) {
					emojiListener.onEmojiconClicked(emojicon);
				}
			}
		});
		binding.emojiGrid.setAdapter(emojiAdapter);
	}

	public void setEmojiListener(EmojiAdapter.OnEmojiconClickedListener listener) {
		emojiListener = listener;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that implements the listener replaces any listener set earlier through
		// setEmojiListener.
		if (context != null && context instanceof EmojiAdapter.OnEmojiconClickedListener) {
			emojiListener = (EmojiAdapter.OnEmojiconClickedListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.emoji_fragment, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the listener on detach means clicks after this point are ignored.
		emojiListener = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// `binding` is assigned in onCreateView, which runs before this, so populateEmojis can use
		// it safely.
		populateEmojis(view);
	}
}
