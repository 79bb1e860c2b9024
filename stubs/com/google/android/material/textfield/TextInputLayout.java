/*
 * Stand-in for Material's TextInputLayout: the real class keeps its collapsingTextHelper
 * package-private. Only that member, which SheetAnimationUpdater calls; the helper is Material's.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout extends LinearLayout {
    public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper(this);

    /**
     * Inflates nothing, unlike Material's class.
     */
    public TextInputLayout(Context context) {
        super(context);
    }
}
