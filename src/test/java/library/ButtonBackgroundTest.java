/*
 * Drives MaterialButtonHelper on a real MaterialButton and renders its drawables into 100×100
 * bitmaps with native graphics to check colours by pixel. helper() sets a red fill, a 4 px blue
 * stroke, a top inset of 6, an elevation of 3 and square corners. With these settings the centre
 * pixel (50,50) shows the fill and (50,1) lies inside the stroke. The file also covers
 * StyledShapeDrawable's tint mode and corner interpolation, and the parcel form of SavedState.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import com.draletro.simplephotowidget.R;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import material.shape.ButtonCorners;
import material.shape.MaterialButtonHelper;
import material.shape.SavedState;
import shape.FixedCornerExtent;
import shape.StyledShapeDrawable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonBackgroundTest {

    static ButtonCorners corners(float size) {
        // One extent instance is shared by all four corners; a size of 0 gives square corners.
        FixedCornerExtent c = new FixedCornerExtent(size);
        return new ButtonCorners(c, c, c, c);
    }

    static MaterialButtonHelper helper() {
        // MaterialButton checks the theme of its context, so the application is wrapped in
        // AppTheme.
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null, 0);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, corners(0));
        helper.backgroundTint = ColorStateList.valueOf(Color.RED);
        helper.strokeWidth = 4;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.insetTop = 6;
        helper.elevation = 3;
        return helper;
    }

    static int pixel(Drawable drawable, int x, int y) {
        // Each call draws into a fresh, fully transparent bitmap, so undrawn pixels have alpha 0.
        // The bounds are always forced to 100×100.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void backgroundIsARippleOverInsetStrokeAndFillLayers() {
        MaterialButtonHelper helper = helper();
        helper.updateBackground();
        RippleDrawable ripple = (RippleDrawable) helper.materialButton.getBackground();
        assertSame(helper.backgroundDrawable, ripple);
        // Layer 0 of the ripple is the inset, and its top padding equals insetTop, 6.
        InsetDrawable inset = (InsetDrawable) ripple.getDrawable(0);
        android.graphics.Rect insets = new android.graphics.Rect();
        inset.getPadding(insets);
        assertEquals(6, insets.top);
        assertSame(helper.rippleMask, helper.getInnerLayer());
        StyledShapeDrawable fill = helper.getShapeDrawable(false);
        assertEquals(3f, fill.drawableState.elevation, 0);
        // The button's own tint filters its whole background; under it the fill has the helper's.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary), pixel(fill, 50, 50));
        fill.setColorFilter(null);
        // Once the filter is cleared, the centre shows the red fill, and y=1, within the 4 px
        // stroke, shows blue. getShapeDrawable(true) leaves the centre transparent.
        assertEquals(Color.RED, pixel(fill, 50, 50));
        assertEquals(Color.BLUE, pixel(fill, 50, 1));
        assertEquals(0, Color.alpha(pixel(helper.getShapeDrawable(true), 50, 50)));
    }

    @Test
    public void insetChangeMovesThePaddingByTheDifference() {
        MaterialButtonHelper helper = helper();
        helper.materialButton.setPadding(0, 20, 0, 20);
        // Padding moves by the new inset minus the old: top 20 + (10 - 6) = 24, bottom 20 + (2 -
        // 0) = 22.
        helper.updateInsets(10, 2);
        assertEquals(24, helper.materialButton.getPaddingTop());
        assertEquals(22, helper.materialButton.getPaddingBottom());
    }

    @Test
    public void shapeChangeReachesEveryLayerAndColoursRestrokeInPlace() {
        MaterialButtonHelper helper = helper();
        helper.useSurfaceColor = true;
        helper.updateBackground();
        StyledShapeDrawable fill = helper.getShapeDrawable(false);
        // With 30 px corners, the corner pixel (1,1) is transparent in all three layers, while the
        // inner layer's centre is opaque.
        helper.updateShapeAppearance(corners(30));
        assertEquals(0, Color.alpha(pixel(fill, 1, 1)));
        assertEquals(0, Color.alpha(pixel(helper.getShapeDrawable(true), 1, 1)));
        assertEquals(0, Color.alpha(pixel((Drawable) helper.getInnerLayer(), 1, 1)));
        assertEquals(255, Color.alpha(pixel((Drawable) helper.getInnerLayer(), 50, 50)));

        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        // Recolouring keeps the same fill object and only restrokes it green.
        helper.updateBackgroundColors();
        assertSame(fill, helper.getShapeDrawable(false));
        fill.setColorFilter(null);
        assertEquals(Color.GREEN, pixel(fill, 50, 1));
    }

    @Test
    public void sameStrokeColourObjectIsNotResolvedAgain() {
        int[] resolved = {0};
        MaterialButtonHelper helper = helper();
        // An empty state spec matches every state, so this list always gives blue; the override
        // counts each lookup.
        helper.strokeColor = new ColorStateList(new int[][] {{}}, new int[] {Color.BLUE}) {
            @Override
            public int getColorForState(int[] stateSet, int defaultColor) {
                resolved[0]++;
                return super.getColorForState(stateSet, defaultColor);
            }
        };
        helper.updateBackground();
        int afterBuild = resolved[0];
        // Recolouring with the same ColorStateList instance makes no new lookups, so the counter
        // stays where the build left it.
        helper.updateBackgroundColors();
        assertEquals(afterBuild, resolved[0]);
    }

    @Test
    public void drawableHonoursTintModeAndCornerInterpolation() {
        StyledShapeDrawable drawable = new StyledShapeDrawable(corners(30));
        drawable.setTintList(ColorStateList.valueOf(Color.RED));
        // A 30 px corner leaves the pixel (1,1) transparent. With interpolation 0 and dirty set,
        // the next draw uses square corners and that pixel turns red.
        assertEquals(0, Color.alpha(pixel(drawable, 1, 1)));
        drawable.drawableState.interpolation = 0;
        drawable.dirty = true;
        assertEquals(Color.RED, pixel(drawable, 1, 1));
        drawable.setTintMode(PorterDuff.Mode.DST);
        // DST keeps the drawn colour and drops the tint, so the centre shows the drawable's own
        // white.
        assertEquals(Color.WHITE, pixel(drawable, 50, 50));
    }

    @Test
    public void checkedSurvivesAParcelAndOnlyOneMeansChecked() {
        SavedState state = new SavedState(android.view.AbsSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // A second record is written by hand after the state: a null parcelable and the int 2.
        // Reading it back gives checked false, so 2 does not count as checked.
        parcel.writeParcelable(null, 0);
        parcel.writeInt(2);
        // One rewind lets the two createFromParcel calls read the two records in order.
        parcel.setDataPosition(0);
        assertTrue(SavedState.CREATOR.createFromParcel(parcel).checked);
        assertFalse(SavedState.CREATOR.createFromParcel(parcel).checked);
    }
}
