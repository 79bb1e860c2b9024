/*
 * Runs under Robolectric with native graphics and drives several library pieces the way their
 * callers would, printing what each returns instead of asserting it. It borrows its fixtures from
 * the test classes. ButtonBackgroundTest supplies the button helper and the pixel sampling.
 * SheetTest supplies an activity, a bottom sheet pinned to fixed offsets, and the helpers that
 * advance one frame or run an animator to its end. Each block builds its own objects; the only
 * thing shared between blocks is the activity taken from the sheet fixture.
 */
package library;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.view.AbsSavedState;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.sheet.SheetAnimationUpdater;
import app.widget.TypefaceCache;
import material.shape.MaterialButtonHelper;
import s.d_2;

/**
 * Not a test: drives the library part as its callers do and prints what came back
 * (mvn -B test -Dtest=LibraryExample).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {

    @Test
    public void run() {
        MaterialButtonHelper button = ButtonBackgroundTest.helper();
        button.updateBackground();
        button.materialButton.setPadding(0, 20, 0, 20);
        button.updateInsets(10, 6);
        button.strokeColor = ColorStateList.valueOf(Color.GREEN);
        button.updateBackgroundColors();
        button.getShapeDrawable(false).setColorFilter(null);
        System.out.println("button: " + button.materialButton.getBackground().getClass().getSimpleName()
                + ", padding after insets 6/0 -> 10/6: " + button.materialButton.getPaddingTop() + "/"
                + button.materialButton.getPaddingBottom() + ", restroked fill edge #"
                + Integer.toHexString(ButtonBackgroundTest.pixel(button.getShapeDrawable(false), 50, 1)));

        SheetTest sheet = new SheetTest();
        // With fitToContents on, the expanded top is fitToContentsOffset 200. An upward fling from
        // 300 therefore prints settle state 3 at top 200, while the state still reads 2
        // (settling), because the stub's startSettling moves the view at once and only posts the
        // final state.
        System.out.print("bottom sheet flung up from 300: settles to " + sheet.release(true, false, 300, -2000)
                + " at top " + sheet.child.getTop() + ", state " + sheet.sheet.state);
        // The final state is set by a runnable posted for the next animation frame, so state reads
        // 3 only after this.
        SheetTest.nextFrame();
        System.out.println(", next frame " + sheet.sheet.state);
        TextInputLayout input = new TextInputLayout(sheet.activity);
        // Updater kind 2 drives a text input's hint, so ending the 0 to 0.4 animator leaves the
        // expansion fraction at 0.4.
        SheetTest.run(ValueAnimator.ofFloat(0f, 0.4f), new SheetAnimationUpdater(2, input));
        System.out.println("input hint fraction animated to " + input.collapsingTextHelper.getExpansionFraction());

        d_2 left = new d_2();
        d_2 right = new d_2();
        left.h0 = "left";
        right.h0 = "right";
        System.out.println("anchor " + left.K + " -> right:TOP allowed " + left.K.b(right.J, 0, Integer.MIN_VALUE, false)
                + ", -> right:LEFT allowed " + left.K.b(right.I, 16, 4, false) + ", margin " + left.K.e());
        right.g0 = 8;
        System.out.println("margin with the target gone " + left.K.e() + ", opposite " + left.K.f());
        String font = "fonts/NotoSansLydian-Regular.ttf";
        System.out.println("typeface loaded " + (TypefaceCache.loadTypeface(RuntimeEnvironment.getApplication(), font) != null)
                + ", cached " + TypefaceCache.fontCache.containsKey(font));
        Parcel parcel = Parcel.obtain();
        material.shape.SavedState saved = new material.shape.SavedState(AbsSavedState.EMPTY_STATE);
        saved.checked = true;
        saved.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        System.out.println("button saved state checked after a parcel: "
                + material.shape.SavedState.CREATOR.createFromParcel(parcel).checked);
    }
}
