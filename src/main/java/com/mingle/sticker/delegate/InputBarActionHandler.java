/*
 * Defines the callbacks through which other code controls a message input bar: its text, its send
 * state, its panels, the keyboard, attachments and GIF sending.
 */
package com.mingle.sticker.delegate;

import android.view.View;

import com.mingle.sticker.models.GiphyData;
import com.mingle.sticker.models.InputBarData;

public interface InputBarActionHandler {
	void applyInputBarData(InputBarData data);

	void clearInput();

	void hidePanels();

	boolean isInputEmpty();

	void onAttachClicked(View view);

	void sendGif(GiphyData data);

	void setInputText(String text);

	void setSendEnabled(boolean enabled);

	void showKeyboard();
}
