/*
 * Helpers that pair a SnapHelper with a RecyclerView. One attaches the snap helper and registers a
 * SnapPositionListener; the other reports the adapter position of the view that the snap helper
 * currently snaps to.
 */
package com.solmetix.findphone.ui.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapHelperKt {
    public static final void attachSnapHelperWithListener(RecyclerView recyclerView, SnapHelper snapHelper, SnapPositionListener.SnapBehavior behavior, SnapPositionListener.OnSnapPositionChangeListener onSnapPositionChangeListener) {
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new SnapPositionListener(snapHelper, behavior, onSnapPositionChangeListener));
    }

    // Returns -1 when there is no layout manager or no snapped view
    public static final int getSnapPosition(SnapHelper snapHelper, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                // This is the layout manager's adapter position, not a child index, so it stays
                // comparable across scrolls.
                return layoutManager.getPosition(snapView);
            }
        }
        return -1;
    }
}
