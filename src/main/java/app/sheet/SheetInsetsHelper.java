/*
 * Moves a view vertically while a window insets animation runs: applyInsets takes the first
 * running animation whose type mask has bit 8 set and sets the view's translationY from
 * translationOffset and that animation's fraction.
 */
package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import anim.AnimationMath;

import java.util.List;

public final class SheetInsetsHelper {
    public final View view;
    public final int[] location = new int[2];
    /**
     * Not written by this class; applyInsets reads it on every call.
     */
    public int translationOffset;
    public WindowInsets insets;
    public int insetTop;

    public SheetInsetsHelper(View view) {
        this.view = view;
    }

    public void applyInsets(WindowInsetsCompat windowInsets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat runningAnimation : runningAnimations) {
            // type mask bit 8 selects the animation that moves the view
            if ((runningAnimation.getTypeMask() & 8) != 0) {
                int remainingUntilSettled = this.translationOffset;
                float translation = AnimationMath.lerp(runningAnimation.getFraction(), remainingUntilSettled, 0);
                this.view.setTranslationY(translation);
                // Only the first matching animation is applied, and when none matches,
                // translationY keeps its last value.
                return;
            }
        }
    }
}
