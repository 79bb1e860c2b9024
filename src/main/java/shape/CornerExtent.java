package shape;

import android.graphics.RectF;

/** The size of one corner of a shape, given the shape's bounds. */
public abstract class CornerExtent {
    /**
     * Bounds are passed so a size may depend on them; FixedCornerExtent ignores them.
     */
    public abstract float getCornerSize(RectF bounds);
}
