/*
 * Draws a row of random-height bars standing on a baseline as a waveform-like strip for a track,
 * colours the played part, and can show two draggable thumbs marking a time range in milliseconds.
 * Bars are generated on the first draw after the track length or thumb visibility changes, because
 * their count depends on the final width and the padding. Positions map linearly between
 * milliseconds and x pixels through valueToX and xToValue, which drawing, hit testing and dragging
 * all share. Touch handling is enabled only for a nonzero track. Dragging moves a thumb while
 * keeping a 1000 ms gap, and a release reports the grabbed thumb's value or, with no thumb
 * grabbed, a wave click.
 */
package com.solmetix.findphone.presentation.view.views.waveView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.solmetix.findphone.AttrIds;
import com.solmetix.whistleflashlight.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class WaveView extends View implements View.OnTouchListener {
    /**
     * These default sizes come from dimension resources and are used whenever a measure spec is
     * not EXACTLY.
     */
    private final int defaultWaveWidth;
    private final int defaultWaveHeight;
    private final int defaultWaveInterval;
    private final String tag;
    private int barColor;
    private int progressColor;
    private final Paint barPaint;
    private final Paint progressPaint;
    private final Paint thumbPaint;
    /**
     * Thumb width in pixels when thumbs are shown, else 0. It insets the wave on both sides and
     * sizes the thumbs, their labels and the space below the baseline.
     */
    private float padding;
    /**
     * Never assigned, so it keeps 0, which differs from rightThumbId 1 and noThumbId -1.
     */
    private int leftThumbId;
    private final int rightThumbId;
    private final int noThumbId;
    /**
     * The thumb grabbed by the current gesture; it is set on ACTION_DOWN and reset on ACTION_UP.
     */
    private int touchedThumb;
    /**
     * Number of leading bars always drawn with the progress paint.
     */
    private int progressIndex;
    private int barWidth;
    private int barSpace;
    /**
     * Thumb values and trackLength share one unit, milliseconds, as formatTime shows.
     */
    private long leftThumbValue;
    private long rightThumbValue;
    private long trackLength;
    private int progress;
    /**
     * Minimum distance in ms kept between the thumbs while dragging.
     */
    private final long minThumbGap;
    private final Random random;
    private int barCount;
    private int waveWidth;
    private int lineStartX;
    private int baseline;
    private boolean thumbsVisible;
    private final Paint textPaint;
    private final Path thumbPath;
    private WaveClickListener waveClickListener;
    /**
     * Maps each bar's left x to its top y. Insertion order runs left to right, which drawBars
     * relies on when counting bars against progressIndex. Null means the bars are rebuilt on the
     * next draw.
     */
    private LinkedHashMap<Integer, Integer> barHeights;
    private SongRangeListener songRangeListener;

    /**
     * Attribute indices 0 to 3 of AttrIds.attrsFour supply bar space, bar width, bar colour and
     * progress colour; each falls back to a dimension or colour resource.
     */
    private final void readAttributes(AttributeSet attributes) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        TypedArray array = context.getTheme().obtainStyledAttributes(attributes, AttrIds.attrsFour, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(array, "context.theme.obtainStyl…styleable.WaveView, 0, 0)");
        this.barColor = array.getColor(2, androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.default_text_color));
        this.progressColor = array.getColor(3, androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.wave_progress_default_color));
        this.barWidth = array.getDimensionPixelSize(1, this.getResources().getDimensionPixelSize(R.dimen.default_wave_bar_width));
        this.barSpace = array.getDimensionPixelSize(0, this.getResources().getDimensionPixelSize(R.dimen.default_wave_bar_space));
        array.recycle();
    }

    public final int getBarColor() {
        return this.barColor;
    }

    public final void setBarColor(int color) {
        this.barColor = color;
        this.barPaint.setColor(color);
        this.invalidate();
    }

    public final int getProgressColor() {
        return this.progressColor;
    }

    /**
     * The progress colour also paints the thumbs and their time labels, so all three paints change
     * together.
     */
    public final void setProgressColor( int color) {
        this.progressColor = color;
        this.progressPaint.setColor(color);
        this.thumbPaint.setColor(color);
        this.textPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Example: width 300, padding 20, bar width 4 and space 4 give waveWidth 260 and 260 / 8 = 32
     * bars at x = 20, 28, 36 and so on. The sum of bar width and space must be positive, or the
     * division throws.
     */
    private final void generateBars() {
        this.barHeights = new LinkedHashMap<>();
        int barAndSpace = this.barWidth + this.barSpace;
        this.waveWidth = this.getWidth() - (int)(this.padding * 2F);
        this.lineStartX = 0;
        // Leaves 3 paddings plus 5 pixels under the baseline for the thumbs and labels.
        // Random.nextInt below needs this value to be positive, or it throws.
        this.baseline = (int)((float)this.getHeight() - this.padding * 3F) - 5;
        Log.d(this.tag, this.padding + " " + this.getHeight());
        // With no track the map stays empty but non-null, so bars are not rebuilt until
        // setNewTrack or setThumbsVisible clears it.
        if ((float)this.trackLength > 0.0F) {
            this.barCount = this.waveWidth / barAndSpace;
            // Regenerating resets progress, so any earlier setProgress value is dropped.
            this.progress = 0;
            this.progressIndex = (int)((float)this.barCount * ((float)this.progress / 100F));

            for (int index = 0, count = this.barCount; index < count; ++index) {
                int x = barAndSpace * index + (int)this.padding;
                // The stored value is the bar's top y. Subtracting defaultWaveInterval can place
                // it above the view's top, and the bar is drawn from there down to the baseline
                // minus defaultWaveInterval.
                int h = this.random.nextInt(this.baseline) - this.defaultWaveInterval;
                LinkedHashMap<Integer, Integer> heights = this.barHeights;
                if (heights == null) {
                    Intrinsics.throwNpe();
                }

                heights.put(x, h);
            }
        }

    }

    /**
     * The filled path hangs below the baseline to the left of the thumb x. Its points are (x, b),
     * (x-p, b+p), (x-p, b+2p) and (x, b+2p), then a vertical run to (x, b+4p), closed back to the
     * start. The time label starts one padding left of x, at the baseline plus 3 paddings.
     */
    private final void drawLeftThumb(Canvas canvas) {
        float xPos = this.valueToX(this.leftThumbValue);
        this.thumbPath.reset();
        this.thumbPath.moveTo(xPos, (float)this.baseline);
        this.thumbPath.rLineTo(-this.padding, this.padding);
        this.thumbPath.rLineTo(0.0F, this.padding);
        this.thumbPath.rLineTo(this.padding, 0.0F);
        this.thumbPath.rLineTo(0.0F, this.padding * 2F);
        canvas.drawPath(this.thumbPath, this.thumbPaint);
        String timeText = this.formatTime(this.leftThumbValue);
        canvas.drawText(timeText, xPos - this.padding, (float)this.baseline + this.padding * 3F, this.textPaint);
    }

    /**
     * Mirrors drawLeftThumb, with the flag to the right of x and the label starting at x.
     */
    private final void drawRightThumb(Canvas canvas) {
        float xPos = this.valueToX(this.rightThumbValue);
        this.thumbPath.reset();
        this.thumbPath.moveTo(xPos, (float)this.baseline);
        this.thumbPath.rLineTo(this.padding, this.padding);
        this.thumbPath.rLineTo(0.0F, this.padding);
        this.thumbPath.rLineTo(-this.padding, 0.0F);
        this.thumbPath.rLineTo(0.0F, this.padding * 2F);
        canvas.drawPath(this.thumbPath, this.thumbPaint);
        String timeText = this.formatTime(this.rightThumbValue);
        canvas.drawText(timeText, xPos, (float)this.baseline + this.padding * 3F, this.textPaint);
    }

    /**
     * The line along the baseline spans only the inset width and always uses the progress paint.
     */
    private final void drawBars(Canvas canvas) {
        canvas.drawLine((float)this.lineStartX + this.padding, (float)this.baseline, (float)this.getWidth() - this.padding, (float)this.baseline, this.progressPaint);
        int progressCount = 0;
        if (this.barHeights == null) {
            Intrinsics.throwNpe();
        }

        if (!this.barHeights.isEmpty()) {
            if (this.barHeights == null) {
                Intrinsics.throwNpe();
            }

            for (Map.Entry<Integer, Integer> entry : this.barHeights.entrySet()) {
                int barX = entry.getKey();
                int barTop = entry.getValue();
                float barLeft = (float)barX;
                // bars before the progress index are drawn as played
                Paint paintToUse = this.progressPaint;
                // Bars whose index is below progressIndex keep the progress paint. Once the count
                // reaches progressIndex, or whenever progressIndex is 0, bars use the bar paint
                // unless thumbs are visible and the bar's left edge lies between the two thumbs.
                // Example: 32 bars at progress 50 give index 16, so bars 0 to 15 are always
                // highlighted.
                if (this.progressIndex == 0 || this.progressIndex <= progressCount) {
                    if (this.thumbsVisible) {
                        if (barLeft >= this.valueToX(this.leftThumbValue) && barLeft <= this.valueToX(this.rightThumbValue)) {
                            paintToUse = this.progressPaint;
                        } else {
                            paintToUse = this.barPaint;
                        }
                    } else {
                        paintToUse = this.barPaint;
                    }
                }
                canvas.drawRect(barLeft, (float)barTop, (float)(barX + this.barWidth), (float)(this.baseline - this.defaultWaveInterval), paintToUse);
                ++progressCount;
            }
        }

    }

    /**
     * Prints minutes within the hour and seconds within the minute, so 125000 ms gives "2:05".
     * Hours are dropped, so 3725000 ms also gives "2:05".
     */
    private final String formatTime(long value) {
        Object[] parts = new Object[2];
        TimeUnit unit = TimeUnit.MILLISECONDS;
        parts[0] = unit.toMinutes(value) - TimeUnit.HOURS.toMinutes(unit.toHours(value));
        parts[1] = unit.toSeconds(value) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(value));
        String formatted = String.format("%1d:%02d", Arrays.copyOf(parts, parts.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    /**
     * These setters neither clamp to the track nor enforce minThumbGap, unlike dragging; they only
     * redraw.
     */
    public final void setLeftValue(long value) {
        this.leftThumbValue = value;
        this.invalidate();
    }

    public final void setRightValue(long value) {
        this.rightThumbValue = value;
        this.invalidate();
    }

    /**
     * Inverse of valueToX: with trackLength 60000, padding 20 and waveWidth 260, x = 150 gives
     * 60000 * 130 / 260 = 30000.
     */
    private final long xToValue(float x) {
        return (long)((float)this.trackLength * ((x - this.padding) / (float)this.waveWidth));
    }

    /**
     * Example: value 30000 of a 60000 track maps to 260 * 0.5 + 20 = 150 pixels.
     */
    private final float valueToX(long value) {
        float fraction = (float)value / (float)this.trackLength;
        return (float)this.waveWidth * fraction + this.padding;
    }

    /**
     * True inside the inset wave area, edges included.
     */
    private final boolean isInRange(float xPos) {
        return xPos >= this.padding && xPos <= (float)this.getWidth() - this.padding;
    }

    /**
     * The hit box spans two paddings on either side of the thumb x and runs from the baseline down
     * three paddings, covering the flag and its label.
     */
    private final boolean isTouchingThumb(float x, float y, float thumbPosX) {
        float start = thumbPosX - this.padding * 2F;
        float end = thumbPosX + 2F * this.padding;
        if (x > start && x < end) {
            start = (float)this.baseline;
            end = (float)this.baseline + this.padding * 3F;
            if (y > start && y < end) {
                return true;
            }
        }

        return false;
    }

    /**
     * The right thumb is tested first, so where both hit boxes overlap the right thumb wins. The
     * result -1 means none, matching noThumbId.
     */
    private final int getTouchedThumb(float x, float y) {
        if (this.isTouchingThumb(x, y, this.valueToX(this.rightThumbValue))) {
            return this.rightThumbId;
        }

        return this.isTouchingThumb(x, y, this.valueToX(this.leftThumbValue)) ? this.leftThumbId : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are built here rather than at measure time, so the width and height are final when
        // generateBars reads them.
        if (canvas != null) {
            if (this.barHeights == null) {
                this.generateBars();
            }

            this.drawBars(canvas);
            if (this.thumbsVisible) {
                this.drawLeftThumb(canvas);
                this.drawRightThumb(canvas);
            }

        }
    }

    /**
     * When thumbs are hidden, the whole track is reported as the end of the range.
     */
    public final long getRightThumbValue() {
        return this.thumbsVisible ? this.rightThumbValue : this.trackLength;
    }

    public final long getLeftThumbValue() {
        return this.leftThumbValue;
    }

    /**
     * Touch is enabled only for a nonzero length. Clearing barHeights forces new bars, and
     * requestLayout is needed because the measured height depends on whether a track is set.
     */
    public final void setNewTrack(long newLength) {
        this.trackLength = newLength;
        this.resetThumbs();
        if (newLength != 0L) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }

        this.barHeights = null;
        this.requestLayout();
    }

    /**
     * With thumbs visible the range starts as the full track; hidden thumbs both sit at 0.
     */
    private final void resetThumbs() {
        this.leftThumbValue = 0L;
        if (this.thumbsVisible) {
            this.rightThumbValue = this.trackLength;
        } else {
            this.rightThumbValue = 0L;
        }

    }

    /**
     * thumbsVisible is set before resetThumbs, which reads it. The padding change shifts every
     * position, so the bars are rebuilt and a new layout requested.
     */
    public final void setThumbsVisible(boolean value) {
        this.thumbsVisible = value;
        this.resetThumbs();
        this.padding = value ? (float)this.getResources().getDimensionPixelSize(R.dimen.default_wave_thumb_width) : 0.0F;
        this.barHeights = null;
        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE, 0 and 1073741824 are the MeasureSpec modes AT_MOST, UNSPECIFIED and
        // EXACTLY. Only an EXACTLY size is kept; every other mode gets the default width.
        width = widthMode != Integer.MIN_VALUE && widthMode != 0 ? (widthMode == 1073741824 ? width : this.defaultWaveWidth) : this.defaultWaveWidth;
        // without a track the view collapses
        if (this.trackLength == 0L) {
            height = 0;
        } else {
            height = heightMode != Integer.MIN_VALUE && heightMode != 0 ? (heightMode == 1073741824 ? height : this.defaultWaveHeight) : this.defaultWaveHeight;
            // Without thumbs the view takes half of the chosen height.
            height = !this.thumbsVisible ? height / 2 : height;
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch( View view, MotionEvent event) {
        if (event == null) {
            Intrinsics.throwNpe();
        }

        // Masking with 255 drops the pointer index bits and leaves the action code.
        switch(event.getAction() & 255) {
            case MotionEvent.ACTION_DOWN:
                this.touchedThumb = this.getTouchedThumb(event.getX(), event.getY());
                break;
            // A release with no thumb grabbed counts as a wave click. The grab is cleared
            // afterwards for the next gesture.
            case MotionEvent.ACTION_UP:
                if (this.touchedThumb == this.leftThumbId) {
                    SongRangeListener rangeListener = this.songRangeListener;
                    if (rangeListener != null) {
                        rangeListener.onLeftThumbReleased(this.leftThumbValue);
                    }
                } else if (this.touchedThumb == this.rightThumbId) {
                    SongRangeListener rangeListener = this.songRangeListener;
                    if (rangeListener != null) {
                        rangeListener.onRightThumbReleased(this.rightThumbValue);
                    }
                } else {
                    WaveClickListener clickListener = this.waveClickListener;
                    if (clickListener != null) {
                        clickListener.onWaveClick();
                    }
                }

                this.touchedThumb = this.noThumbId;
                break;
            case MotionEvent.ACTION_MOVE:
                long newValue = this.xToValue(event.getX());
                // dragged outside the wave: snap to the track edge, else keep the minimal gap between thumbs
                if (this.touchedThumb == this.leftThumbId) {
                    // Example with the right thumb at 10000: dragging the left thumb to 9500
                    // clamps it to 9000. Dragging it past an edge with a value below the right
                    // thumb snaps it to 0.
                    if (!this.isInRange(event.getX()) && newValue < this.rightThumbValue) {
                        newValue = 0L;
                    } else if (newValue > this.rightThumbValue - this.minThumbGap) {
                        newValue = this.rightThumbValue - this.minThumbGap;
                    }

                    this.leftThumbValue = newValue;
                } else if (this.touchedThumb == this.rightThumbId) {
                    // Past an edge, with a value above the left thumb, the right thumb snaps to
                    // the track end. Otherwise it stays at least 1000 ms after the left thumb.
                    if (!this.isInRange(event.getX()) && newValue > this.leftThumbValue) {
                        newValue = this.trackLength;
                    } else if (newValue < this.leftThumbValue + this.minThumbGap) {
                        newValue = this.leftThumbValue + this.minThumbGap;
                    }

                    this.rightThumbValue = newValue;
                } else {
                    // Moves with no thumb grabbed are consumed without a redraw.
                    return true;
                }

                this.invalidate();
                break;
        }

        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true;
    }

    public final void setOnWaveClickListener(WaveClickListener clickListener) {
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.waveClickListener = clickListener;
    }

    /**
     * Values outside 0 to 100, or equal to the current one, are ignored. The index uses barCount
     * from the last generateBars, which also resets progress to 0.
     */
    public final void setProgress(int amount) {
        if (this.progress != amount && amount >= 0 && amount <= 100) {
            this.progress = amount;
            this.progressIndex = (int)((float)this.barCount * ((float)this.progress / 100F));
            this.invalidate();
        }

    }

    public final void setSongRangeListener(SongRangeListener listener) {
        this.songRangeListener = listener;
    }

    /**
     * The paints are created before readAttributes and coloured after it, because the colours come
     * from the attributes. A null context or attribute set throws at once.
     */
    public WaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        this.tag = WaveView.class.getSimpleName();
        this.barPaint = new Paint();
        this.progressPaint = new Paint();
        this.thumbPaint = new Paint();
        this.minThumbGap = 1000L;
        this.random = new Random();
        this.textPaint = new Paint();
        this.thumbPath = new Path();
        this.defaultWaveWidth = this.getResources().getDimensionPixelSize(R.dimen.default_wave_width);
        this.defaultWaveHeight = this.getResources().getDimensionPixelSize(R.dimen.default_wave_height);
        this.defaultWaveInterval = this.getResources().getDimensionPixelSize(R.dimen.default_wave_interval);
        this.rightThumbId = 1;
        this.noThumbId = -1;
        this.touchedThumb = this.noThumbId;
        this.readAttributes(attributeSet);
        this.barPaint.setColor(this.barColor);
        this.progressPaint.setColor(this.progressColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint.setColor(this.progressColor);
        this.textPaint.setColor(this.progressColor);
        this.textPaint.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.default_wave_text_size));
    }

    public interface SongRangeListener {
        void onRightThumbReleased(long value);

        void onLeftThumbReleased(long value);
    }

    public interface WaveClickListener {
        void onWaveClick();
    }
}
