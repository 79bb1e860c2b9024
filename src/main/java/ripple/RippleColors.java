package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class RippleColors {
    private RippleColors() {
    }

    /** The colours a ripple takes: the given list, or transparent (no ripple) when there is none. */
    public static ColorStateList toRippleColor(ColorStateList rippleColor) {
        // Never null, so callers can always pass the result on.
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
