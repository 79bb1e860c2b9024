/*
 * Abstract d_2 widget holding the first r0 entries of q0, which starts with room for four. S first
 * adds each held widget to widgetGroup's list if it is not already there. It then passes each one
 * to r_2.k with the same group and list.
 */
package s;

import java.util.ArrayList;

import k4.r_2;

import t.o_2;

public abstract class j_2 extends d_2 implements i_2 {
    public d_2[] q0 = new d_2[4];
    public int r0 = 0;

    public final void S(int group, o_2 widgetGroup, ArrayList list) {
        int index = 0;
        for (int i = 0; i < r0; i++) {
            d_2 widget = q0[i];
            ArrayList widgets = widgetGroup.a;
            if (!widgets.contains(widget)) {
                widgets.add(widget);
            }
        }
        for (; index < r0; index++) {
            r_2.k(q0[index], group, list, widgetGroup);
        }
    }

    /**
     * Left empty in this class.
     */
    @Override
    public void a() {}
}
