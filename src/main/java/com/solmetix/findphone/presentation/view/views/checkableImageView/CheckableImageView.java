/*
 * An ImageView that keeps a checked flag, tints itself with an active or a disabled color to match
 * it, and reports each change to a group listener. Every change goes through changeState.
 * applyChecked forces the change. setChecked, and clicks once a state listener is set, pass
 * through the changeEnabled rule: checking is always allowed, but unchecking is refused when
 * changeEnabled is false. The item id and changeEnabled come from styled attributes read in the
 * constructor.
 */
package com.solmetix.findphone.presentation.view.views.checkableImageView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solmetix.findphone.AttrIds;
import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.whistleflashlight.R;

public class CheckableImageView extends ImageView implements CheckableItem
{
    private boolean changeEnabled;
    private boolean checked;
    private StateChangeListener groupListener;
    private long itemId;
    private StateChangeListener stateChangeListener;

    /**
     * There is no equality check here: a forced call with the current value still notifies the
     * group listener, and the listener is told before the tint changes.
     */
    private void changeState(boolean state, boolean forced)
    {
        if (forced || changeEnabled || state)
        {
            this.checked = state;

            if (this.groupListener != null)
            {
                this.groupListener.onStateChanged(this, checked);
            }

            if (this.checked)
            {
                this.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.color_active),
                        PorterDuff.Mode.MULTIPLY);
            }
            else
            {
                this.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.color_disable),
                        PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    private void refreshState()
    {
        // Forced, so the first tint shows even when changeEnabled is false.
        changeState(checked, true);
    }

    private void readAttributes(AttributeSet attrsSet)
    {
        Resources.Theme theme = this.getContext().getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrsSet, AttrIds.attrsBasic, 0, 0);

        // Index 0 of the attribute set is read as the item id, which defaults to 0 when absent.
        this.itemId = typedArray.getInt(0, 0);

        // Index 3 decides whether the view may be unchecked; when absent it is true.
        this.changeEnabled = typedArray.getBoolean(3, true);
        typedArray.recycle();
    }

    @Override
    public void applyChecked(boolean state)
    {
        changeState(state, true);
    }

    @Override
    public boolean getChecked()
    {
        return this.checked;
    }

    /**
     * Gives subclasses the id read from the attributes; RewardedCheckableImageView reports it when
     * it unlocks.
     */
    protected final long getStoredId()
    {
        return this.itemId;
    }

    @Override
    public long getItemId()
    {
        return itemId;
    }

    @Override
    public int getViewId()
    {
        return this.getId();
    }

    public void setChecked(boolean newChecked)
    {
        // An unchanged value is a no-op, so the group listener is not notified again.
        if (this.checked != newChecked)
            changeState(newChecked, false);
    }

    @Override
    public void setGroupListener(StateChangeListener listener)
    {
        this.groupListener = listener;
    }

    /**
     * Overloads View.setId(int) with a long and changes only the item id, not the Android view id
     * that getViewId returns.
     */
    protected final void setId(long id)
    {
        this.itemId = id;
    }

    public void setOnStateChangedListener(@Nullable StateChangeListener listener)
    {
        this.stateChangeListener = listener;

        if (listener == null)
            this.setOnClickListener(null);

        // The handler flips the state under the changeEnabled rule and then tells the listener the
        // resulting value, which stays true when an uncheck was refused.
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // Reads the field at click time, so a later call that stores null turns the
                // installed handler into a no-op.
                if (stateChangeListener != null)
                {
                    changeState(!checked, false);

                    if (listener != null)
                        listener.onStateChanged(CheckableImageView.this, checked);
                }
            }
        });
    }

    public CheckableImageView(Context context, AttributeSet attrsSet)
    {
        super(context, attrsSet);

        getClass().getSimpleName();
        changeEnabled = true;

        this.readAttributes(attrsSet);
        this.refreshState();

    }
}
