package anim;

public final class AnimationMath {
    private AnimationMath() {
    }

    /** The value a fraction of the way from start to end. */
    public static float lerp(float fraction, float start, float end) {
        // Example: fraction 0.25 from 10 to 30 gives 10 + 0.25 * 20 = 15; fractions outside 0 to 1
        // extrapolate.
        return start + fraction * (end - start);
    }
}
