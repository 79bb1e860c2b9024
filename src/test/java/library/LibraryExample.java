package library;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import material.shape.MaterialButtonHelper;
import material.shape.SavedState;

/**
 * Not a test: drives the library part as its callers do and prints what came back
 * (mvn -B test -Dtest=LibraryExample).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {

    @Test
    public void buttons() {
        MaterialButtonHelper helper = ButtonBackgroundTest.helper();
        helper.updateBackground();
        System.out.println("button background: " + helper.materialButton.getBackground().getClass().getSimpleName()
                + ", fill " + helper.getShapeDrawable(false).getClass().getSimpleName()
                + ", ripple mask " + helper.getInnerLayer().getClass().getSimpleName());
        helper.materialButton.setPadding(0, 20, 0, 20);
        helper.updateInsets(10, 6);
        System.out.println("insets 6/0 -> 10/6: padding top " + helper.materialButton.getPaddingTop()
                + ", bottom " + helper.materialButton.getPaddingBottom());
        helper.updateShapeAppearance(ButtonBackgroundTest.corners(12));
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.updateBackgroundColors();
        // Without the button's own tint filter, which covers its whole background.
        helper.getShapeDrawable(false).setColorFilter(null);
        System.out.println("after shape and stroke colour update, fill edge #"
                + Integer.toHexString(ButtonBackgroundTest.pixel(helper.getShapeDrawable(false), 50, 1))
                + ", corner #" + Integer.toHexString(ButtonBackgroundTest.pixel(helper.getShapeDrawable(false), 0, 0)));
        SavedState state = new SavedState(AbsSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        System.out.println("checked after a parcel: " + SavedState.CREATOR.createFromParcel(parcel).checked);
    }
}
