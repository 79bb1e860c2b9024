/*
 * Carries a bottom sheet's state, peek height and three flags through a view state save and
 * restore. One constructor copies them from a BottomSheetBehavior. writeToParcel writes them after
 * the parent state, and the Parcel constructor reads them back in that same order.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import creator.ParcelCreator;

public final class SheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new ParcelCreator(7);
    public final int sheetState;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public SheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.sheetState = source.readInt();
        this.peekHeight = source.readInt();
        // Each flag is stored as an int, and only 1 reads back as true.
        this.fitToContents = source.readInt() == 1;
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
    }

    public SheetSavedState(AbsSavedState superState, BottomSheetBehavior<?> behavior) {
        super(superState);
        this.sheetState = behavior.state;
        this.peekHeight = behavior.peekHeight;
        this.fitToContents = behavior.fitToContents;
        this.hideable = behavior.hideable;
        this.skipCollapsed = behavior.skipCollapsed;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        // The parent state goes first because the superclass Parcel constructor reads it before
        // the fields, so reordering these writes would shift every read below.
        out.writeParcelable(getSuperState(), flags);
        out.writeInt(this.sheetState);
        out.writeInt(this.peekHeight);
        out.writeInt(this.fitToContents ? 1 : 0);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
