/*
 * Stand-in for Material's TextInputLayout: the real class keeps its hint helper private. Only the
 * member that SheetAnimationUpdater calls, w0.k(fraction), which sets how far the hint has
 * collapsed and redraws the layout.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final Hint w0 = new Hint();

    public TextInputLayout(Context context) {
        super(context);
    }

    public final class Hint {
        /** 0 the hint sits in the field, 1 it has collapsed above it. */
        public float expansionFraction;

        public void k(float fraction) {
            expansionFraction = fraction;
            invalidate();
        }
    }
}
