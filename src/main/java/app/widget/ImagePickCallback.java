/*
 * Takes the image the user picked, either as a content Uri from an activity-result launcher or as
 * a string path from the photo-chooser callback. It stores the picked value in the configure
 * activity's static imagePath, refreshes the preview and writes the path into the widget's stored
 * row. The Uri route also loads the image into the activity's main ImageView with Glide before the
 * preview refresh.
 */
package app.widget;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.draletro.simplephotowidget.PhotoWidgetConfigureActivity;

import widget.store.WidgetInfo;

public final class ImagePickCallback implements ActivityResultCallback<Uri>, ChoosePhotoCallback {
    public final PhotoWidgetConfigureActivity activity;

    public ImagePickCallback(PhotoWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {

        PhotoWidgetConfigureActivity self = this.activity;
        // A null Uri means nothing was picked, so only a toast appears and both imagePath and the
        // stored row keep their old values.
        if (uri == null) {
            Toast.makeText(self, "No image Selected", Toast.LENGTH_SHORT).show();


        } else {
            PhotoWidgetConfigureActivity.imagePath = uri.toString();

            Context context = self.getApplicationContext();
            // Both guards mirror Glide's own requirements: a missing context or a call off the
            // main thread throws, and no load or database write happens.
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            } else {
                ImageView to = self.imgMain;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on the main thread");
                } else {
                    Glide.with(context).load(uri).into(to);
                    self.refreshPreview();

                    ContentValues values = new ContentValues();
                    values.put("imagePath", PhotoWidgetConfigureActivity.imagePath);
                    // The row is chosen by config.id, and only its imagePath column is changed,
                    // here to the Uri's string form.
                    WidgetInfo.updateByRowId(values, self.config.id, self);

                }
            }
        }
    }

    @Override
    public void setImagePath(Object o) {
        // The cast expects a String; any other type throws ClassCastException before the preview
        // or the row is touched.
        PhotoWidgetConfigureActivity.imagePath = (String) o;

        this.activity.refreshPreview();

        ContentValues values = new ContentValues();
        values.put("imagePath", PhotoWidgetConfigureActivity.imagePath);
        WidgetInfo.updateByRowId(values, this.activity.config.id, this.activity);
    }
}
