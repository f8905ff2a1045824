/*
 * Shows a single image that swaps between an "on" and an "off" bitmap, both decoded once in the
 * constructor. The initial state comes from attribute index 0 of AttrIds.attrsSecondKind. A tap on
 * the image, or a setState call with a different value, goes through toggle, which flips the
 * state, swaps the bitmap and notifies the listener.
 */
package com.solmetix.findphone.presentation.view.views.volumeSwitchView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmetix.findphone.AttrIds;
import com.solmetix.whistleflashlight.R;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeSwitchView extends LinearLayout {
    private boolean turnOn;
    private ImageView switchView;
    private VolumeSwitchListener onStateChangeListener;
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    /**
     * Picks the cached bitmap for the current state. switchView must already be set by initViews,
     * or the check throws.
     */
    private void updateImage() {
        Bitmap bitmap;
        if (this.turnOn) {
            if (this.switchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }

            bitmap = this.onBitmap;
            this.switchView.setImageBitmap(bitmap);
        } else {
            if (this.turnOn) {
                return;
            }

            if (this.switchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }

            bitmap = this.offBitmap;
            this.switchView.setImageBitmap(bitmap);
        }

    }

    /**
     * The state is flipped first, then the image updated, then the new value reported, so the
     * listener sees the image already matching.
     */
    private void toggle() {
        this.turnOn = !this.turnOn;
        this.updateImage();
        VolumeSwitchListener listener = this.onStateChangeListener;
        if (listener != null) {
            listener.onStateChanged(this.turnOn);
        }

    }

    private void initImage() {
        this.updateImage();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_volume_switch, this);
        View view = this.findViewById(R.id.switch_imageview);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.switch_imageview)");
        this.switchView = (ImageView)view;
        if (this.switchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
        }

        this.switchView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                VolumeSwitchView.this.toggle();
            }
        });
    }

    private void readAttributes(AttributeSet attrsSet) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        TypedArray array = context.getTheme().obtainStyledAttributes(attrsSet, AttrIds.attrsSecondKind, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(array, "context.theme.obtainStyl…e.VolumeSwitchView, 0, 0)");
        this.turnOn = array.getBoolean(0, false);
        array.recycle();
    }

    public VolumeSwitchView(Context context, AttributeSet attrsSet) {
        super(context, attrsSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrsSet, "attrsSet");
        // The bitmaps are decoded before initViews and initImage because updateImage reads them.
        // decodeResource returns null when a resource cannot be decoded as a bitmap, and the check
        // then throws here.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.volume_off);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeReso…s, R.drawable.volume_off)");
        this.offBitmap = bitmap;
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.volume_on);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeReso…es, R.drawable.volume_on)");
        this.onBitmap = bitmap;
        // readAttributes must run before initImage so the first image shown matches the XML state.
        this.readAttributes(attrsSet);
        this.initViews();
        this.initImage();
    }

    /**
     * Unlike a plain setter this calls toggle, so the listener is notified on every real change,
     * including programmatic ones. An equal value does nothing.
     */
    public final void setState(boolean state) {
        if (state != this.turnOn) {
            this.toggle();
        }

    }

    /**
     * Rejects null, so the listener can be replaced but not removed.
     */
    public final void setOnStateChangeListener(VolumeSwitchListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.onStateChangeListener = listener;
    }

    public interface VolumeSwitchListener {
        void onStateChanged(boolean state);
    }
}
