/*
 * Shows a tappable microphone icon with a circular progress bar that fills during a timed
 * recording. A tap on the icon, or a call to setState, leads to start or stop. start notifies the
 * listener, sets progress to one tick and posts a runnable on a Handler every 500 ms; each tick
 * advances the progress until maxTime is reached and then calls stop. stop notifies the listener,
 * removes the pending tick and cancels the bar's animation. The icon is tinted with the record
 * color while recording and grey otherwise.
 */
package com.solmetix.findphone.presentation.view.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.solmetix.findphone.presentation.view.views.circleProgressBar.CircleProgressBar;
import com.solmetix.whistleflashlight.R;

public final class RecordView extends LinearLayout
{

    /**
     * Step in milliseconds, used both as the Handler delay and as each progress increment; the
     * constructor fixes it at 500.
     */
    private final long tickInterval;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private final Handler handler;
    private boolean recording;
    private long elapsedTime;
    /**
     * Upper bound for elapsedTime, in the same units; it stays 0 until setRecordingTime is called,
     * and in that case the first tick stops the recording.
     */
    private long maxTime;
    private final Drawable micIcon;

    private CircleProgressBar progressBar;
    private ImageView recordImageView;
    private RecordStateListener stateListener;

    private final Runnable tickRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            // A tick that runs after stop has cleared the flag does nothing and does not
            // reschedule.
            if (recording)
            {
                // With maxTime 2000, start sets 500 and the ticks raise it to 1000, 1500 and 2000;
                // the tick 2000 ms after start sees 2000 is not greater than 2000 and calls stop.
                if (maxTime > elapsedTime)
                {
                    elapsedTime += tickInterval;
                    progressBar.setProgress(elapsedTime);
                    scheduleTick();
                }
                else
                {
                    stop();
                }
            }
        }
    };

    private void applyIconTint()
    {
        final Drawable icon = this.micIcon;
        // MULTIPLY multiplies the icon's colors by the tint, so the shape keeps its alpha. The
        // drawable is then set on the ImageView again.
        if (recording && icon != null)
            icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.record_tint_color), PorterDuff.Mode.MULTIPLY));
        else if (!recording && icon != null)
            icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.grey_50_dark), PorterDuff.Mode.MULTIPLY));
        recordImageView.setImageDrawable(micIcon);
    }

    private void toggle()
    {
        // Flips the flag first; start and stop each set it again themselves, so the outcome
        // depends only on the new value.
        this.recording = !recording;
        setState(recording);
    }

    private void refreshIcon()
    {
        applyIconTint();
    }

    private void inflateViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_record, this);
        this.recordImageView = findViewById(R.id.record_image);
        this.recordImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // Taps are ignored while the view is disabled, but setState still works.
                if (RecordView.this.isEnabled())
                    toggle();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgressColor(ContextCompat.getColor(getContext(), R.color.record_tint_color));
    }

    private void start()
    {
        // Set before the listener runs, so isRecording already returns true inside onRecordStart.
        this.recording = true;

        if (stateListener != null)
            stateListener.onRecordStart();

        // Progress starts one tick in rather than at zero.
        this.elapsedTime = this.tickInterval;
        this.progressBar.setProgress(elapsedTime);

        scheduleTick();
        applyIconTint();
    }

    private void scheduleTick()
    {
        handler.postDelayed(tickRunnable, tickInterval);
    }

    public final boolean isRecording()
    {
        return recording;
    }

    public final void stop()
    {
        // stop notifies the listener even when nothing was recording, for example on
        // setState(false) for an idle view.
        recording = false;

        if (stateListener != null)
            stateListener.onRecordStop();

        // Drops the queued tick so no further progress is posted after stopping.
        handler.removeCallbacks(tickRunnable);
        progressBar.cancelAnimation();
        applyIconTint();
    }

    public final void setRecordStateListener(RecordStateListener listener)
    {
        this.stateListener = listener;
    }

    public final void setRecordingTime(long time)
    {
        // Ignored while recording, so the limit of a running session cannot move.
        if (!recording)
        {
            this.maxTime = time;
            // The bar's maximum is an int, so the limit is narrowed here.
            progressBar.setMax((int) maxTime);
        }
    }

    public final void setState(boolean state)
    {
        if (state)
            start();
        else if (!state)
            stop();
    }

    public interface RecordStateListener
    {
        void onRecordStart();

        void onRecordStop();
    }

    public RecordView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.tickInterval = 500L;

        handler = new Handler();

        micIcon = ContextCompat.getDrawable(context, R.drawable.mic);

        // Must come before refreshIcon, which writes to recordImageView.
        inflateViews();
        refreshIcon();
    }
}
