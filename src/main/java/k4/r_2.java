package k4;

import java.util.ArrayList;

import s.d_2;
import s.j_2;

import t.o_2;

public final class r_2 {
    private r_2() {
    }

    /**
     * Adds the widget to the group, and through its anchors of the orientation (0 left and right,
     * 1 top and bottom) every widget that depends on it; a helper adds its widgets too. The group
     * joins the list of groups.
     */
    public static void k(d_2 widget, int orientation, ArrayList list, o_2 group) {
        // A widget already followed returns at once, so anchors that point back at each other end
        // the recursion.
        if (!group.followed.add(widget)) {
            return;
        }
        // The widget may already be in a without having been followed; it is added only once.
        if (!group.a.contains(widget)) {
            group.a.add(widget);
        }
        // The group is listed once however many widgets join it.
        if (!list.contains(group)) {
            list.add(group);
        }
        if (widget instanceof j_2) {
            ((j_2) widget).S(orientation, group, list);
        }
        // Orientation 0 follows left and right; any other value follows top and bottom.
        if (orientation == 0) {
            widget.I.c(orientation, group, list);
            widget.K.c(orientation, group, list);
        } else {
            widget.J.c(orientation, group, list);
            widget.L.c(orientation, group, list);
        }
    }
}
