/*
 * Draws a pressed-state highlight by reusing the shaped drawable held in RippleState. State
 * changes are passed to that shape and also decide whether it is shown. Bounds, tint, alpha,
 * colour filter and outline all go straight to the shape, and draw paints it only while the flag
 * is set.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import material.shape.ButtonCorners;
import shape.ShapeAppearanceHolder;

/**
 * The ripple before API 21: while pressed, focused or hovered it fills the shape's outline with
 * the ripple colour (its tint).
 */
public final class CompatRippleDrawable extends Drawable implements ShapeAppearanceHolder {
    public final RippleState rippleState;

    public CompatRippleDrawable(RippleState rippleState) {
        this.rippleState = rippleState;
    }

    @Override
    public void setShapeAppearanceModel(ButtonCorners shapeAppearanceModel) {
        rippleState.shape.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        rippleState.shape.setTintList(tint);
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so the view keeps sending state changes even when the shape's colours
        // do not vary with state.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = rippleState.shape.setState(state);
        boolean show = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused
                    || s == android.R.attr.state_hovered) {
                show = true;
            }
        }
        // A redraw is needed when the shape changed or when the ripple appears or disappears. For
        // example, releasing a press with nothing else set flips the flag to false and returns
        // true.
        changed |= show != rippleState.shouldDrawRipple;
        rippleState.shouldDrawRipple = show;
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rippleState.shape.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        if (rippleState.shouldDrawRipple) {
            rippleState.shape.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        rippleState.shape.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        rippleState.shape.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
