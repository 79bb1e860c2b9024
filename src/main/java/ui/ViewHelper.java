/*
 * Adapts ViewDragHelper's callback to a smaller set of abstract methods. Each override forwards
 * its event and drops the arguments the subclass does not take, such as the drag deltas.
 */
package ui;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * A ViewDragHelper callback that hands each event to the shorter methods a sheet overrides.
 */
public abstract class ViewHelper extends ViewDragHelper.Callback {

    public abstract boolean canCapture(View child, int pointerId);

    public abstract int clampHorizontal(View child, int left);

    public abstract int clampVertical(View child, int top);

    /**
     * One vertical range serves every child, since getViewVerticalDragRange ignores the child it
     * is given.
     */
    public abstract int getVerticalDragRange();

    public abstract void onDragStateChanged(int state);

    public abstract void onPositionChanged(View changedView, int left, int top);

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return canCapture(child, pointerId);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Only the proposed left is passed, without dx, so a clamp can depend only on where the
        // view would go.
        return clampHorizontal(child, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return clampVertical(child, top);
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return getVerticalDragRange();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        onDragStateChanged(state);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onPositionChanged(changedView, left, top);
    }
}
