package s;

/** The anchor types 1 to 9: none, left, top, right, bottom, baseline, center, center x, center y. */
public final class AnchorType {
    private static final String[] NAMES = {"NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER",
            "CENTER_X", "CENTER_Y"};

    private AnchorType() {
    }

    /** The ordinal of an anchor type: types 1 to 9 give 0 to 8. */
    public static int ordinal(int type) {
        // Example: LEFT, type 2, gives 1; there is no range check, so 0 gives -1.
        return type - 1;
    }

    /** The name of an anchor type 1 to 9; "null" for any other value. */
    public static String name(int type) {
        // Example: 3 gives TOP; 0 and 10 both give "null".
        return type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "null";
    }
}
