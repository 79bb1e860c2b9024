package ripple;

import shape.StyledShapeDrawable;

/** The shape a CompatRippleDrawable fills, and whether the ripple shows in the current state. */
public final class RippleState {
    public final StyledShapeDrawable shape;
    /**
     * False until a state change shows the ripple.
     */
    public boolean shouldDrawRipple;

    public RippleState(StyledShapeDrawable shape) {
        this.shape = shape;
    }
}
