/*
 * Text span that puts a given typeface on the paint for both drawing and measuring, so measured
 * widths match the drawn text.
 */
package com.solmetix.findphone.ui.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface newType) {
        super(family);
        this.typeface = newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    // Fakes the bold or italic style of the old typeface that the new one lacks
    private final void applyTypeface(Paint paint, Typeface tf) {
        Typeface oldTf = paint.getTypeface();
        // These are the style bits the old typeface has and the new one lacks. For example, an old
        // BOLD_ITALIC (3) over a plain new typeface (0) gives 3, so both fake bold and skew are
        // applied.
        int fake = (oldTf != null ? oldTf.getStyle() : 0) & (~tf.getStyle());
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
