/*
 * Stand-in for Material's SideSheetBehavior (not in the Material version served here): only the
 * sheet view reference that SheetStatePoster reads, and the state its posted runnable sets.
 */
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** The sheet view. */
    public WeakReference<V> viewRef;
    public int state = 5;
}
