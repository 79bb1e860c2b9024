package shape;

import android.graphics.RectF;

/** A corner of a fixed size in pixels, whatever the bounds. */
public final class FixedCornerExtent extends CornerExtent {
    public final float size;

    public FixedCornerExtent(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // The same size for any bounds, even bounds smaller than twice the size.
        return size;
    }
}
