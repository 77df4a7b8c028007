/*
 * Plays one audio message at a time through ExoPlayer, building a progressive source from the
 * message's local file or else its URL. Each play asks for audio focus and registers a
 * headphone-unplug receiver, and focus changes then set volume, pause or resume through
 * applyFocusVolume. Player state events drive a 250 ms progress timer whose ticks are posted to
 * the Handler's thread, where the played fraction is stored on the current message and sent to
 * callbacks. The fields mMessage, mFocusState and mResumeOnFocus tie these paths together, and
 * release shuts the timer down for good.
 */
package com.mingle.twine.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.PlayerStateModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SingleAudioPlayer implements AudioPlayer {

    private final Context mContext;
    /**
     * Notified in insertion order; addCallback keeps duplicates out.
     */
    private final List<PlayerCallback> mPlayerCallbacks = new ArrayList<>(0);

    // audio
    private ExoPlayer mPlayer;
    /**
     * One instance, so the same listener that was added can be removed on release.
     */
    private final ExoPlayerEventListener mPlayerListener = new ExoPlayerEventListener();
    /**
     * Lets getPlayerState tell a released player (0) from one never built (-1).
     */
    private boolean mPlayerReleased;

    // wifi
    private final WifiManager.WifiLock mWifiLock;

    // audio focus
    private final AudioManager mAudioManager;

    /**
     * When true, the next applyFocusVolume with focus held starts playback and clears it. Play
     * sets it, and a transient focus loss sets it only if playback was running.
     */
    boolean mResumeOnFocus;
    // 0 = no focus, 1 = focus lost but may duck, 2 = full focus
    int mFocusState = 0;

    // headphones
    private boolean mReceiverRegistered;

    // progress
    private final ScheduledExecutorService mProgressExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this player, so
     * updateProgress runs there, not on the executor thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Cancelled before a new task is scheduled, so at most one repeating task runs.
     */
    private ScheduledFuture<?> mProgressTask;

    /**
     * Its id decides in play whether the source must be rebuilt; progress is written onto it.
     */
    @Nullable
    AudioMessageModel mMessage;

    /**
     * Kept as one instance so release can remove its pending posts.
     */
    private final Runnable mProgressRunnable = this::updateProgress;


    public SingleAudioPlayer(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "academy_audio_lock");
    }

    private void notifyMessageChanged(@Nullable AudioMessageModel oldMessage, @Nullable AudioMessageModel newMessage) {
        for (PlayerCallback callback : mPlayerCallbacks) {
            callback.onMessageChanged(oldMessage, newMessage);
        }
    }

    private final IntentFilter mNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Pauses when the system reports audio becoming noisy, such as unplugged headphones.
     */
    private final BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                Timber.d("Headphones disconnected.");
                pause();
            }
        }
    };

    private void registerNoisyReceiver() {
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mNoisyReceiver, mNoisyFilter);
            mReceiverRegistered = true;
        }
    }

    /**
     * The flag matters because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void unregisterNoisyReceiver() {
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mNoisyReceiver);
            mReceiverRegistered = false;
        }
    }

    /**
     * With true, the player is destroyed, marked released and any pending resume is dropped. With
     * false, which pause and play use, only the Wi-Fi lock is released, and only if it is held.
     */
    private void releasePlayer(boolean releasePlayer) {
        if (releasePlayer && mPlayer != null) {
            mPlayer.release();
            mPlayer.removeListener(mPlayerListener);
            mPlayer = null;
            mPlayerReleased = true;
            mResumeOnFocus = false;
        }

        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    /**
     * A transient loss records whether playback was running, so a later gain resumes it. A
     * permanent loss does not record this. applyFocusVolume then pauses, ducks or restores the
     * volume.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mFocusState = 2;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mFocusState = 0;
                mResumeOnFocus = mPlayer != null && mPlayer.getPlayWhenReady();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mFocusState = 1;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                mFocusState = 0;
                break;
        }

        if (mPlayer != null) {
            applyFocusVolume();
        }
    };

    private void giveUpAudioFocus() {
        Timber.d("giveUpAudioFocus");
        // The state is reset only when the system confirms the focus was abandoned.
        if (mAudioManager.abandonAudioFocus(mFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mFocusState = 0;
        }
    }

    private void requestAudioFocus() {
        Timber.d("tryToGetAudioFocus");
        int result = mAudioManager.requestAudioFocus(mFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Any result other than granted leaves state 0, so the applyFocusVolume call in play
        // pauses instead of starting.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mFocusState = 2;
        } else {
            mFocusState = 0;
        }
    }

    private void postProgress() {
        mHandler.post(mProgressRunnable);
    }

    /**
     * Does nothing after release shuts down the executor or when there is no player. Only while
     * playing (state 1) does it divide position by duration, e.g. 3000 of 12000 ms gives 0.25.
     */
    private void updateProgress() {
        if (mProgressExecutor.isShutdown() || mPlayer == null) {
            return;
        }
        final long progress = mPlayer.getCurrentPosition();
        final int state = getPlayerState();
        if (state == 1) {
            // percentage
            final float total = (float) progress / mPlayer.getDuration();
            mMessage.setProgress(total);
            notifyStateChanged(new PlayerStateModel(1, mMessage));
        }
    }

    @Override
    public void play(@Nullable AudioMessageModel message) {
        if (message == null) {
            return;
        }
        // Set before focus is requested so that applyFocusVolume starts playback once focus is
        // granted.
        mResumeOnFocus = true;
        requestAudioFocus();
        registerNoisyReceiver();
        boolean isNewMsg = mMessage == null || message.getId() != mMessage.getId();
        if (isNewMsg || mPlayer == null) {
            // Stamps the incoming message with the state from before the switch, e.g. -1 when no
            // player exists yet.
            message.setState(getPlayerState());
            notifyMessageChanged(mMessage, message);
            mMessage = message;
            // Keeps the player for reuse and drops any held Wi-Fi lock before it is acquired again
            // below.
            releasePlayer(false);

            if (mPlayer == null) {
                mPlayer = new ExoPlayer.Builder(mContext)
                        .setRenderersFactory(new DefaultRenderersFactory(mContext))
                        .setTrackSelector(new DefaultTrackSelector(mContext))
                        .setLoadControl(new DefaultLoadControl())
                        .build();
                mPlayer.addListener(mPlayerListener);
            }
            final AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(2)
                    .setUsage(1).build();
            mPlayer.setAudioAttributes(attributes, false);

            final String userAgent = Util.getUserAgent(mContext, mContext.getString(R.string.tw_app_name));
            DefaultDataSourceFactory dataFactory = new DefaultDataSourceFactory(mContext, userAgent, null);
            DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
            // A local file takes precedence over the remote URL.
            final Uri uri = message.getFile() != null ? Uri.fromFile(message.getFile()) : Uri.parse(message.getUrl());
            ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataFactory, extractorFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
            mPlayer.prepare(source);
            mWifiLock.acquire();
        }
        // Runs on every call, so the same message is resumed after a pause.
        applyFocusVolume();
    }

    @Override
    public void addCallback(@NonNull PlayerCallback callback) {
        if (!mPlayerCallbacks.contains(callback)) {
            mPlayerCallbacks.add(callback);
        }
    }

    /**
     * Focus 0 pauses and returns. Otherwise volume is 20% for ducking (1) or full (2), and
     * playback starts once if a resume is pending.
     */
    void applyFocusVolume() {
        if (mFocusState == 0) {
            pause();
            return;
        }
        // Registered again because pause removes the receiver and focus can return after a pause.
        registerNoisyReceiver();
        if (mFocusState == 1) {
            mPlayer.setVolume(0.2f);
        } else {
            mPlayer.setVolume(1f);
        }
        if (mResumeOnFocus) {
            mPlayer.setPlayWhenReady(true);
            mResumeOnFocus = false;
        }
    }

    /**
     * -1 = no player yet, 0 = player released, 1 = playing,
     * 2 = paused, idle or ended, 3 = buffering.
     */
    public int getPlayerState() {
        if (mPlayer == null) {
            return mPlayerReleased ? 0 : -1;
        }
        switch (mPlayer.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return 3;
            case Player.STATE_READY:
                // A ready player that has been paused reports 2, not 1.
                return mPlayer.getPlayWhenReady() ? 1 : 2;
            case Player.STATE_ENDED:
            case Player.STATE_IDLE:
                return 2;
            default:
                return -1;
        }
    }

    void notifyMessageCompleted(@Nullable AudioMessageModel message) {
        for (PlayerCallback callback : mPlayerCallbacks) {
            callback.onMessageCompleted(message);
        }
    }

    void notifyError(String errorMsg) {
        for (PlayerCallback callback : mPlayerCallbacks) {
            callback.onError(errorMsg);
        }
    }

    void notifyStateChanged(@NonNull PlayerStateModel stateModel) {
        for (PlayerCallback callback : mPlayerCallbacks) {
            callback.onStateChanged(stateModel);
        }
    }

    public void clearCallbacks() {
        mPlayerCallbacks.clear();
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
        releasePlayer(false);
        unregisterNoisyReceiver();
    }

    void startProgressUpdates() {
        // Any running task is cancelled first. The new task first ticks after 100 ms and then
        // every 250 ms. Once the executor is shut down, no task is scheduled, because it would be
        // rejected.
        stopProgressUpdates();
        if (!mProgressExecutor.isShutdown()) {
            mProgressTask = mProgressExecutor.scheduleAtFixedRate(this::postProgress,
                    100,
                    250,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Destroys the player, so the next play builds a new one; progress, focus and the receiver are
     * also given up.
     */
    public void stopPlayback() {
        stopProgressUpdates();
        giveUpAudioFocus();
        unregisterNoisyReceiver();
        releasePlayer(true);
    }

    @Override
    public void release() {
        clearCallbacks();
        mProgressExecutor.shutdown();
        mHandler.removeCallbacks(mProgressRunnable);
        giveUpAudioFocus();
        unregisterNoisyReceiver();
        releasePlayer(true);
    }

    void stopProgressUpdates() {
        if (mProgressTask != null) {
            // false lets a tick already running finish; the handle stays set, and cancelling it
            // again has no effect.
            mProgressTask.cancel(false);
        }
    }

    final class ExoPlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_ENDED:
                    stopPlayback();
                    notifyMessageCompleted(mMessage);
                    break;
                case Player.STATE_BUFFERING:
                case Player.STATE_READY:
                case Player.STATE_IDLE:
                    int state = getPlayerState();
                    if (state == 1) {
                        startProgressUpdates();
                    } else {
                        stopProgressUpdates();
                        notifyStateChanged(new PlayerStateModel(state, mMessage));
                    }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // The generic text is replaced by the cause's message for source, renderer or
            // unexpected errors.
            String errorMsg = "Unknown: " + error;
            if (error instanceof ExoPlaybackException) {
                ExoPlaybackException exoError = (ExoPlaybackException) error;
                switch (exoError.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        errorMsg = exoError.getSourceException().getMessage();
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                        errorMsg = exoError.getRendererException().getMessage();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        errorMsg = exoError.getUnexpectedException().getMessage();
                        break;
                }
            }
            notifyError("ExoPlayer error " + errorMsg);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }
    }
}
