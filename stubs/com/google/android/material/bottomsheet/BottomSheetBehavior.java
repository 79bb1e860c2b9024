/*
 * Stand-in for Material's BottomSheetBehavior: the real class keeps these members private or
 * under other names. Only the members that app.sheet calls, under the names it calls them, written
 * from those callers and their comments. Settling is not animated: J moves the sheet to its
 * final top at once and the final state follows on the next animation frame.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import app.sheet.SheetStatePoster;
import shape.StyledShapeDrawable;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** Fit to contents: the expanded top is F, and there is no half-expanded state. */
    public boolean d = true;
    /** Top of the half-expanded sheet. */
    public int G;
    /** Hideable. */
    public boolean K;
    /** The fling velocity above which a downward release hides the sheet. */
    public float f = 500;
    /** Height of the parent: the top of a hidden sheet. */
    public int V;
    /** Top of the expanded sheet when it fits its contents. */
    public int F;
    /** Top of the collapsed sheet. */
    public int I;
    /** State: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded. */
    public int N = 4;
    /** The pointer that is dragging the nested scrolling child. */
    public int b0 = -1;
    /** Set while touch events are ignored. */
    public boolean d0;
    public WeakReference<View> X;
    /** The sheet view. */
    public WeakReference<V> W;
    /** Draggable. */
    public boolean M = true;
    /** The sheet's shape drawable. */
    public StyledShapeDrawable k;
    /** Peek height. */
    public int g;
    /** Skip collapsed: a hideable sheet hides instead of collapsing. */
    public boolean L;
    /** Slide of the last reported top: 0 collapsed, 1 expanded, -1 hidden. */
    public float slideOffset;
    public final SheetStatePoster poster = new SheetStatePoster(this);

    /** Top of the expanded sheet. */
    public int C() {
        return d ? F : 0;
    }

    /** Sets the state. */
    public void H(int state) {
        N = state;
    }

    /** Whether a downward release hides the sheet, from its top and the fling. */
    public boolean I(View child, float yvel) {
        if (L) {
            return true;
        }
        if (child.getTop() < I) {
            return false;
        }
        // Where the fling would carry the top in a tenth of a second, past half the peek height.
        return child.getTop() + yvel * 0.1f - I > g / 2f;
    }

    /** Starts settling the child to the top of the state; the state is set on the next frame. */
    public void J(View child, int state, boolean releasing) {
        int top = state == 3 ? C() : state == 6 ? G : state == 5 ? V : I;
        child.offsetTopAndBottom(top - child.getTop());
        H(2);
        poster.postState(state);
    }

    /** Reports the slide of the sheet at this top. */
    public void z(int top) {
        slideOffset = top > I ? (float) (I - top) / (V - I) : (float) (I - top) / (I - C());
    }
}
