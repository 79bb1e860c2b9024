/*
 * Keeps one pending state for a bottom sheet or a side sheet and posts settleRunnable to the
 * sheet's view on the next animation frame. mode is fixed by the constructor and picks the
 * behavior type that target is cast to. postState stores the state in pendingState and posts only
 * while posted is false, setting it right after, so repeated calls share one post.
 */
package app.sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

/**
 * Posts a pending state of a bottom sheet or side sheet to the sheet's view, once per pending post.
 */
public final class SheetStatePoster {
    public final CoordinatorLayout.Behavior target;
    public int pendingState;
    /**
     * While true, postState only replaces pendingState and posts nothing.
     */
    public boolean posted;
    /**
     * 0 selects the bottom sheet branch of postState, and any other value selects the side sheet
     * branch.
     */
    public int mode;
    public final Runnable settleRunnable;

    /** state poster of a BottomSheetBehavior */
    public SheetStatePoster(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 0;
        this.target = bottomSheetBehavior;
        this.settleRunnable = new SettleRunnable(13, this);
    }

    /** state poster of a BottomSheetBehavior; the extra argument is not used */
    public SheetStatePoster(BottomSheetBehavior bottomSheetBehavior, int ignored) {
        // Delegates to the one-argument constructor, so mode is 0.
        this(bottomSheetBehavior);
    }

    /** state poster of a SideSheetBehavior */
    public SheetStatePoster(SideSheetBehavior sideSheetBehavior) {
        this.mode = 1;
        this.target = sideSheetBehavior;
        this.settleRunnable = new SettleRunnable(10, this);
    }

    public void postState(int state) {
        final CoordinatorLayout.Behavior behavior = this.target;
        final Runnable runnable = this.settleRunnable;
        switch (this.mode) {
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                final Reference viewRef = bottomSheetBehavior.viewRef;
                // With no view, or one already garbage collected, the call returns without
                // recording the state.
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                this.pendingState = state;
                // While posted is true, postState(3) followed by postState(4) posts nothing new
                // and leaves pendingState at 4.
                if (!this.posted) {
                    View view = (View) bottomSheetBehavior.viewRef.get();
                    ViewCompat.postOnAnimation(view, runnable);
                    this.posted = true;
                }
                return;
            }
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                final Reference viewRef = sideSheetBehavior.viewRef;
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                this.pendingState = state;
                if (!this.posted) {
                    View view = (View) sideSheetBehavior.viewRef.get();
                    ViewCompat.postOnAnimation(view, runnable);
                    this.posted = true;
                }
                return;
            }
        }
    }
}
