package library;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.google.android.material.textfield.TextInputLayout;

import app.sheet.SheetAnimationUpdater;
import app.sheet.SheetSavedState;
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

    @Test
    public void sheets() {
        SheetTest t = new SheetTest();
        System.out.println("bottom sheet released at 300 flung up: settles to " + t.release(true, false, 300, -2000)
                + ", top now " + t.child.getTop() + ", state " + t.sheet.N);
        SheetTest.nextFrame();
        System.out.println("next frame: state " + t.sheet.N + "; hide fling gives " + t.release(true, true, 850, 3000));
        TextInputLayout input = new TextInputLayout(t.activity);
        SheetTest.run(ValueAnimator.ofFloat(0f, 0.4f), new SheetAnimationUpdater(2, input));
        System.out.println("input hint fraction after its animation: " + input.w0.expansionFraction);
        Parcel parcel = Parcel.obtain();
        new SheetSavedState(AbsSavedState.EMPTY_STATE, t.sheet).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        System.out.println("saved sheet state after a parcel: " + SheetSavedState.CREATOR.createFromParcel(parcel).sheetState);
    }
}
