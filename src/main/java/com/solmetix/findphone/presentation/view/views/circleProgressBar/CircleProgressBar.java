/*
 * Draws a square circular progress indicator: a faded full ring as the background and an arc on
 * top whose sweep is proportional to progress over max. Styled attributes supply the starting
 * stroke width, progress, colour and limits, and the constructor builds one Paint for each layer
 * from them. onMeasure picks a square size and computes the ring bounds that onDraw later reads.
 * Progress is set directly through setProgress or animated by an ObjectAnimator that calls that
 * same setter by its property name.
 */
package com.solmetix.findphone.presentation.view.views.circleProgressBar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import com.solmetix.findphone.AttrIds;

public class CircleProgressBar extends View {
    private float strokeWidth = 4f;
    private float progress = 0f;
    private int min = 0;
    private int max = 100;
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at 12 o'clock.
     */
    private int startAngle = -90;
    /**
     * Used only after applyAlpha scales its alpha by 0.3, so the background ring is always a
     * translucent version of this colour.
     */
    private int backgroundColor = Color.DKGRAY;
    private int progressColor = Color.DKGRAY;
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Empty until the first onMeasure fills it, so nothing visible is drawn before layout.
     */
    private RectF rect;
    /**
     * Kept so a later animation or cancelAnimation can stop the running one.
     */
    private ObjectAnimator animator;

    public CircleProgressBar(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        rect = new RectF();

        // Values are read by position in the AttrIds.attrsMulti array, and each default is the
        // field's initial value, so a missing attribute keeps for example a 4f stroke or a max of
        // 100.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrsMulti, 0, 0);
        try {
            strokeWidth = a.getDimension(3, this.strokeWidth);
            progress = a.getFloat(2, this.progress);
            progressColor = a.getInt(4, this.progressColor);
            min = a.getInt(1, this.min);
            max = a.getInt(0, this.max);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            a.recycle();
        }
        // paint the background circle
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the default DKGRAY (alpha 255), the background alpha becomes round(255 * 0.3) =
        // round(76.5) = 77.
        backgroundPaint.setColor( applyAlpha(this.backgroundColor, 0.3f) );
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(this.strokeWidth);
        // paint the progress circle
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(this.progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(this.strokeWidth);
    }


    // ====================================== >> USER ACTIONS ======================================

    public int applyAlpha(int color, float alphaFactor) {
        // Only the alpha channel is scaled; red, green and blue pass through unchanged.
        int alpha = Math.round(Color.alpha(color) * alphaFactor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void cancelAnimation(){
        if (animator != null){
            // Listeners are removed first so that end(), which jumps the animation to its target
            // value, notifies nobody; setProgress(0) afterwards overrides that target and leaves
            // the ring empty.
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
        setProgress(0);
    }


    // ====================================== >> GETTERS ===========================================

    public int getColor(){
        return progressColor;
    }

    public int getMax(){
        return max;
    }

    public int getMin(){
        return min;
    }

    public float getProgress(){
        return progress;
    }

    public float getStrokeWidth(){
        return strokeWidth;
    }


    // ====================================== >> PAINTING ==========================================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the background circle
        canvas.drawOval(rect, backgroundPaint);
        // Draw the progress arc
        float sweep = progress * 360 / max;
        // Passing false for useCenter draws only the stroked arc, not a filled wedge back to the
        // centre.
        canvas.drawArc(rect, startAngle, sweep, false, progressPaint);
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        int desiredHeight = getSuggestedMinimumHeight();
        int desiredWidth = getSuggestedMinimumWidth();
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // only when the spec is UNSPECIFIED.
        int heightSize = getDefaultSize(desiredHeight, pHeightMeasureSpec);
        int widthSize = getDefaultSize(desiredWidth, pWidthMeasureSpec);
        // Set the dimensions
        int chosenSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(chosenSize, chosenSize);
        // Update the circle frame
        rect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, chosenSize - strokeWidth / 2, chosenSize - strokeWidth / 2);
    }

    // ====================================== >> SETTERS ===========================================

    public void setColor(int color) {
        // Changes only the background ring; the progress arc keeps progressColor.
        backgroundColor = color;
        backgroundPaint.setColor( applyAlpha(color, 0.3f) );
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    /**
     * Keep stops shrinking tools from removing or renaming this setter, which ObjectAnimator finds
     * through reflection from the name "progress".
     */
    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setProgressWithAnimation(float progress){
        // A running animator is cancelled before the new one replaces it.
        if (animator != null) animator.cancel();
        // With a single value the animator reads its start from getProgress, so the arc animates
        // from the current progress to the target.
        animator = ObjectAnimator.ofFloat(CircleProgressBar.this, "progress", progress);
        // Runs for 1500 ms and slows toward the end.
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * The value goes to both paints as given, and requestLayout makes onMeasure recompute the
     * inset bounds for the new width.
     */
    public void setStrokeWidth(float dp) {
        strokeWidth = dp;
        backgroundPaint.setStrokeWidth(dp);
        progressPaint.setStrokeWidth(dp);
        invalidate();
        requestLayout();
    }

}
