package androidx.fragment.app;

public final class f1_2 {
    private static final String[] NAMES = {"NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER",
            "CENTER_X", "CENTER_Y"};

    private f1_2() {
    }

    /** The name of an anchor type 1 to 9; "null" for any other value. */
    public static String n(int type) {
        return type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "null";
    }
}
