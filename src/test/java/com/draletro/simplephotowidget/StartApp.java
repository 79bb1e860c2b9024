/*
 * Runs the app's two screens under Robolectric with native graphics and saves each as a 1080×1920
 * PNG in target/screens, printing the file paths. It registers a widget with the shadow
 * AppWidgetManager and opens the configure activity for that id. It then presses the add button
 * and opens the widget list through a launcher intent. It makes no assertions and fails only if a
 * step throws.
 */
package com.draletro.simplephotowidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Not a test: the app's start (mvn -B test -Dtest=StartApp); PNGs go to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // createWidget registers a widget with the shadow manager and returns its id, which goes
        // into the configure intent as EXTRA_APPWIDGET_ID.
        int widgetId = shadowOf(manager).createWidget(PhotoWidget.class, R.layout.photo_widget);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(RuntimeEnvironment.getApplication(), PhotoWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity configure = Robolectric.buildActivity(PhotoWidgetConfigureActivity.class, intent).setup().get();
        System.out.println("Started PhotoWidgetConfigureActivity for widget " + widgetId
                + ": " + save(configure, "configure.png"));
        configure.findViewById(R.id.add_button).performClick();
        Activity list = Robolectric.buildActivity(WidgetListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Started WidgetListActivity (the launcher screen): " + save(list, "widget_list.png"));
    }

    static File save(Activity activity, String name) throws Exception {
        // Idling the main looper first runs any posted work, so the view tree is complete before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full bitmap size whatever its layout asks for,
        // and the layout call places it at the origin so that drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens", name);
        // mkdirs creates target/screens on first use; its result is ignored because it returns
        // false when the folder already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
