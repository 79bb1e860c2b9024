/*
 * Stand-in for Material's BottomSheetBehavior: the real class keeps these members private or
 * package-private. Only the members that app.sheet calls, written from those callers and their
 * comments. Settling is not animated: startSettling moves the sheet to its final top at once and
 * the final state follows on the next animation frame.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import app.sheet.SheetStatePoster;
import shape.StyledShapeDrawable;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** The expanded top is fitToContentsOffset, and there is no half-expanded state. */
    public boolean fitToContents = true;
    /** Top of the half-expanded sheet. */
    public int halfExpandedOffset;
    public boolean hideable;
    /** The fling velocity above which a downward release hides the sheet. */
    public float significantVelocityThreshold = 500;
    /** Height of the parent: the top of a hidden sheet. */
    public int parentHeight;
    /** Top of the expanded sheet when it fits its contents. */
    public int fitToContentsOffset;
    /** Top of the collapsed sheet. */
    public int collapsedOffset;
    /** 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded. */
    public int state = 4;
    /** The pointer that is dragging the nested scrolling child. */
    public int activePointerId = -1;
    /** Set while touch events are ignored. */
    public boolean ignoreEvents;
    public WeakReference<View> nestedScrollingChildRef;
    /** The sheet view. */
    public WeakReference<V> viewRef;
    public boolean draggable = true;
    public StyledShapeDrawable materialShapeDrawable;
    public int peekHeight;
    /** Skip collapsed: a hideable sheet hides instead of collapsing. */
    public boolean skipCollapsed;
    /** Slide of the last reported top: 0 collapsed, 1 expanded, -1 hidden. */
    public float slideOffset;
    public final SheetStatePoster poster = new SheetStatePoster(this);

    /** Top of the expanded sheet. */
    public int getExpandedOffset() {
        // Without fitting this is always 0; Material uses its expanded offset and the top inset.
        return fitToContents ? fitToContentsOffset : 0;
    }

    /**
     * Only stores the state, unlike Material, which also notifies the sheet's callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Whether a downward release hides the sheet, from its top and the fling. */
    public boolean shouldHide(View child, float yvel) {
        if (skipCollapsed) {
            return true;
        }
        if (child.getTop() < collapsedOffset) {
            return false;
        }
        // Where the fling would carry the top in a tenth of a second, past half the peek height.
        return child.getTop() + yvel * 0.1f - collapsedOffset > peekHeight / 2f;
    }

    /** Starts settling the child to the top of the state; the state is set on the next frame. */
    public void startSettling(View child, int state, boolean releasing) {
        int top = state == 3 ? getExpandedOffset() : state == 6 ? halfExpandedOffset
                : state == 5 ? parentHeight : collapsedOffset;
        child.offsetTopAndBottom(top - child.getTop());
        setStateInternal(2);
        poster.postState(state);
    }

    /** Reports the slide of the sheet at this top. */
    public void dispatchOnSlide(int top) {
        slideOffset = top > collapsedOffset ? (float) (collapsedOffset - top) / (parentHeight - collapsedOffset)
                : (float) (collapsedOffset - top) / (collapsedOffset - getExpandedOffset());
    }
}
