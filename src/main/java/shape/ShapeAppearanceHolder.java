package shape;

import material.shape.ButtonCorners;

/** A drawable whose outline follows a ButtonCorners shape. */
public interface ShapeAppearanceHolder {
    /**
     * Implementations take the new shape and use it for their outline.
     */
    void setShapeAppearanceModel(ButtonCorners shapeAppearanceModel);
}
