package t;

import java.util.ArrayList;
import java.util.HashSet;

/** A group of widgets that depend on each other in one orientation. */
public final class o_2 {
    /**
     * Widgets in the group; r_2.k adds each only once.
     */
    public final ArrayList a = new ArrayList();
    /** The widgets whose dependents have been gathered into this group. */
    public final HashSet followed = new HashSet();
}
