/*
 * Builds and refreshes the layered background of a MaterialButton from the settings held in its
 * public fields. updateBackground creates a filled and stroked shape, a transparent surface shape
 * and a ripple mask, and keeps the stack in backgroundDrawable. From API 21 the stack sits inside
 * a platform RippleDrawable; below that it is a plain LayerDrawable with a compat ripple on top.
 * getShapeDrawable and getInnerLayer dig back into that fixed layer layout, so later updates can
 * change the existing drawables in place instead of rebuilding them. updateBackgroundColors only
 * edits layers that already exist, so it has no effect until updateBackground has run.
 */
package material.shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.draletro.simplephotowidget.R;

import ripple.CompatRippleDrawable;
import ripple.RippleColors;
import ripple.RippleState;
import shape.ShapeAppearanceHolder;
import shape.ShapeDrawableState;
import shape.StyledShapeDrawable;

/**
 * Helper for MaterialButton that builds and updates its background drawables.
 */
public final class MaterialButtonHelper
{
    /**
     * True on API 21 and above, where a platform RippleDrawable wraps the shapes; it decides which
     * layer layout the getters unwrap.
     */
    public static final boolean isAtLeastApi21;
    /**
     * True only on API 21 and 22, where a shape change rebuilds the whole background instead of
     * updating the layers in place.
     */
    public static final boolean isApi21To22;
    public final MaterialButton materialButton;
    /**
     * Corner model given to every new shape drawable and pushed into the existing ones by
     * updateShapeAppearance.
     */
    public ButtonCorners shapeAppearanceModel;
    /**
     * Applied by the InsetDrawable around the shapes; updateInsets also folds the top and bottom
     * values into the view's padding.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    public boolean checkable;
    public boolean useSurfaceColor = false;
    /**
     * Root of the layer lookups: the RippleDrawable on API 21 and up, otherwise the three-layer
     * stack itself rather than its InsetDrawable wrapper.
     */
    public LayerDrawable backgroundDrawable;
    public int elevation;
    /**
     * When set, updateInsets and updateShapeAppearance skip rebuilding the background.
     */
    public boolean suppressInsetUpdate = false;
    public boolean toggled = false;
    public boolean shapeDirty = true;

    static
    {
        int sdkInt = Build.VERSION.SDK_INT;
        isAtLeastApi21 = sdkInt >= 21;
        isApi21To22 = sdkInt >= 21 && sdkInt <= 22;
    }

    public MaterialButtonHelper(MaterialButton button, ButtonCorners shapeAppearanceModel)
    {
        this.materialButton = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns the ripple mask layer, which is index 2 in the pre-21 three-layer stack and index 1,
     * the mask slot, of the RippleDrawable otherwise. Null when no background has been built or it
     * has at most one layer.
     */
    public final ShapeAppearanceHolder getInnerLayer()
    {
        LayerDrawable layerDrawable = this.backgroundDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1)
        {
            return (ShapeAppearanceHolder)(
                    this.backgroundDrawable.getNumberOfLayers() > 2
                            ? this.backgroundDrawable.getDrawable(2)
                            : this.backgroundDrawable.getDrawable(1));
        }
        return null;
    }

    /**
     * With outerLayer true this returns layer 0 of the shape stack, the surface shape; with false
     * it returns layer 1, the filled and stroked background shape. On API 21 and up the stack is
     * the InsetDrawable at layer 0 of the RippleDrawable, so it is unwrapped twice first.
     */
    public final StyledShapeDrawable getShapeDrawable(boolean outerLayer)
    {
        LayerDrawable layerDrawable = this.backgroundDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0)
        {
            return (StyledShapeDrawable)
                    (isAtLeastApi21
                            ? (LayerDrawable)
                                    ((InsetDrawable) this.backgroundDrawable.getDrawable(0))
                                            .getDrawable()
                            : this.backgroundDrawable).getDrawable((outerLayer ? 0 : 1));
        }
        return null;
    }

    public final void updateShapeAppearance(ButtonCorners shapeAppearanceModel)
    {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // On API 21 and 22 the shapes are rebuilt from scratch. setBackground can replace the
        // view's padding with the drawable's own, so the relative padding is saved first and
        // restored afterwards.
        if (isApi21To22 && !this.suppressInsetUpdate)
        {
            View view = this.materialButton;
            int paddingStart = ViewCompat.getPaddingStart(view);
            int paddingTop = view.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(view);
            int paddingBottom = view.getPaddingBottom();
            this.updateBackground();
            ViewCompat.setPaddingRelative(view, paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
        else
        {
            // Otherwise the new model goes into the three existing layers. Each one is looked up
            // and null-checked, so nothing happens before a background exists.
            if (getShapeDrawable(false) != null)
            {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getShapeDrawable(true) != null)
            {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getInnerLayer() != null)
            {
                getInnerLayer().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    /**
     * Stores the new top and bottom insets and shifts the vertical padding by the change, so the
     * content keeps its distance from the visible shape. Example: padding top 10, old inset 4 and
     * new inset 6 give padding top 10 + 6 - 4 = 12.
     */
    public final void updateInsets(int insetTop, int insetBottom)
    {
        View view = this.materialButton;
        int paddingStart = ViewCompat.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // While suppressed, the new insets are only stored and take effect on the next rebuild.
        if (!this.suppressInsetUpdate)
        {
            this.updateBackground();
        }
        ViewCompat.setPaddingRelative(
                view,
                paddingStart,
                (paddingTop + insetTop) - oldInsetTop,
                paddingEnd,
                (paddingBottom + insetBottom) - oldInsetBottom);
    }

    /**
     * Builds a whole new drawable tree on every call and replaces the button background. Earlier
     * layers are discarded, so elevation and view state are set again at the end.
     */
    public final void updateBackground()
    {
        int surfaceColor;
        StyledShapeDrawable backgroundShape = new StyledShapeDrawable(this.shapeAppearanceModel);
        MaterialButton materialButton = this.materialButton;
        backgroundShape.attachContext(materialButton.getContext());
        DrawableCompat.setTintList(backgroundShape, this.backgroundTint);
        final PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null)
        {
            DrawableCompat.setTintMode(backgroundShape, mode);
        }
        // Stroke width and color go straight into the shape's state. The color is compared by
        // reference, and only a different list triggers onStateChange, which resolves it against
        // the current drawable state.
        final float width = this.strokeWidth;
        final ColorStateList strokeColor = this.strokeColor;
        ShapeDrawableState state = backgroundShape.drawableState;
        state.strokeWidth = width;
        backgroundShape.invalidateSelf();
        if (state.strokeColor != strokeColor)
        {
            state.strokeColor = strokeColor;
            backgroundShape.onStateChange(backgroundShape.getState());
        }
        // Second shape with the same outline and a transparent fill. Its stroke uses the theme's
        // colorSurface when useSurfaceColor is set and is transparent otherwise.
        StyledShapeDrawable surfaceShape = new StyledShapeDrawable(this.shapeAppearanceModel);
        surfaceShape.setTint(Color.TRANSPARENT);
        final float surfaceWidth = this.strokeWidth;
        if (this.useSurfaceColor)
        {
            surfaceColor = MaterialColors.getColor(materialButton, R.attr.colorSurface);
        }
        else
        {
            surfaceColor = Color.TRANSPARENT;
        }
        final ShapeDrawableState surfaceState = surfaceShape.drawableState;
        surfaceState.strokeWidth = surfaceWidth;
        surfaceShape.invalidateSelf();
        final ColorStateList colorStateList = ColorStateList.valueOf(surfaceColor);
        if (surfaceState.strokeColor != colorStateList)
        {
            surfaceState.strokeColor = colorStateList;
            surfaceShape.onStateChange(surfaceShape.getState());
        }
        Drawable drawable;
        if (isAtLeastApi21)
        {
            // The mask shape is also kept in rippleMask, so the field always refers to the mask of
            // the current tree.
            final StyledShapeDrawable maskShape = new StyledShapeDrawable(this.shapeAppearanceModel);
            this.rippleMask = maskShape;
            // A ripple mask only needs full alpha where the ripple may show.
            DrawableCompat.setTint(maskShape, Color.WHITE);
            // Inside the inset, the surface shape comes first and the background shape second,
            // which matches getShapeDrawable's indices 0 and 1.
            final RippleDrawable rippleDrawable = new RippleDrawable(RippleColors.toRippleColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[] {surfaceShape, backgroundShape}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            this.backgroundDrawable = rippleDrawable;
            drawable = rippleDrawable;
        }
        else
        {
            // Below API 21 a compat ripple tinted with the ripple color is layered over the two
            // shapes. The InsetDrawable wraps the whole stack, but backgroundDrawable keeps the
            // unwrapped stack.
            final ButtonCorners shapeAppearanceModel = this.shapeAppearanceModel;
            final StyledShapeDrawable maskShape = new StyledShapeDrawable(shapeAppearanceModel);
            final RippleState rippleState = new RippleState(maskShape);
            this.rippleMask = new CompatRippleDrawable(rippleState);
            DrawableCompat.setTintList(this.rippleMask, RippleColors.toRippleColor(this.rippleColor));
            final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {surfaceShape, backgroundShape, this.rippleMask});
            this.backgroundDrawable = layerDrawable;
            drawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(drawable);
        // Elevation and the button's current drawable state are applied after setBackground, to
        // the new background shape found through getShapeDrawable(false).
        final StyledShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null)
        {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies stroke width and color to the existing shapes without rebuilding them. The
     * surface shape is updated only when the background shape was found.
     */
    public final void updateBackgroundColors()
    {
        final StyledShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        final StyledShapeDrawable surfaceShape = this.getShapeDrawable(true);
        if (shapeDrawable != null)
        {
            final float width = this.strokeWidth;
            final ColorStateList strokeColor = this.strokeColor;
            ShapeDrawableState state = shapeDrawable.drawableState;
            state.strokeWidth = width;
            shapeDrawable.invalidateSelf();
            if (state.strokeColor != strokeColor)
            {
                state.strokeColor = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (surfaceShape != null)
            {
                final float surfaceWidth = this.strokeWidth;
                int surfaceColor;
                if (this.useSurfaceColor)
                {
                    surfaceColor = MaterialColors.getColor(this.materialButton, R.attr.colorSurface);
                }
                else
                {
                    surfaceColor = Color.TRANSPARENT;
                }
                final ShapeDrawableState surfaceState = surfaceShape.drawableState;
                surfaceState.strokeWidth = surfaceWidth;
                surfaceShape.invalidateSelf();
                final ColorStateList colorStateList = ColorStateList.valueOf(surfaceColor);
                if (surfaceState.strokeColor != colorStateList)
                {
                    surfaceState.strokeColor = colorStateList;
                    surfaceShape.onStateChange(surfaceShape.getState());
                }
            }
        }
    }
}
