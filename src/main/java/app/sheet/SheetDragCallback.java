package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.ViewHelper;

public final class SheetDragCallback extends ViewHelper {
    public final BottomSheetBehavior sheet;

    public SheetDragCallback(BottomSheetBehavior behavior) {
        super();
        sheet = behavior;
    }

    /**
     * Picks the settle state from the release velocity and the child's top. It stays 6 unless a
     * branch below overrides it.
     */
    @Override public void onViewReleased(View releasedChild, final float xVelocity, final float yvelocity) {
    final BottomSheetBehavior<View> sheet = this.sheet;
    int targetState = 6;
    // A negative y velocity means an upward fling.
    if (yvelocity < 0.0F) {
        if (sheet.d) {
            targetState = 3;
        } else {
            int currentTop = releasedChild.getTop();
            System.currentTimeMillis();
            if (currentTop <= sheet.G) {
                targetState = 3;
            }
        }
    } else {
        if (sheet.K && sheet.I(releasedChild, yvelocity)) {
            // A hide needs a fling that is more vertical than horizontal and faster than f.
            // Otherwise the position decides.
            if (Math.abs(xVelocity) < Math.abs(yvelocity) && yvelocity > sheet.f) {
                targetState = 5;
            } else {
                int currentTop = releasedChild.getTop();
                // Compares the top with the midpoint of V and C(). For example, V 1000 and C() 200
                // give 600, and a top of 600 or less stays open.
                if (currentTop <= (sheet.V + sheet.C()) / 2) {
                    if (sheet.d || Math.abs(releasedChild.getTop() - sheet.C()) < Math.abs(releasedChild.getTop() - sheet.G)) {
                        targetState = 3;
                    }
                } else {
                    targetState = 5;
                }
            }
        } else if (yvelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yvelocity))) {
            if (sheet.d || Math.abs(releasedChild.getTop() - sheet.G) >= Math.abs(releasedChild.getTop() - sheet.I)) {
                targetState = 4;
            }
        } else {
            int currentTop = releasedChild.getTop();
            if (sheet.d) {
                if (Math.abs(currentTop - sheet.F) < Math.abs(currentTop - sheet.I)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else {
                int expandedOffset = sheet.G;
                if (currentTop < expandedOffset) {
                    if (currentTop < Math.abs(currentTop - sheet.I)) {
                        targetState = 3;
                    }
                } else if (Math.abs(currentTop - expandedOffset) >= Math.abs(currentTop - sheet.I)) {
                    targetState = 4;
                }
            }
        }
    }
    // Runs exactly once per release with whichever state survived the branches above.
    sheet.J(releasedChild, targetState, true);
}

    /**
     * Returning the current left blocks all horizontal dragging.
     */
    @Override public int clampHorizontal(View child, int left) {
        return child.getLeft();
    }

    @Override public int clampVertical(View child, int top) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // The drag range doubles as the largest allowed top, so both bounds change with K.
        return ViewHelper.clamp(top, sheet.C(), getVerticalDragRange());
    }

    @Override public int getVerticalDragRange() {
        final BottomSheetBehavior<View> sheet = this.sheet;
        return sheet.K ? sheet.V : sheet.I;
    }

    @Override public boolean canCapture(View child, int pointerId) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // No capture while N is 1 or d0 is set.
        if (sheet.N == 1 || sheet.d0) {
            return false;
        } else {
            View scrollingChild;
            // While N is 3 and the same pointer is down, a nested view that can still scroll up
            // keeps the gesture.
            if (sheet.N == 3 && sheet.b0 == pointerId && (sheet.X != null && (scrollingChild = (View) sheet.X.get()) != null) && scrollingChild.canScrollVertically(-1)) {
                return false;
            } else {
                System.currentTimeMillis();
                // Only the exact view held in W can be captured. A cleared reference refuses
                // capture.
                return sheet.W != null && sheet.W.get() == child;
            }
        }
    }

    @Override public void onDragStateChanged(final int state) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // Drag state 1 reaches H only when M is set.
        if (state == 1 && sheet.M) {
            sheet.H(1);
        }
    }

    @Override public void onPositionChanged(View changedView, int left, int top) {
        this.sheet.z(top);
    }
}
