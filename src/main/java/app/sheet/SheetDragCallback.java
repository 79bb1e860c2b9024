package app.sheet;

import android.view.View;

import androidx.core.math.MathUtils;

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
    @Override public void onViewReleased(View releasedChild, final float xVelocity, final float yVelocity) {
    final BottomSheetBehavior<View> sheet = this.sheet;
    int targetState = 6;
    // A negative y velocity means an upward fling.
    if (yVelocity < 0.0F) {
        if (sheet.fitToContents) {
            targetState = 3;
        } else {
            int currentTop = releasedChild.getTop();
            if (currentTop <= sheet.halfExpandedOffset) {
                targetState = 3;
            }
        }
    } else {
        if (sheet.hideable && sheet.shouldHide(releasedChild, yVelocity)) {
            // A hide needs a fling that is more vertical than horizontal and faster than significantVelocityThreshold.
            // Otherwise the position decides.
            if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > sheet.significantVelocityThreshold) {
                targetState = 5;
            } else {
                int currentTop = releasedChild.getTop();
                // Compares the top with the midpoint of parentHeight and getExpandedOffset(). For
                // example, 1000 and 200 give 600, and a top of 600 or less stays open.
                if (currentTop <= (sheet.parentHeight + sheet.getExpandedOffset()) / 2) {
                    if (sheet.fitToContents || Math.abs(releasedChild.getTop() - sheet.getExpandedOffset()) < Math.abs(releasedChild.getTop() - sheet.halfExpandedOffset)) {
                        targetState = 3;
                    }
                } else {
                    targetState = 5;
                }
            }
        } else if (yVelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
            if (sheet.fitToContents || Math.abs(releasedChild.getTop() - sheet.halfExpandedOffset) >= Math.abs(releasedChild.getTop() - sheet.collapsedOffset)) {
                targetState = 4;
            }
        } else {
            int currentTop = releasedChild.getTop();
            if (sheet.fitToContents) {
                if (Math.abs(currentTop - sheet.fitToContentsOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else {
                int expandedOffset = sheet.halfExpandedOffset;
                if (currentTop < expandedOffset) {
                    if (currentTop < Math.abs(currentTop - sheet.collapsedOffset)) {
                        targetState = 3;
                    }
                } else if (Math.abs(currentTop - expandedOffset) >= Math.abs(currentTop - sheet.collapsedOffset)) {
                    targetState = 4;
                }
            }
        }
    }
    // Runs exactly once per release with whichever state survived the branches above.
    sheet.startSettling(releasedChild, targetState, true);
}

    /**
     * Returning the current left blocks all horizontal dragging.
     */
    @Override public int clampHorizontal(View child, int left) {
        return child.getLeft();
    }

    @Override public int clampVertical(View child, int top) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // The drag range doubles as the largest allowed top, so both bounds change with hideable.
        return MathUtils.clamp(top, sheet.getExpandedOffset(), getVerticalDragRange());
    }

    @Override public int getVerticalDragRange() {
        final BottomSheetBehavior<View> sheet = this.sheet;
        return sheet.hideable ? sheet.parentHeight : sheet.collapsedOffset;
    }

    @Override public boolean canCapture(View child, int pointerId) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // No capture while state is 1 or ignoreEvents is set.
        if (sheet.state == 1 || sheet.ignoreEvents) {
            return false;
        } else {
            View scrollingChild;
            // While state is 3 and the same pointer is down, a nested view that can still scroll up
            // keeps the gesture.
            if (sheet.state == 3 && sheet.activePointerId == pointerId && (sheet.nestedScrollingChildRef != null && (scrollingChild = (View) sheet.nestedScrollingChildRef.get()) != null) && scrollingChild.canScrollVertically(-1)) {
                return false;
            } else {
                // Only the exact view held in viewRef can be captured. A cleared reference refuses
                // capture.
                return sheet.viewRef != null && sheet.viewRef.get() == child;
            }
        }
    }

    @Override public void onDragStateChanged(final int state) {
        final BottomSheetBehavior<View> sheet = this.sheet;
        // Drag state 1 reaches setStateInternal only when draggable is set.
        if (state == 1 && sheet.draggable) {
            sheet.setStateInternal(1);
        }
    }

    @Override public void onPositionChanged(View changedView, int left, int top) {
        this.sheet.dispatchOnSlide(top);
    }
}
