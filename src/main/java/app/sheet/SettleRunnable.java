package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Posted by a SheetStatePoster: sets its pending state on the sheet (kind 13 a bottom sheet,
 * kind 10 a side sheet) and lets it post again.
 */
public final class SettleRunnable implements Runnable {
    public final int kind;
    public final SheetStatePoster poster;

    public SettleRunnable(int kind, SheetStatePoster poster) {
        this.kind = kind;
        this.poster = poster;
    }

    @Override
    public void run() {
        // Cleared first, so the poster may post again even while the state below is being applied.
        poster.posted = false;
        // Any kind other than 13 is taken as a side sheet.
        if (kind == 13) {
            ((BottomSheetBehavior<?>) poster.target).setStateInternal(poster.pendingState);
        } else {
            ((SideSheetBehavior<?>) poster.target).state = poster.pendingState;
        }
    }
}
