/*
 * Scroll listener that reports the snapped adapter position to a callback, either on every scroll
 * event or only once scrolling comes to rest, depending on the chosen SnapBehavior. It remembers
 * the last reported position, and the callback fires only when the new position differs, including
 * a change to -1 when no view is snapped.
 */
package com.solmetix.findphone.ui.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapPositionListener extends RecyclerView.OnScrollListener {
    private final SnapHelper snapHelper;
    private SnapBehavior behavior;
    private OnSnapPositionChangeListener listener;
    private int lastPosition;

    public enum SnapBehavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int i);
    }

    public SnapPositionListener(SnapHelper snapHelper, SnapBehavior behavior, OnSnapPositionChangeListener listener) {
        this.snapHelper = snapHelper;
        this.behavior = behavior;
        this.listener = listener;
        // Starts at -1, which getSnapPosition also returns when nothing is snapped, so the first
        // callback waits until a real position is found.
        this.lastPosition = -1;
    }

    private void notifySnapPositionChanged(RecyclerView recyclerView) {
        int snapPosition = SnapHelperKt.getSnapPosition(this.snapHelper, recyclerView);
        boolean positionChanged = this.lastPosition != snapPosition;
        if (positionChanged) {
            OnSnapPositionChangeListener onSnapPositionChangeListener = this.listener;
            if (onSnapPositionChangeListener != null) {
                onSnapPositionChangeListener.onSnapPositionChanged(snapPosition);
            }
            this.lastPosition = snapPosition;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // In idle mode the positions passed during a fling are skipped; only the one where
        // scrolling settles is compared.
        if (this.behavior == SnapBehavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPositionChanged(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.behavior == SnapBehavior.NOTIFY_ON_SCROLL) {
            notifySnapPositionChanged(recyclerView);
        }
    }
}
