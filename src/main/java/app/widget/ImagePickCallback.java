package app.widget;

import a2.s_2;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.draletro.simplephotowidget.PhotoWidgetConfigureActivity;

import util.AppUtils;
import widget.store.WidgetInfo;

/**
 * Receives the picked image Uri. A null result gets a toast and leaves the stored path and the
 * preview unchanged.
 */
public final class ImagePickCallback implements ActivityResultCallback {
    public final PhotoWidgetConfigureActivity activity;

    public ImagePickCallback(PhotoWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object res) {

        PhotoWidgetConfigureActivity self = this.activity;
        Uri select = (Uri) res;
        if (select == null) {
            Toast.makeText(self, "No image Selected", Toast.LENGTH_SHORT).show();


        } else {
            // imagePath is a static field on the activity. It is set before the load so that
            // refreshPreview and the stored row both see the new value.
            PhotoWidgetConfigureActivity.imagePath = select.toString();

            Context context = self.getApplicationContext();
            // With no application context there is nothing to load into, so this throws instead.
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            } else {
                n1.j_2 manager = n1.b_2.b(context).h_3.e(context);
                n1.i_2 src = new n1.i_2(manager.a, manager, Drawable.class, manager.b);
                src.H = select;
                src.I = true;
                ImageView to = self.imgMain;
                // Loading into the ImageView is only allowed on the main thread. Any other thread
                // throws here.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on the main thread");
                } else {
                    AppUtils.checkNotNull(to);
                    // Scale-type specific options are applied to a copy; otherwise the builder itself is used
                    g2.a_2 g = src;
                    // Scale-type options are used only when bit 2048 of c is clear, p is set and
                    // the view has a scale type.
                    if (!g2.a_2.f(src.c, 2048) && src.p && to.getScaleType() != null) {
                        switch (to.getScaleType()) {
                            case FIT_CENTER:
                            case FIT_START:
                            case FIT_END:
                                g = src.clone().g(a2.k_2.a, new s_2());
                                g.A = true;
                                break;
                            case FIT_XY:
                                g = src.clone().g(a2.k_2.c, new a2.g_2());
                                g.A = true;
                                break;
                            case CENTER_CROP:
                                // Unlike the other cases, A is left unset for CENTER_CROP.
                                g = src.clone().g(a2.k_2.b, new a2.f_2());
                                break;
                            case CENTER_INSIDE:
                                g = src.clone().g(a2.k_2.c, new a2.g_2());
                                g.A = true;
                        }
                    }
                    k2.g_2 transition = k2.g_2.a;
                    g2.a_2 options = g;
                    Class transcodeClass = src.E;
                    h2.b_2 target;
                    // A Bitmap transcode gets target mode 0 and any Drawable subtype gets mode 1.
                    // Every other class throws before the load starts.
                    if (Bitmap.class.equals(transcodeClass)) {
                        target = new h2.b_2(to, 0);
                    } else {
                        if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
                        }

                        target = new h2.b_2(to, 1);
                    }

                    // Order: start the load into imgMain, refresh the preview, then save the path
                    // to the row with id config.id.
                    src.t(target, options, transition);
                    self.refreshPreview();

                    ContentValues values = new ContentValues();
                    values.put("imagePath", PhotoWidgetConfigureActivity.imagePath);
                    WidgetInfo.updateByRowId(values, self.config.id, self);

                }
            }
        }
    }

    /**
     * Same as the picker's success path but without loading an image. The cast fails for a
     * non-String; null passes it and gets stored.
     */
    public void setImagePath(Object o) {
        PhotoWidgetConfigureActivity.imagePath = (String) o;

        this.activity.refreshPreview();

        ContentValues values = new ContentValues();
        values.put("imagePath", PhotoWidgetConfigureActivity.imagePath);
        WidgetInfo.updateByRowId(values, this.activity.config.id, this.activity);
    }
}
