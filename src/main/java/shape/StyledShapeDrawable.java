/*
 * Draws a rounded outline from ButtonCorners as a filled path and a stroked path. Setting a new
 * outline or new bounds only marks the paths dirty; draw then rebuilds both from the current
 * bounds and corner sizes. The fill is white recoloured by the state's tint, which the elevation
 * overlay may lighten. The stroke uses the colour that onStateChange resolved.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;

import material.shape.ButtonCorners;

/**
 * Fills the ButtonCorners outline with its tint and strokes it with its state's width and colour.
 */
public class StyledShapeDrawable extends Drawable implements ShapeAppearanceHolder {
    public final ShapeDrawableState drawableState = new ShapeDrawableState();
    /** Set when the outline has to be rebuilt before the next draw. */
    public boolean dirty = true;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Carries only a colour filter set from outside, and is used as the layer paint in draw.
     */
    private final Paint filterPaint = new Paint();
    private final Path fillPath = new Path();
    private final Path strokePath = new Path();
    private ButtonCorners shape;
    private ColorStateList tint;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ElevationOverlayProvider elevationOverlay;

    public StyledShapeDrawable(ButtonCorners shape) {
        this.shape = shape;
        // White under a SRC_IN tint filter gives the tint colour at the fill's alpha, so setAlpha
        // still fades the fill. With no tint, the fill stays plain white.
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** Takes the theme's elevation overlay, which lightens a surface-coloured fill by elevation. */
    public void attachContext(Context context) {
        elevationOverlay = new ElevationOverlayProvider(context);
    }

    @Override
    public void setShapeAppearanceModel(ButtonCorners shapeAppearanceModel) {
        shape = shapeAppearanceModel;
        dirty = true;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        drawableState.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (tint != null && tint.isStateful())
                || (drawableState.strokeColor != null && drawableState.strokeColor.isStateful());
    }

    /** Resolves the stroke colour for the state; true when it changed or the tint may have. */
    @Override
    public boolean onStateChange(int[] state) {
        ColorStateList strokeColor = drawableState.strokeColor;
        // When there is no stroke colour list, the colour resolves to transparent, and draw then
        // skips the stroke.
        int color = strokeColor == null ? Color.TRANSPARENT : strokeColor.getColorForState(state, strokeColor.getDefaultColor());
        boolean changed = strokePaint.getColor() != color;
        strokePaint.setColor(color);
        // A stateful tint is read from getState() at draw time, so its possible change is reported
        // without comparing colours.
        return changed || (tint != null && tint.isStateful());
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        // The paths are rebuilt lazily in the next draw rather than on each bounds change.
        dirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            RectF bounds = new RectF(getBounds());
            outline(fillPath, bounds);
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bounds. Bounds from 0 to 100 with width 4 give a path from 2 to 98 and a stroke
            // covering 0 to 100.
            float inset = drawableState.strokeWidth / 2;
            bounds.inset(inset, inset);
            outline(strokePath, bounds);
            dirty = false;
        }
        // A colour filter set from outside applies over the tinted fill and the stroke.
        int layer = filterPaint.getColorFilter() == null ? -1 : canvas.saveLayer(new RectF(getBounds()), filterPaint);
        ColorFilter tintFilter = null;
        if (tint != null) {
            int color = tint.getColorForState(getState(), tint.getDefaultColor());
            if (elevationOverlay != null) {
                color = elevationOverlay.compositeOverlayIfNeeded(color, drawableState.elevation);
            }
            tintFilter = new PorterDuffColorFilter(color, tintMode);
        }
        fillPaint.setColorFilter(tintFilter);
        canvas.drawPath(fillPath, fillPaint);
        if (drawableState.strokeWidth > 0 && Color.alpha(strokePaint.getColor()) > 0) {
            // Only the width is set here; the stroke's colour is whatever the last onStateChange
            // left.
            strokePaint.setStrokeWidth(drawableState.strokeWidth);
            canvas.drawPath(strokePath, strokePaint);
        }
        if (layer >= 0) {
            canvas.restoreToCount(layer);
        }
    }

    private void outline(Path path, RectF bounds) {
        // Each corner size is scaled by the interpolation: a 16 px corner at 0.5 gives 8 px, and 0
        // gives square corners.
        float scale = drawableState.interpolation;
        float topLeft = shape.topLeftCorner.getCornerSize(bounds) * scale;
        float topRight = shape.topRightCorner.getCornerSize(bounds) * scale;
        float bottomRight = shape.bottomRightCorner.getCornerSize(bounds) * scale;
        float bottomLeft = shape.bottomLeftCorner.getCornerSize(bounds) * scale;
        path.reset();
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left, as Path.addRoundRect expects.
        path.addRoundRect(bounds, new float[] {topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill takes this alpha; the stroke paint keeps the alpha of its own colour.
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        filterPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
