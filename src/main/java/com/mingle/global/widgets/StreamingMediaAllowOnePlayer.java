package com.mingle.global.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mingle.global.R;
import com.mingle.global.utils.date.DateTimeUtil;

/**
 * use this class to play multiple audios on a list row view,
 * this will allow only one player to play each time.
 */
public class StreamingMediaAllowOnePlayer extends LinearLayout {

    // Media Player
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;

    public static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private int mCurrentState = STATE_IDLE;
    private String mediaUrl;
    private MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();


    private long mediaLengthInMilliseconds; // Length of song in milliseconds

    // Views
    private ImageView playButton;
    private ProgressBar progressBar;
    private TextView currentTimeTv;

    private final Context context;

    private int positionInList;

    /**
     * A currently being played MediaPlayer item will store here.
     * so we will only allow one instance of media player playing audio at a time.
     * when initializing another new one then we can stop the old one here.
     */
    public static StreamingMediaAllowOnePlayer currentViewIsPlaying;
    /**
     * Storing an index position here to only allow start one media player at a time.
     * this variable will be set whatever currently the user is listening to media item,
     * no matter if its paused or playing; -1 when none.
     */
    public static int currentPlayIndex = -1;

    public StreamingMediaAllowOnePlayer(Context context) {
        super(context);
        this.context = context;
        initializeViews(context);
    }

    public StreamingMediaAllowOnePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeViews(context);
    }

    public StreamingMediaAllowOnePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeViews(context);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.global_streaming_media_player, this);
    }

    public int getPositionInList() {
        return positionInList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAudio();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Retrieve the UI components.
        playButton = (ImageView) findViewById(R.id.play_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        currentTimeTv = (TextView) findViewById(R.id.time_text);
        currentTimeTv.setText(DateTimeUtil.formatMinutesSeconds(0));

        playButton.setOnClickListener(view -> onPlayButtonClick());
    }

    public void onPlayButtonClick() {
        //here if currentViewIsPlaying is not this instance, then call stop at that instance.
        if (currentViewIsPlaying != null && currentViewIsPlaying != this && currentPlayIndex != getPositionInList()) {
            currentViewIsPlaying.stopAudio();
        }
        //after we had called currentViewIsPlaying.stop() then we finally assign
        //currentViewIsPlaying to this new instance.
        currentViewIsPlaying = this;
        //we also assign next current view position index
        currentPlayIndex = positionInList;

        if (mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR) {
            playAudio();
        } else {
            if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED) {
                mediaPlayer.start();
                mCurrentState = STATE_PLAYING;
                playButton.setImageResource(R.drawable.global_audio_stop);
                startProgressUpdater();
            } else if (mCurrentState == STATE_PLAYING) {
                mediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
                playButton.setImageResource(R.drawable.global_audio_play);
            }
        }
    }

    public void playAudio() {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mediaPlayer.setOnErrorListener(mOnErrorListener);
            mediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mCurrentState = STATE_IDLE;
        } else {
            mediaPlayer.reset();
            mCurrentState = STATE_IDLE;
        }

        try {
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            playButton.setImageResource(R.drawable.global_audio_stop);
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentState = STATE_ERROR;
            playButton.setImageResource(R.drawable.global_audio_play);
        }
    }

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            if(mediaPlayer != null) {
                if (mediaPlayer.getDuration() > 0) {
                    mediaLengthInMilliseconds = mediaPlayer.getDuration();
                }
                mediaPlayer.start();
                mCurrentState = STATE_PLAYING;
                startProgressUpdater();
            }
        }
    };

    public void setMediaInfo(String mediaUrl, int positionInList) {
        this.mediaUrl = mediaUrl;
        this.positionInList = positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public void startProgressUpdater() {
        if(mediaPlayer != null && mediaPlayer.isPlaying() && mediaLengthInMilliseconds > 0) {
            //calculate the percentage
            float progressPropotion = (float) mediaPlayer.getCurrentPosition() / (float) mediaLengthInMilliseconds;
            int currentProgress = (int) (progressPropotion * 100.0f);
            progressBar.setProgress(currentProgress);

            currentTimeTv.setText(DateTimeUtil.formatMinutesSeconds(mediaPlayer.getCurrentPosition()/1000));

            Runnable notification = () -> startProgressUpdater();

            handler.postDelayed(notification, 100); //set 0.1 second delay
        }
    }

    private final MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            progressBar.setProgress(0);
            playButton.setImageResource(R.drawable.global_audio_play);
            currentTimeTv.setText(DateTimeUtil.formatMinutesSeconds(0));
            return true;
        }
    };

    private final MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            playButton.setImageResource(R.drawable.global_audio_play);
            currentTimeTv.setText(DateTimeUtil.formatMinutesSeconds(0));
            progressBar.setProgress(0);
        }
    };

    public void stopAudio() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
        progressBar.setProgress(0);
        playButton.setImageResource(R.drawable.global_audio_play);
        currentTimeTv.setText(DateTimeUtil.formatMinutesSeconds(0));
        if(currentViewIsPlaying != null &&
                currentViewIsPlaying == this &&
                currentPlayIndex == getPositionInList()) {
            currentViewIsPlaying = null;
            currentPlayIndex = -1;
        }
    }
}
