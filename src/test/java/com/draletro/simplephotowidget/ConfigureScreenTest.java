/*
 * Robolectric tests of the configure screen and the widget. Each test places a widget through the
 * shadow widget manager, opens PhotoWidgetConfigureActivity for it, and checks what lands in its
 * WidgetInfo row, in the pager pages and in the images. Image loads run through Glide off the main
 * thread, so any check on a shown bitmap first polls with waitFor. A static imagePath on the
 * activity lets a test start with a photo, and tearDown clears it and Glide after every test.
 */
package com.draletro.simplephotowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.widget.WidgetConfigFragment;
import app.widget.WidgetUpdateCallback;
import widget.store.WidgetInfo;

/**
 * Native graphics makes bitmaps hold real pixels, so getPixel on a drawn preview or widget returns
 * the colour actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigureScreenTest {
    /**
     * Its shadow places widgets and returns the views drawn for them.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        Glide.tearDown();
        // The field is static, so a path set by one test would otherwise reach the next activity
        // opened.
        PhotoWidgetConfigureActivity.imagePath = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of the main looper with a 10 ms sleep each, about 5 seconds, and
        // stops as soon as the condition holds. The final assert fails the test if the condition
        // never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Uri photo(int color) throws Exception {
        // Writes a 100 by 100 PNG of a single colour to a temp file and returns it as a file uri.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private int placeWidget() {
        return shadowOf(manager).createWidget(PhotoWidget.class, R.layout.photo_widget);
    }

    static ActivityController<PhotoWidgetConfigureActivity> open(int widgetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // when returned.
        return Robolectric.buildActivity(PhotoWidgetConfigureActivity.class, intent).setup();
    }

    private static WidgetConfigFragment page(PhotoWidgetConfigureActivity activity, int index) {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
        // Running the looper lets the pager attach the page's fragment before it is looked up by
        // its pageIndex.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WidgetConfigFragment && ((WidgetConfigFragment) f).pageIndex == index) {
                return (WidgetConfigFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static Bitmap shown(ImageView view) {
        // Returns null until something sets a bitmap, which is what waitFor polls for.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private WidgetInfo row(int widgetId) {
        return WidgetInfo.getByWidgetId(RuntimeEnvironment.getApplication(), widgetId);
    }

    @Test
    public void placedWidgetGetsDefaultRowAndThreeFrameTabs() {
        int widgetId = placeWidget();
        PhotoWidgetConfigureActivity activity = open(widgetId).get();
        WidgetInfo row = row(widgetId);
        assertEquals(activity.config.id, row.id);
        assertEquals("new", row.flag);
        // The default frames, in the order enabled, colour, width: frame 1 on, black, 5; frame 2
        // off, white, 10; frame 3 off, dark grey, 5.
        assertEquals("1 " + Color.BLACK + " 5 0 " + Color.WHITE + " 10 0 " + Color.DKGRAY + " 5",
                row.frame1Enabled + " " + row.frame1Color + " " + row.frame1Width + " " + row.frame2Enabled + " "
                + row.frame2Color + " " + row.frame2Width + " " + row.frame3Enabled + " " + row.frame3Color + " " + row.frame3Width);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Frame 3", tabs.getTabAt(2).getText().toString());
        // The first page shows frame 1 as on and the third shows frame 3 as off, matching the row.
        assertEquals("YES", page(activity, 0).enabledText.getText().toString());
        assertEquals("NO", page(activity, 2).enabledText.getText().toString());
    }

    @Test
    public void pickedPhotoShowsAndIsStored() throws Exception {
        int widgetId = placeWidget();
        PhotoWidgetConfigureActivity activity = open(widgetId).get();
        activity.findViewById(R.id.viewChooseImage).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Choosing an image starts the system photo picker for a result, which the test then
        // answers itself.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        Uri uri = photo(Color.RED);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked uri is stored in the row as soon as the result arrives, before the preview
        // finishes loading.
        assertEquals(uri.toString(), row(widgetId).imagePath);
        waitFor(() -> shown(activity.imgMain) != null);
        Bitmap shown = shown(activity.imgMain);
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void previewIsThePhotoAt400RoundedAndFramed() throws Exception {
        PhotoWidgetConfigureActivity.imagePath = photo(Color.RED).toString();
        PhotoWidgetConfigureActivity activity = open(placeWidget()).get();
        waitFor(() -> shown(activity.imgMain) != null);
        Bitmap preview = shown(activity.imgMain);
        // The 100 px photo is shown at 400 px.
        assertEquals(400, preview.getWidth());
        // Row 1 at the top middle lies inside the default black frame 1, while the centre still
        // shows the photo.
        assertEquals(Color.BLACK, preview.getPixel(200, 1));
        assertEquals(Color.RED, preview.getPixel(200, 200));
    }

    @Test
    public void cancelledPickToastsAndStoresNothing() {
        int widgetId = placeWidget();
        PhotoWidgetConfigureActivity activity = open(widgetId).get();
        activity.imgMain.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result intent is null, as when the user backs out of the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("No image Selected", ShadowToast.getTextOfLatestToast());
        assertNull(row(widgetId).imagePath);
    }

    @Test
    public void framePageStoresToggleRadiusWidthAndColour() {
        int widgetId = placeWidget();
        PhotoWidgetConfigureActivity activity = open(widgetId).get();
        WidgetConfigFragment second = page(activity, 1);
        // Tapping the second page's card turns frame 2 on, and the change reaches the row at once.
        second.enableCard.performClick();
        assertEquals("YES", second.enabledText.getText().toString());
        assertEquals(1, row(widgetId).frame2Enabled);
        drag(second.radiusSeek, 30);
        drag(second.widthSeek, 12);
        WidgetInfo row = row(widgetId);
        // The radius is shared: 30 set on frame 2's page lands in all three frames. Width 12
        // changes only frame 2, and frame 1 keeps its default 5.
        assertEquals("30 30 30 12 5", row.frame1Radius + " " + row.frame2Radius + " " + row.frame3Radius + " "
                + row.frame2Width + " " + row.frame1Width);
        assertEquals("30", second.radiusValue.getText().toString());
        // The activity's own config copy is updated as well.
        assertEquals(30, activity.config.frame2Radius);

        WidgetConfigFragment third = page(activity, 2);
        third.colorCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        // The picker receives the page index 2 as its id and the page's current colour, which is
        // frame 3's default dark grey.
        assertEquals(2, picker.getArguments().getInt("id"));
        assertEquals(Color.DKGRAY, picker.getArguments().getInt("color"));
        // Selecting green and pressing the positive button is what a user does in the dialog. The
        // colour then reaches the row, the page, its swatch and the activity's config.
        picker.onColorChanged(Color.GREEN);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, row(widgetId).frame3Color);
        assertEquals(Color.GREEN, third.colorValue);
        assertEquals(Color.GREEN, ((ColorDrawable) third.colorPreview.getDrawable()).getColor());
        assertEquals(Color.GREEN, activity.config.frame3Color);
    }

    private static void drag(SeekBar bar, int progress) {
        // Replays a user drag as start, one progress change marked fromUser, then stop, so a
        // listener that saves only on stop or only for user changes still runs.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void addReturnsTheIdKeepsTheRowAndDrawsTheWidgetWhichRedrawsOnUpdate() throws Exception {
        int widgetId = placeWidget();
        PhotoWidgetConfigureActivity.imagePath = photo(Color.BLUE).toString();
        ActivityController<PhotoWidgetConfigureActivity> controller = open(widgetId);
        PhotoWidgetConfigureActivity activity = controller.get();
        activity.findViewById(R.id.add_button).performClick();
        // Adding finishes with RESULT_OK and returns the widget id, which the home screen needs in
        // order to keep the widget.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The add click draws the widget right away: the blue photo in the centre and frame 1's
        // black border along the top.
        ImageView widgetImage = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.imgMain);
        waitFor(() -> shown(widgetImage) != null);
        assertEquals(Color.BLUE, shown(widgetImage).getPixel(200, 200));
        assertEquals(Color.BLACK, shown(widgetImage).getPixel(200, 1));
        controller.destroy();
        // Destroying the screen after an add leaves the row in place.
        assertNotNull(row(widgetId));

        // The image is cleared so the next check can pass only once the update broadcast has
        // redrawn it from the stored row through PhotoWidget.onUpdate.
        widgetImage.setImageDrawable(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), PhotoWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        waitFor(() -> shown(widgetImage) != null);
        assertEquals(Color.BLUE, shown(widgetImage).getPixel(200, 200));
    }

    @Test
    public void reopeningKeepsTheRowAndLeavingANewOneDeletesIt() {
        int widgetId = placeWidget();
        ActivityController<PhotoWidgetConfigureActivity> first = open(widgetId);
        int rowId = first.get().config.id;
        first.get().findViewById(R.id.add_button).performClick();
        first.destroy();
        ActivityController<PhotoWidgetConfigureActivity> again = open(widgetId);
        // Reopening a widget that was added finds its existing row instead of making another.
        assertEquals(rowId, again.get().config.id);
        again.destroy();
        assertEquals(rowId, row(widgetId).id);

        int other = placeWidget();
        ActivityController<PhotoWidgetConfigureActivity> turned = open(other);
        rowId = turned.get().config.id;
        // A recreated screen, as after rotation, keeps the same row id. Destroying it without
        // adding removes that row.
        assertEquals(rowId, turned.recreate().get().config.id);
        turned.destroy();
        assertNull(row(other));
    }

    @Test
    public void intentWithoutWidgetIdJustFinishes() {
        // The intent has no extras, so there is no widget id: the screen cancels and never loads a
        // row.
        PhotoWidgetConfigureActivity activity = Robolectric.buildActivity(PhotoWidgetConfigureActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(activity.config);
    }

    @Test
    public void widgetRoundsWithTheFirstEnabledRadiusAndDrawsFramesInOrder() {
        int widgetId = placeWidget();
        // This row is built by hand, never stored, and passed straight to the callback with a 100
        // px red bitmap.
        WidgetInfo config = new WidgetInfo();
        config.frame2Enabled = 1;
        config.frame2Width = 4;
        config.frame2Color = Color.BLUE;
        config.frame3Enabled = 1;
        config.frame3Radius = 40;
        config.frame3Width = 4;
        config.frame3Color = Color.GREEN;
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        android.widget.RemoteViews views = new android.widget.RemoteViews(RuntimeEnvironment.getApplication().getPackageName(), R.layout.photo_widget);
        new WidgetUpdateCallback(RuntimeEnvironment.getApplication(), views, new int[] {widgetId}, config).onResourceReady(red, null);
        Bitmap drawn = shown(shadowOf(manager).getViewFor(widgetId).findViewById(R.id.imgMain));
        // Frame 2 is the first enabled frame and its frame2Radius is left unset, so the corner
        // pixel stays inside the outline and shows frame 2's blue.
        assertEquals(Color.BLUE, drawn.getPixel(0, 0));
        // Frame 3 is drawn after frame 2, so its green covers the top edge, while the centre stays
        // red.
        assertEquals(Color.GREEN, drawn.getPixel(50, 1));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }
}
