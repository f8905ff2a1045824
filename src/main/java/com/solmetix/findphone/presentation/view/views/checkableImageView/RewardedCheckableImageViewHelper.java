/*
 * Connects RewardedCheckableImageView's lock state to two-way data binding. applyUnlocked writes a
 * bound value into the view only when it differs. bindBinding wraps an InverseBindingListener as
 * the view's binding listener, so each unlock triggers onChange, after which isUnlocked reads the
 * value back. The static methods forward to a single Companion instance.
 */
package com.solmetix.findphone.presentation.view.views.checkableImageView;

import androidx.databinding.InverseBindingListener;

import com.solmetix.findphone.presentation.view.views.IdListener;

/** A helper need for databinding on RewardedCheckableImageView */
public final class RewardedCheckableImageViewHelper
{
    private static final class BindingListenerAdapter implements IdListener
    {
        final InverseBindingListener binding;

        @Override
        public final void onValueChanged(long value)
        {
            // The id passed in is ignored: the binding only needs the signal, and it reads the new
            // value through isUnlocked.
            binding.onChange();
        }

        BindingListenerAdapter(InverseBindingListener binding)
        {
            this.binding = binding;
        }
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public final boolean isUnlocked(RewardedCheckableImageView view)
        {
            return view.isUnlocked();
        }

        public final void applyUnlocked(RewardedCheckableImageView view, boolean unlocked)
        {
            // Skipping a matching value avoids a repeated unlock, which would fire the rewarder
            // and binding callbacks again.
            if (!view.matchesUnlocked(unlocked))
                view.setUnlocked(unlocked);
        }

        public final void bindBinding(RewardedCheckableImageView view, InverseBindingListener binding)
        {
            // A null binding leaves any earlier binding listener in place.
            if (binding != null)
            {
                view.setBindingListener(new BindingListenerAdapter(binding));
            }
        }
    }

    /**
     * Stateless shared instance that the static methods delegate to.
     */
    public static final Companion companion = new Companion();

    public static final boolean isUnlocked(RewardedCheckableImageView view)
    {
        return companion.isUnlocked(view);
    }

    public static final void applyUnlocked(RewardedCheckableImageView view, boolean newValue)
    {
        companion.applyUnlocked(view, newValue);
    }

    public static final void bindBinding(RewardedCheckableImageView view, InverseBindingListener dataBinding)
    {
        companion.bindBinding(view, dataBinding);
    }
}
