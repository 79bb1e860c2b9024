package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import shape.StyledShapeDrawable;

/** One update listener that applies the animated value to a target chosen by {@link #kind}. */
public final class SheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SheetAnimationUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 needs a BottomSheetBehavior target, kind 1 a TabLayout, and any other kind a
     * TextInputLayout. A target of the wrong type throws ClassCastException on the first frame.
     */
    @Override public void onAnimationUpdate(ValueAnimator a) {
        switch (kind) {
            case 0: sheetShape((BottomSheetBehavior<?>) target, a); break;
            case 1: tabScroll((TabLayout) target, a); break;
            default: inputHint((TextInputLayout) target, a); break;
        }
    }

    // Stores the animated value in the sheet drawable's state and redraws it when it changed.
    private static void sheetShape(BottomSheetBehavior<?> behavior, ValueAnimator animation) {

        // The unboxing cast requires an animator that produces Float values.
        float value = (float) animation.getAnimatedValue();
        StyledShapeDrawable drawable = behavior.materialShapeDrawable;
        // A null drawable is skipped. A frame whose value equals the stored interpolation skips
        // the redraw.
        if (drawable != null && drawable.drawableState.interpolation != value) {
            drawable.drawableState.interpolation = value;
            drawable.dirty = true;
            drawable.invalidateSelf();
        }
    }

    // Scrolls the tab strip horizontally to the animated position.
    private static void tabScroll(TabLayout tabLayout, ValueAnimator animation) {

        // Requires an Integer-valued animator. Float values would throw ClassCastException here.
        tabLayout.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
    }

    // Passes the animated fraction to the input layout's text helper.
    private static void inputHint(TextInputLayout inputLayout, ValueAnimator animation) {
        // Requires a Float-valued animator.
        inputLayout.collapsingTextHelper.setExpansionFraction(((Float) animation.getAnimatedValue()).floatValue());
    }
}
