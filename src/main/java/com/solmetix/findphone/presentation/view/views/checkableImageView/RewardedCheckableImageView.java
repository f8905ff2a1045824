/*
 * Extends the checkable image so that, while it is locked, a click shows a rewarded ad instead of
 * toggling. The click handler passes adCallback to the RewardedAdShower. When the reward is
 * earned, unlock swaps to the unlocked image, registers the stored state listener with the parent
 * so clicks toggle, and reports the item id to the rewarder and binding listeners. Closing the ad
 * only notifies rewardCloseCallback. The lock state starts from a styled attribute and can be
 * reset through setUnlocked.
 */
package com.solmetix.findphone.presentation.view.views.checkableImageView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solmetix.findphone.AttrIds;
import com.solmetix.findphone.presentation.view.views.IdListener;
import com.solmetix.findphone.presentation.view.views.RewardCloseListener;
import com.solmetix.findphone.presentation.view.views.RewardedAdShower;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;

/**
 * A checkable image view that block toggle feature until an ad has been rewarded for unlocking
 */
public final class RewardedCheckableImageView extends CheckableImageView
{
    /** The drawable shown while locked */
    private Drawable lockedImage;
    /** The drawable shown once unlocked */
    private Drawable unlockedImage;

    private RewardedAdShower clickCallback;
    private RewardCloseListener rewardCloseCallback;

    private IdListener bindingCallback;
    private IdListener rewarderCallback;

    private boolean unlocked;

    /**
     * Kept here because the parent's field is private; unlock needs it to register the listener
     * once the lock is lifted.
     */
    private StateChangeListener stateChangeListener;

    private void refreshState()
    {
        Drawable imageToUse;

        if (unlocked)
            imageToUse = unlockedImage;
        else
            imageToUse = lockedImage;

        this.setImageDrawable(imageToUse);
    }

    private void readAttributes(AttributeSet attrsSet)
    {
        Resources.Theme theme = this.getContext().getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrsSet,
                AttrIds.attrsExtended, 0, 0);

        // Index 3 of the extended set gives the starting lock state, locked by default; indexes 1
        // and 4 give the locked and unlocked drawables.
        unlocked = typedArray.getBoolean(3, false);

        lockedImage = ContextCompat.getDrawable(this.getContext(), typedArray.getResourceId(1, 0));
        // A drawable that resolves to null stops construction with a NullPointerException.
        if (lockedImage == null)
            throw new NullPointerException();
        unlockedImage = ContextCompat.getDrawable(this.getContext(), typedArray.getResourceId(4, 0));
        typedArray.recycle();
        if (unlockedImage == null)
            throw new NullPointerException();
    }

    private void setClickListenerIfLocked()
    {
        // When already unlocked, nothing is installed and the current click listener stays.
        if (!unlocked)
            setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View view)
                {
                    showInterstitial();
                }
            });
    }

    private void showInterstitial()
    {
        // With no shower set, clicks on a locked view do nothing.
        if (clickCallback != null)
        {
            clickCallback.showRewardedAd(adCallback);
        }
    }

    public final RewardedAdShower getClickCallback()
    {
        return clickCallback;
    }

    public final RewardCloseListener getRewardCloseCallback()
    {
        return rewardCloseCallback;
    }

    private void unlock()
    {
        unlocked = true;
        // Removes the ad handler before the parent installs its own click handler below.
        setOnClickListener(null);
        refreshState();
        // Because unlocked is now true, the override hands the stored listener to the parent,
        // which installs the toggle handler. The rewarder is then told before the binding
        // listener.
        setOnStateChangedListener(stateChangeListener);

        if (rewarderCallback != null)
            rewarderCallback.onValueChanged(getStoredId());

        if (bindingCallback != null)
            bindingCallback.onValueChanged(getStoredId());
    }

    public final boolean isUnlocked()
    {
        return unlocked;
    }

    public final boolean matchesUnlocked(boolean value)
    {
        // Lets callers skip setUnlocked when the value already matches. The helper uses this so
        // that an unchanged value fires no callbacks.
        return this.unlocked == value;
    }

    public final void setBindingListener(IdListener callback)
    {
        this.bindingCallback = callback;
    }

    public final void setClickCallback(RewardedAdShower callback)
    {
        this.clickCallback = callback;
    }

    @Override
    public void setOnStateChangedListener(@Nullable StateChangeListener listener)
    {
        this.stateChangeListener = listener;

        // if listener is null or if we are unlocked, do the normal registration,
        // otherwise don't register; a locked view keeps its ad click handler either way
        if (listener == null || unlocked)
            super.setOnStateChangedListener(listener);
        // Runs after the parent call so that, while the view is locked, the ad handler replaces
        // any handler the parent set.
        setClickListenerIfLocked();
    }

    public final void setRewardCloseCallback(RewardCloseListener callback)
    {
        this.rewardCloseCallback = callback;
    }

    public final void setRewarderCallback(IdListener callback)
    {
        this.rewarderCallback = callback;
    }

    /**
     * Setting false swaps the image and puts the ad click handler back.
     */
    public final void setUnlocked(boolean value)
    {
        // Set first so refreshState and setClickListenerIfLocked see the new value.
        unlocked = value;

        // Setting true goes through unlock, so it fires the rewarder and binding callbacks just as
        // an earned reward does.
        if (value)
            unlock();
        else {
            refreshState();
            setClickListenerIfLocked();
        }
    }

    private final com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback()
    {
        @Override
        public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward)
        {
            // Same path as setUnlocked(true).
            unlock();
        }

        @Override
        public final void onRewardedAdClosed()
        {
            super.onRewardedAdClosed();

            // Closing is reported separately from onUserEarnedReward, so this callback does not
            // imply an unlock.
            if (null != rewardCloseCallback)
                rewardCloseCallback.onRewardClosed();
        }
    };

    public RewardedCheckableImageView(Context context, AttributeSet attrsSet)
    {
        super(context, attrsSet);

        // The parent constructor has already read its own attributes and applied the tint; this
        // reads the lock state and images, installs the ad handler if locked, and shows the
        // matching image.
        readAttributes(attrsSet);
        setClickListenerIfLocked();
        refreshState();
    }
}
