/*
 * Builds a two-label on/off switch whose "on" look also sets three triangle images rotating around
 * the switcher's centre. The constructor reads the initial state from XML attributes, inflates the
 * layout, caches its child views and then applies that state. The views must exist before any
 * styling or animation runs, or the uninitialized-property checks throw. A tap on the container
 * flips the state and reports it to both registered listeners, while setTurnOn changes the look
 * without calling either listener.
 */
package com.solmetix.findphone.presentation.view.views.stateSwitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmetix.findphone.AttrIds;
import com.solmetix.whistleflashlight.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class StateSwitch extends LinearLayout {
    /**
     * Current switch state. It is read from attribute index 0 at construction and changed only by
     * toggle or setTurnOn.
     */
    private boolean turnOn;
    /**
     * Second listener. On each tap it is called after onStateChangeListener, with the same new
     * state.
     */
    private StateSwitchListener bindingListener;
    private StateSwitchListener onStateChangeListener;
    private ImageView triangleOne;
    private ImageView triangleTwo;
    private ImageView triangleThree;
    private LinearLayout switcherContainer;
    /**
     * This label is highlighted while the switch is on, and disableView is highlighted while it is
     * off.
     */
    private TextView activeView;
    private TextView disableView;
    public final boolean getTurnOn() {
        return this.turnOn;
    }

    /**
     * Only a real change restyles the labels and restarts the animations, so setting the same
     * value twice does not restart the random rotations. No listener is notified from here.
     */
    public final void setTurnOn(boolean value) {
        if (value != this.turnOn) {
            this.turnOn = value;
            this.updateViews();
        }
    }

    /**
     * Both setters reject null through the Kotlin runtime check, so a listener can be replaced
     * through them but not cleared.
     */
    public final void setBindingListener(StateSwitchListener onStateChangeListener) {
        Intrinsics.checkParameterIsNotNull(onStateChangeListener, "onStateChangeListener");
        this.bindingListener = onStateChangeListener;
    }

    public final void setOnStateChangeListener(StateSwitchListener onStateChangeListener) {
        Intrinsics.checkParameterIsNotNull(onStateChangeListener, "onStateChangeListener");
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Which label is highlighted is chosen by the argument order passed to styleViews; the
     * triangles are then started or stopped. It needs initViews to have run first, or the checks
     * throw.
     */
    private void updateViews() {
        if (this.turnOn) {
            if (this.activeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activeView");
            }

            if (this.disableView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("disableView");
            }

            this.styleViews(this.activeView, this.disableView);
            this.startTriangleAnimations();
        } else {
            if (this.disableView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("disableView");
            }

            if (this.activeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activeView");
            }

            this.styleViews(this.disableView, this.activeView);
            this.stopTriangleAnimations();
        }
    }

    /**
     * Each call builds fresh animations from a new Random, so every start gives different sweep
     * angles and speeds.
     */
    private void startTriangleAnimations() {
        if (this.triangleOne == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleOne");
        }

        this.triangleOne.setVisibility(VISIBLE);
        if (this.triangleTwo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleTwo");
        }

        this.triangleTwo.setVisibility(VISIBLE);
        if (this.triangleThree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleThree");
        }

        this.triangleThree.setVisibility(VISIBLE);
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // rotate each triangle around the centre of the switcher
        float pivot = (float)context.getResources().getDimensionPixelSize(R.dimen.switcher_size) / 2F;
        Random rand = new Random();
        // The first triangle sweeps from 0 to a random end in [180, 359] degrees. With REVERSE and
        // INFINITE repeat it swings back and forth without end rather than spinning one way.
        RotateAnimation rotation1 = new RotateAnimation(0.0F, 180F + rand.nextInt(180), pivot, pivot);
        rotation1.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation1.setRepeatCount(Animation.INFINITE);
        // The duration lies between 4000 and 6999 ms; for example, nextInt returning 1500 gives
        // 5500 ms per sweep.
        rotation1.setDuration(rand.nextInt(3000) + 4000);
        rotation1.setRepeatMode(Animation.REVERSE);
        if (this.triangleOne == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleOne");
        }

        this.triangleOne.startAnimation(rotation1);
        // This sweep starts at 360 and ends in [90, 269], so the second triangle swings the
        // opposite way to the first.
        RotateAnimation rotation2 = new RotateAnimation(360.0F, 90F + rand.nextInt(180), pivot, pivot);
        rotation2.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation2.setRepeatCount(Animation.INFINITE);
        rotation2.setDuration(rand.nextInt(3000) + 4000);
        rotation2.setRepeatMode(Animation.REVERSE);
        if (this.triangleTwo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleTwo");
        }

        this.triangleTwo.startAnimation(rotation2);
        // The third sweep ends in [90, 359] degrees, the widest range of the three.
        RotateAnimation rotation3 = new RotateAnimation(0.0F, 90F + rand.nextInt(270), pivot, pivot);
        rotation3.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation3.setRepeatCount(Animation.INFINITE);
        rotation3.setDuration(rand.nextInt(3000) + 4000);
        rotation3.setRepeatMode(Animation.REVERSE);
        if (this.triangleThree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleThree");
        }

        this.triangleThree.startAnimation(rotation3);
    }

    /**
     * The animations are cleared before the triangles are hidden. INVISIBLE keeps their layout
     * space, so the switch does not change size when it turns off.
     */
    private void stopTriangleAnimations() {
        if (this.triangleOne == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleOne");
        }

        this.triangleOne.setAnimation(null);
        if (this.triangleTwo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleTwo");
        }

        this.triangleTwo.setAnimation(null);
        if (this.triangleThree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleThree");
        }

        this.triangleThree.setAnimation(null);
        if (this.triangleOne == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleOne");
        }

        this.triangleOne.setVisibility(INVISIBLE);
        if (this.triangleTwo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleTwo");
        }

        this.triangleTwo.setVisibility(INVISIBLE);
        if (this.triangleThree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triangleThree");
        }

        this.triangleThree.setVisibility(INVISIBLE);
    }

    /**
     * The first argument gets the active colour, size and regular sans-serif face; the second gets
     * the disabled colour and size and the thin face. Sizes are passed as COMPLEX_UNIT_PX because
     * getDimension already returns pixels, and passing them as sp would scale them twice.
     */
    private void styleViews(TextView activateView, TextView disabledView) {
        activateView.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.color_active));
        activateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.active_text_size));
        activateView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        disabledView.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.color_disable));
        disabledView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.disable_text_size));
        disabledView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
    }

    /**
     * Only the container's click handler calls this. The state is flipped and the views updated
     * before the listeners run, so they receive the new value after the look already matches it:
     * onStateChangeListener first, then bindingListener.
     */
    private void toggle() {
        this.turnOn = !this.turnOn;
        this.updateViews();
        StateSwitchListener listener = this.onStateChangeListener;
        if (listener != null) {
            listener.onStateChanged(this.turnOn);
        }

        listener = this.bindingListener;
        if (listener != null) {
            listener.onStateChanged(this.turnOn);
        }

    }

    /**
     * Applies the attribute-read state at construction. When the switch is on, the second start
     * replaces the animations that updateViews just attached with new random ones.
     */
    private void initState() {
        this.updateViews();
        if (this.turnOn) {
            this.startTriangleAnimations();
        }

    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout.
     * The casts below throw if the layout's views have other types.
     */
    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_switcher, this);
        View view = this.findViewById(R.id.switcher_container);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.switcher_container)");
        this.switcherContainer = (LinearLayout)view;
        if (this.switcherContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switcherContainer");
        }

        // Taps on the container are the only user path into toggle.
        this.switcherContainer.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                StateSwitch.this.toggle();
            }
        });
        view = this.findViewById(R.id.activate);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.activate)");
        this.activeView = (TextView)view;
        view = this.findViewById(R.id.disabled);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.disabled)");
        this.disableView = (TextView)view;
        view = this.findViewById(R.id.triangle_1);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.triangle_1)");
        this.triangleOne = (ImageView)view;
        view = this.findViewById(R.id.triangle_2);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.triangle_2)");
        this.triangleTwo = (ImageView)view;
        view = this.findViewById(R.id.triangle_3);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.triangle_3)");
        this.triangleThree = (ImageView)view;
    }

    /**
     * Reads index 0 of AttrIds.attrsFirstKind as the initial state, defaulting to off. recycle
     * hands the TypedArray back, and it must not be used afterwards.
     */
    private void readAttributes(AttributeSet attrsSet) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        TypedArray array = context.getTheme().obtainStyledAttributes(attrsSet, AttrIds.attrsFirstKind, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(array, "context.theme.obtainStyl…leable.StateSwitch, 0, 0)");
        this.turnOn = array.getBoolean(0, false);
        array.recycle();
    }

    /**
     * The order matters: the state must be read before initState uses it, and initViews must fill
     * the view fields before initState styles them. A null context or attribute set throws at
     * once, so this constructor suits inflation from XML.
     */
    public StateSwitch(Context context, AttributeSet attrsSet) {
        super(context, attrsSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrsSet, "attrsSet");
        this.readAttributes(attrsSet);
        this.initViews();
        this.initState();
    }

    /**
     * Called with the state after a tap, never from setTurnOn.
     */
    public interface StateSwitchListener {
        void onStateChanged(boolean state);
    }
}
