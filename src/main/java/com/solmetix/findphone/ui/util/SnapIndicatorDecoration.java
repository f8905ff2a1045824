/*
 * Draws a centred row of page dots along the bottom of a RecyclerView, one outlined circle per
 * adapter item, and marks the first visible item. All sizes scale with the system display density.
 * The mark is filled only while the first visible item sits exactly at the left edge, and at that
 * moment its position is saved in currentPosition. During a scroll the mark at the larger of that
 * saved position and the first visible position is painted in the inactive colour. The layout
 * manager must be a LinearLayoutManager.
 */
package com.solmetix.findphone.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmetix.whistleflashlight.R;

public class SnapIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Taken from the system resources, so every pixel size below scales with it; at density 2 the
     * radius is 8px, the spacing 16px and the bottom offset 30px.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int bottomOffset = ((int) (density * 15.0f));
    /**
     * Last position seen fully settled; it is kept between draws so the scrolling branch can reuse
     * it.
     */
    private int currentPosition = 0;
    private final float dotRadius = (density * 4.0f);
    private final float dotSpacing = (density * 8.0f);
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint;
    private int activeColor;
    private int inactiveColor;
    private int strokeColor;

    public SnapIndicatorDecoration(Context context) {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        activeColor = ContextCompat.getColor(context, R.color.grey_50_dark);
        strokeColor = ContextCompat.getColor(context, R.color.grey_50_dark);
        inactiveColor = ContextCompat.getColor(context, R.color.transparent);
    }

    private void drawActiveDot(Canvas c, float left, float top, int position, float fraction) {
        // Distance from one dot centre to the next: a diameter plus the spacing, so 16 + 16 = 32px
        // at density 2.
        float increment = (this.dotRadius * 2.0f) + this.dotSpacing;
        if (fraction == 0.0f) {
            this.paint.setColor(this.activeColor);
            this.paint.setStyle(Paint.Style.FILL);
            this.currentPosition = position;
        } else {
            // While scrolling, the dot at the last settled position is painted transparent
            if (this.currentPosition > position) {
                // Takes the larger of the two positions. Scrolling back from a settled 2 makes
                // position 1 the first visible item, yet the dot at 2 is the one painted.
                position = this.currentPosition;
            }
            this.paint.setColor(this.inactiveColor);
        }
        c.drawCircle(left + (((float) position) * increment) + this.dotRadius, top, this.dotRadius, this.paint);
    }

    private void drawOutlines(Canvas c, float leftForCenteredDots, float top, int itemCount) {
        this.paint.setColor(this.strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        float increment = (this.dotRadius * 2.0f) + this.dotSpacing;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(leftForCenteredDots + this.dotRadius, top, this.dotRadius, this.paint);
            leftForCenteredDots += increment;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Negative, so no strip is reserved below the items and the dots are drawn over them.
        outRect.bottom = -this.bottomOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        // No indicator is drawn for zero items or a single item.
        if (itemCount > 1) {
            // The row spans itemCount diameters plus itemCount-1 gaps. At density 2, 3 items span
            // 3*16 + 2*16 = 80px, so on a 400px-wide list the row starts at 160px.
            float leftForCenteredDots = ((((float) parent.getWidth()) - (((this.dotRadius * 2.0f) * ((float) itemCount)) + (this.dotSpacing * ((float) Math.max(0, itemCount - 1))))) / 2.0f) + 0.0f;
            // Dot centres sit halfway up the bottom offset, which is 15px above the bottom edge at
            // density 2.
            float top = ((float) parent.getHeight()) - (((float) this.bottomOffset) / 2.0f);
            drawOutlines(c, leftForCenteredDots, top, itemCount);
            LinearLayoutManager mgr = (LinearLayoutManager) parent.getLayoutManager();
            int activePosition = mgr.findFirstVisibleItemPosition();
            if (activePosition != -1) {
                // The fraction is the share of the first visible item scrolled past the left edge.
                // A 400px item at left -100 gives 0.25 before interpolation; only an item at left
                // 0 gives exactly 0, and with it a filled dot.
                drawActiveDot(c, leftForCenteredDots, top, activePosition, this.interpolator.getInterpolation(((float) (mgr.findViewByPosition(activePosition).getLeft() * -1)) / ((float) mgr.findViewByPosition(activePosition).getWidth())));
            }
        }
    }
}
