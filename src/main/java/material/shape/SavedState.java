/*
 * Saves a button's checked flag along with the view's superclass state.
 */
package material.shape;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import creator.ParcelCreator;

public final class SavedState extends AbsSavedState
{
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(8);
    public boolean checked;

    /**
     * Reads in the order writeToParcel writes: the superclass state first, through the super
     * constructor, then the checked flag stored as 1 or 0.
     */
    public SavedState(Parcel parcel, ClassLoader classLoader)
    {
        super(parcel, classLoader);
        checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(checked ? 1 : 0);
    }

    public SavedState(Parcelable superState)
    {
        super(superState);
    }
}
