/*
 * Hold-to-record dialog for voice messages. A press on the touch button starts recording after one
 * second, or asks for permissions if they are missing. Moving the finger over the record button
 * marks the recording for discard, and releasing elsewhere sends it. While recording, a 100 ms
 * tick loop updates the elapsed-time label. On release the file path, its length in milliseconds
 * and the toggle's selected state go to the OnInteractionListener. `recordState` is shared by the
 * touch handler, the timer and the lifecycle callbacks.
 */
package com.mingle.sticker.fragments.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.StorageUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.sticker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordAudioDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
	public final int STATE_IDLE = 0;
	public final int STATE_RECORDING = 1;
	public final int STATE_STOPPED = 2;
	public final int STATE_PAUSED = 3;
	private MediaPlayer player;
	private MediaRecorder recorder;
	private RecordAudioDialogFragment.OnInteractionListener interactionListener;
	private String audioPath;
	private ImageView touchButton;
	private int recordedDuration;
	private ImageView recordButton;
	private int tintColor;
	private TextView durationText;
	private int pendingValue;
	private ViewGroup toggleContainer;
	private ImageView toggleIcon;
	private int maxDuration = Integer.MAX_VALUE;
	private int recordState = STATE_IDLE;

	/**
	 * `maxAudioDuration` is in seconds: startRecording multiplies it by 1000 for MediaRecorder,
	 * and scheduleDurationTick compares it with the elapsed milliseconds divided by 1000.
	 */
	public static RecordAudioDialogFragment newInstance(int maxAudioDuration) {
		RecordAudioDialogFragment dialogFragment = new RecordAudioDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("max_audio_duration", maxAudioDuration);
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}

	private void updateRecordingUi(boolean recording) {
		durationText.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
		if (recording) {
			recordButton.setVisibility(View.VISIBLE);
		} else {
			durationText.setText("");
			recordButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The 300 ms delay is posted only if the fragment has an activity at call time; it is not
	 * checked again when the callback runs.
	 */
	public void notifyToggledDelayed() {
		if (getActivity() != null) {
			new Handler().postDelayed(this::notifyToggled, 300);
		}
	}

	public void setPendingValue(int value) {
		pendingValue = value;
	}

	/**
	 * Deletes the file only if it still exists; the return value of delete is ignored.
	 */
	private void deleteAudioFile() {
		if (!TextUtils.isEmpty(audioPath)) {
			File audioFile = new File(audioPath);
			if (audioFile.exists()) {
				audioFile.delete();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the toggle container changes anything here. Clicks on the record and touch buttons
		// are routed to this method but have no effect.
		if (v == toggleContainer) {
			toggleIcon.setSelected(!toggleIcon.isSelected());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, com.mingle.global.R.style.a);
		if (getArguments() != null) {
			// Replaces the Integer.MAX_VALUE default only when arguments exist, which is always
			// the case when the fragment is built by newInstance.
			maxDuration = getArguments().getInt("max_audio_duration");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views must be bound before the listeners and the initial hidden UI state are applied,
		// because those steps dereference the bound fields.
		View rootView = inflater.inflate(R.layout.fragment_dialog_record_audio, container, false);
		bindViews(rootView);
		initDefaultColor();
		setClickListeners();
		setupTouchListener();
		updateRecordingUi(false);
		return rootView;
	}

	private void initDefaultColor() {
		if (getContext() != null) {
			// This runs in onCreateView, so it replaces any color passed to setActiveColor before
			// the view was created.
			tintColor = ContextCompat.getColor(getContext(), R.color.a);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (recordState == STATE_PAUSED) {
			stopPlayback();
		}
	}

	@Override
	public void onDestroy() {
		// Releases a recorder that is still running so the microphone is not held after the
		// fragment is gone.
		if (recordState == STATE_RECORDING) {
			stopRecording();
		}
		super.onDestroy();
	}

	public void setInteractionListener(RecordAudioDialogFragment.OnInteractionListener listener) {
		interactionListener = listener;
	}

	public void setActiveColor(int color) {
		tintColor = color;
	}

	/**
	 * Clears only the fields. It does not stop or release a recorder and does not delete a file.
	 */
	public void reset() {
		recordState = STATE_IDLE;
		recordedDuration = 0;
		audioPath = null;
	}

	public void setToggleVisible(boolean visible) {
		// Does nothing until onCreateView has bound the views.
		if (toggleIcon != null && toggleContainer != null) {
			if (!visible) {
				// Hiding the toggle also deselects it, so a hidden toggle cannot report true as
				// `isSecure` in deliverAudio.
				toggleIcon.setSelected(false);
			}
			toggleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void bindViews(View view) {
		recordButton = view.findViewById(R.id.record_button);
		touchButton = view.findViewById(R.id.touch_button);
		durationText = view.findViewById(R.id.duration_text);
		toggleContainer = view.findViewById(R.id.toggle_container);
		toggleIcon = view.findViewById(R.id.toggle_icon);
	}

	private boolean hasRecordPermissions() {
		if (getContext() != null) {
			// On API 33 and above only the microphone permission is checked. Below that, storage
			// permission is also required: read access on API 29–32 and write access below 29.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
			} else {
				String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						? Manifest.permission.READ_EXTERNAL_STORAGE
						: Manifest.permission.WRITE_EXTERNAL_STORAGE;
				return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(getContext(), storagePermission) == PackageManager.PERMISSION_GRANTED;
			}
		}
		return false;
	}

	private boolean isTouchInsideButton(MotionEvent event) {
		int[] buttonLoc = new int[2];
		recordButton.getLocationOnScreen(buttonLoc);
		// The width is used for both axes, so the button is treated as a square. The edges are
		// excluded: a button at (100, 200) with width 80 contains x in (100, 180) and y in (200,
		// 280).
		int size = recordButton.getWidth();
		return (event.getRawX() > buttonLoc[0]
				&& event.getRawX() < buttonLoc[0] + size)
				&& (event.getRawY() > buttonLoc[1]
				&& event.getRawY() < buttonLoc[1] + size);
	}

	private void notifyToggled() {
		if (interactionListener != null) {
			interactionListener.onToggleClicked(toggleIcon);
		}
	}

	private void startOrRequestRecording() {
		if (hasRecordPermissions()) {
			startRecording();
		} else {
			requestRecordPermissions();
		}
	}

	private boolean handleTouch(Handler handler, Runnable runnable, View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The handler and runnable are the same instances for every event (see
			// setupTouchListener), so the removeCallbacks on release cancels this exact pending
			// start if the press lasted under one second.
			handler.postDelayed(runnable, 1000);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (isTouchInsideButton(event)) {
				durationText.setTextColor(Color.RED);
				recordButton.setImageResource(R.drawable.e);
			} else {
				recordButton.setImageResource(R.drawable.d);
				durationText.setTextColor(Color.BLACK);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			handler.removeCallbacks(runnable);
			if (recordState == STATE_RECORDING) {
				// Releasing over the record button discards the recording, anywhere else sends it
				if (isTouchInsideButton(event)) {
					deleteAudioFile();
					updateRecordingUi(false);
				} else {
					updateRecordingUi(false);
					stopRecording();
					deliverAudio();
				}
			}
			// Runs on every release. After the branch above has already stopped the recorder, this
			// call only sets the state to STOPPED, because `recorder` is then null.
			stopRecording();
		}
		// Consumes every touch event, so the button never receives a normal click.
		return true;
	}

	private void updateTimer() {
		if (recordState == STATE_RECORDING) {
			// Adds 100 ms per tick, on the assumption that each tick fires after its 100 ms delay.
			// The loop ends on its own once the state leaves STATE_RECORDING.
			recordedDuration += 100;
			String timeText = DateTimeUtil.formatSecondsTenths(recordedDuration) + " s";
			durationText.setText(timeText);
			scheduleDurationTick();
		}
	}

	private void startRecording() {
		try {
			// The state is set before prepare, so a failure in any later step falls into the
			// catch, which resets it to IDLE.
			recordState = STATE_RECORDING;
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			audioPath = StorageUtil.getStorageDir(getContext())
					+ File.separator
					+ FileUtil.randomName()
					+ ".m4a";
			recorder.setOutputFile(audioPath);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// For example, 60 seconds becomes 60000 ms, after which MediaRecorder stops adding
			// audio to the file.
			recorder.setMaxDuration(maxDuration * 1000);
			recorder.prepare();
			recorder.start();
			// The elapsed count restarts only after start succeeds, and the first tick is then
			// scheduled.
			recordedDuration = 0;
			durationText.setVisibility(View.VISIBLE);
			scheduleDurationTick();
			updateRecordingUi(true);
		} catch (Exception e) {
			recordState = STATE_IDLE;
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			updateRecordingUi(false);
			e.printStackTrace();
		}
	}

	private void requestRecordPermissions() {
		if (getContext() != null) {
			List<String> permissions = new ArrayList<>();
			// Requests only the permissions still missing, using the same API-level rules as
			// hasRecordPermissions, under request code 1001. No request is made if nothing is
			// missing.
			if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.RECORD_AUDIO);
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						? Manifest.permission.READ_EXTERNAL_STORAGE
						: Manifest.permission.WRITE_EXTERNAL_STORAGE;
				if (ContextCompat.checkSelfPermission(getContext(), storagePermission) != PackageManager.PERMISSION_GRANTED) {
					permissions.add(storagePermission);
				}
			}
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), 1001);
			}
		}
	}

	private void deliverAudio() {
		if (interactionListener != null && !TextUtils.isEmpty(audioPath)) {
			interactionListener.onAudioRecorded(audioPath, recordedDuration, toggleIcon.isSelected());
			Log.d("StickerInputBar", "audioPath : " + audioPath);
			// Clearing the path prevents a second delivery and keeps a later deleteAudioFile from
			// removing a file already handed to the listener.
			audioPath = null;
		}
	}

	private void setClickListeners() {
		recordButton.setOnClickListener(this);
		touchButton.setOnClickListener(this);
		toggleContainer.setOnClickListener(this);
	}

	private void setupTouchListener() {
		// Creates one handler and one runnable per view creation and captures them in the lambda,
		// so posts and cancels from different events match.
		Handler handler = new Handler();
		Runnable runnable = this::startOrRequestRecording;
		touchButton.setOnTouchListener((view, event) -> handleTouch(handler, runnable, view, event));
	}

	private void stopPlayback() {
		// The state changes even if stopping the player throws; the exception is only logged.
		recordState = STATE_STOPPED;
		try {
			player.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopRecording() {
		try {
			recordState = STATE_STOPPED;
			updateRecordingUi(false);
			if (recorder != null) {
				try {
					// MediaRecorder.stop throws when called too soon after start, for example on a
					// very short press. The inner catch keeps that from skipping reset and
					// release.
					recorder.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				recorder.reset();
				recorder.release();
				// Nulling the field makes repeated calls safe: a later stopRecording skips the
				// recorder block entirely.
				recorder = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void scheduleDurationTick() {
		Runnable runnable = this::updateTimer;
		// Reschedules while recording and below the limit. For a 60 s limit, the ticks stop when
		// recordedDuration reaches 60000, because 60000 / 1000 ≥ 60.
		if (recordState == STATE_RECORDING && recordedDuration / 1000 < maxDuration) {
			new Handler().postDelayed(runnable, 100);
		} else if (recordedDuration / 1000 >= maxDuration && getActivity() != null && !getActivity().isFinishing()) {
			// The format argument is the limit divided by 60 as a float; for example, 90 gives
			// 1.5.
			Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(com.mingle.global.R.string.a, (float) maxDuration / 60), Toast.LENGTH_SHORT).show();
		}
	}

	public interface OnInteractionListener {
		/**
		 * `audioDuration` is the tick-counted milliseconds, and `isSecure` is the toggle's
		 * selected state at release.
		 */
		void onAudioRecorded(String audioPath, int audioDuration, boolean isSecure);

		void onToggleClicked(View toggleIcon);
	}
}
