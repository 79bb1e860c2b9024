/*
 * Builds a saved state, or a typed array of them, from a parcel according to kind. Kind 7 picks
 * SheetSavedState, and every other kind picks SavedState.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.sheet.SheetSavedState;
import material.shape.SavedState;

/**
 * The CREATOR of a saved state, chosen by kind: 7 the bottom sheet's SheetSavedState, 8 the
 * button's SavedState.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return kind == 7 ? new SheetSavedState(source, loader) : new SavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Without a class loader, the state is read with a null loader.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 7 ? new SheetSavedState[size] : new SavedState[size];
    }
}
