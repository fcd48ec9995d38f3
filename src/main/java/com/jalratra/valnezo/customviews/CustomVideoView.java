/*
 * Wraps a VideoView in an overlay of a play/pause button, a seek bar and time labels, inflated
 * from a view binding into this layout. Taps, key events, preparation and completion all lead to
 * showControls, which shows the overlay group and posts a self-rescheduling progress runnable on
 * this view's message queue. hideControls cancels that runnable and hides the group, but only
 * while video is playing, and a second delayed runnable calls it after a timeout. The isSeeking
 * and controlsVisible flags are shared by the listeners and both runnables and decide whether
 * progress ticks keep running.
 */
package com.jalratra.valnezo.customviews;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.VideoPlayerBinding;

import com.jalratra.valnezo.R;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Formatter;

import np.NPFog;

import app.util.ErrorLogger;

public final class CustomVideoView extends ConstraintLayout {

    private final VideoPlayerBinding binding;
    /**
     * Auto-hide timeout passed to showControls after playback actions; passing 0 there arms no
     * hide timer.
     */
    private final int hideDelayMs = 3000;

    /**
     * True only between the start and end of a seek-bar drag; while set, updateProgress leaves the
     * bar alone and the ticker stops rescheduling, so ticks don't fight the user's thumb.
     */
    private boolean isSeeking = false;

    private StringBuilder formatBuilder = new StringBuilder();
    /**
     * The formatter appends into formatBuilder, which formatTime empties before each use so one
     * buffer is reused.
     */
    private Formatter formatter = new Formatter(formatBuilder, java.util.Locale.getDefault());

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated children to this layout; it must run before setupListeners and
        // tintSeekBarAndThumb, which both read binding views.
        binding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        setupListeners();
        tintSeekBarAndThumb();
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // setProgress calls made by updateProgress also land here; returning on them keeps the
            // ticker from seeking.
            if (!fromUser) return;
            int duration = binding.videoView.getDuration();
            // The seek bar runs from 0 to 1000
            int newPosition = (int) ((long) duration * progress / 1000);
            binding.videoView.seekTo(newPosition);
            binding.totalTime.setText(formatTime(newPosition));
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            isSeeking = true;
            // Pauses ticking for the drag; onStopTrackingTouch restarts it.
            removeCallbacks(updateProgressRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            isSeeking = false;
            // isSeeking is cleared first because updateProgress returns early while it is set.
            updateProgress(); // Ensure immediate sync
            updatePlayPauseButton();
            post(updateProgressRunnable); // Restart updates
        }
    };



    private void tintSeekBarAndThumb() {
        DrawableCompat.setTint(DrawableCompat.wrap(binding.seekBar.getProgressDrawable()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(binding.seekBar.getThumb()), Color.WHITE);
    }

    /**
     * Pausing leaves the overlay as it is; since hideControls refuses while paused, any pending
     * hide then does nothing.
     */
    private void togglePlayback() {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.start();
            showControls(hideDelayMs);
        }
        updatePlayPauseButton();
    }

    private void hideControls() {
        if (controlsVisible && binding.videoView.isPlaying()) {
            removeCallbacks(updateProgressRunnable);
            binding.group.setVisibility(View.GONE);
            controlsVisible = false;
        }
    }

    private final Runnable hideControlsRunnable = () -> hideControls();

    private void setupListeners() {
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);

        // A tap when hidden shows the overlay with timeout 0, so no hide timer is armed by this
        // path.
        binding.getRoot().setOnClickListener(view -> {
            if (controlsVisible) {
                hideControls();
                return;
            }
            showControls(0);
        });

        binding.thumbnail.setOnClickListener(view -> togglePlayback());

        // Playback has stopped at completion, so the overlay shown here stays up.
        binding.videoView.setOnCompletionListener(player -> showControls(0));
    }



    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            // Ticking stops on a drag, when the overlay is hidden, or when playback is paused or
            // finished; showControls restarts it.
            boolean shouldContinue = !isSeeking && controlsVisible && binding.videoView.isPlaying();
            if (shouldContinue) {
                // Next tick on the next whole second of playback
                int delay = 1000 - (position % 1000);
                // For example, at 12345 ms the next tick comes 655 ms later, at 13000 ms.
                postDelayed(this, delay);
            }
        }
    };

    private int updateProgress() {
        // The 0 returned while seeking is never used for a delay, because run() stops rescheduling
        // while isSeeking is set.
        if (isSeeking) return 0;

        int currentPosition = binding.videoView.getCurrentPosition();
        int duration = binding.videoView.getDuration();

        if (duration > 0) {
            // The seek bar runs to 1000, so 90000 ms of 360000 ms gives 250; the check on duration
            // skips division by zero before the length is known.
            long scaledProgress = (long) currentPosition * 1000 / duration;
            binding.seekBar.setProgress((int) scaledProgress);
        }

        int bufferPercent = binding.videoView.getBufferPercentage();
        // The buffer percentage (0 to 100) is scaled to the 0 to 1000 range, so 40 becomes 400.
        binding.seekBar.setSecondaryProgress(bufferPercent * 10);

        binding.currentTime.setText(formatTime(duration));
        binding.totalTime.setText(formatTime(currentPosition));

        return currentPosition;
    }


    /**
     * Tracks whether the overlay group is showing; only showControls sets it and only hideControls
     * clears it.
     */
    private boolean controlsVisible = false;

    public final boolean isPlaying() {
        return binding.videoView.isPlaying();
    }

    public void setVideoUri(Uri videoUri, MediaPlayer.OnPreparedListener onPreparedListener) {
        try
        {
            binding.videoView.setVideoURI(videoUri);
            // Once prepared, the video is moved to its start and the overlay shown with no timeout
            // before the caller's listener runs.
            binding.videoView.setOnPreparedListener(player -> {
                binding.videoView.seekTo(0);
                showControls(0);
                onPreparedListener.onPrepared(player);
            });
        }catch (Throwable throwable) {
            // Any Throwable from setting the URI or registering the listener is logged instead of
            // propagating to the caller.
            ErrorLogger.INSTANCE.logThrowable(throwable, true);
        }
    }

    private String formatTime(int timeMs) {
        // For example, 3725000 ms gives 1:02:05, and 65000 ms gives 01:05 because hours are
        // omitted when zero.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    private void updatePlayPauseButton() {
        if (binding.videoView.isPlaying()) {
            binding.thumbnail.setImageResource(R.drawable.exo_ic_pause_circle_filled);
            binding.thumbnail.setContentDescription(getContext().getString(NPFog.d(2125103897)));
        } else {
            binding.thumbnail.setImageResource(R.drawable.exo_ic_play_circle_filled);
            binding.thumbnail.setContentDescription(getContext().getString(NPFog.d(2125103899)));
        }
    }

    /**
     * Progress and visibility are only refreshed when the overlay was hidden; the button and
     * ticker are refreshed on every call.
     */
    public final void showControls(int timeoutMs) {
        if (!controlsVisible) {
            updateProgress();
            binding.group.setVisibility(View.VISIBLE);
            controlsVisible = true;
        }

        updatePlayPauseButton();

        post(updateProgressRunnable);

        // A nonzero timeout replaces any pending hide, so the countdown restarts from this call.
        if (timeoutMs != 0) {
            removeCallbacks(hideControlsRunnable);
            postDelayed(hideControlsRunnable, timeoutMs);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first down event counts, so held keys and key-up events do not toggle playback
        // again.
        boolean isDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (isDown) {
                    togglePlayback();
                    showControls(hideDelayMs);
                }
                // Play/pause keys are consumed on every action, including up and repeat events.
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (isDown && !binding.videoView.isPlaying()) {
                    binding.videoView.start();
                    updatePlayPauseButton();
                    showControls(hideDelayMs);
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (isDown && binding.videoView.isPlaying()) {
                    binding.videoView.pause();
                    updatePlayPauseButton();
                    showControls(hideDelayMs);
                }
                return true;

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (isDown) {
                    hideControls();
                }
                // Back and menu hide the overlay but are still dispatched so the host can handle
                // navigation.
                return super.dispatchKeyEvent(event);

            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // These keys pass through without showing the overlay.
                return super.dispatchKeyEvent(event);

            default:
                showControls(hideDelayMs);
                return super.dispatchKeyEvent(event);
        }
    }
    
    public void stopPlayback() {
        binding.videoView.stopPlayback();
    }

    public final StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    public final Formatter getFormatter() {
        return formatter;
    }

    /**
     * formatTime empties only formatBuilder while writing through formatter, so the builder and
     * formatter must be replaced together for each result to start empty.
     */
    public final void setFormatBuilder(StringBuilder builder) {
        formatBuilder = builder;
    }

    public final void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }
}
