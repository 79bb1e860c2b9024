/*
 * Holds the four corner extents of a button outline. The constructor sets them once and they are
 * then passed to the shape drawables that MaterialButtonHelper builds.
 */
package material.shape;

import shape.CornerExtent;
import shape.FixedCornerExtent;

public final class ButtonCorners {
    /**
     * Shared extent of zero size, for corners with no rounding.
     */
    public static final FixedCornerExtent ZERO_CORNER = new FixedCornerExtent(0.0f);
    public final CornerExtent bottomLeftCorner;
    public final CornerExtent bottomRightCorner;
    public final CornerExtent topLeftCorner;
    public final CornerExtent topRightCorner;

    public ButtonCorners(CornerExtent topLeftCorner, CornerExtent topRightCorner,
            CornerExtent bottomLeftCorner, CornerExtent bottomRightCorner) {
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
    }
}
