package q;

public final class h_2 {
    private h_2() {
    }

    /**
     * The ordinal of an anchor type: types 1 to 9 (none, left, top, right, bottom, baseline,
     * center, center x, center y) give 0 to 8.
     */
    public static int a(int type) {
        return type - 1;
    }
}
