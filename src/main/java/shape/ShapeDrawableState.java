package shape;

import android.content.res.ColorStateList;

/** The stroke, elevation and corner interpolation of a StyledShapeDrawable. */
public final class ShapeDrawableState {
    /**
     * In pixels; the stroke is centred on an outline inset by half of it.
     */
    public float strokeWidth;
    public ColorStateList strokeColor;
    /**
     * Read only for the tint's elevation overlay.
     */
    public float elevation;
    /** Scales every corner: 1 gives the full corners, 0 square ones. */
    public float interpolation = 1f;
}
