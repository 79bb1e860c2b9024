/*
 * Glide target that takes the loaded bitmap, applies the widget config's frames 1 to 3 in order,
 * and shows the result in the configure activity's main ImageView. A frame applies only when its
 * enabled flag equals 1. Corners are rounded once, with the radius of the first enabled frame, and
 * each enabled frame then draws its border with its own radius, width and colour.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.draletro.simplephotowidget.PhotoWidgetConfigureActivity;

import util.AppUtils;
import widget.store.WidgetInfo;

public final class WidgetBitmapTarget extends CustomTarget<Bitmap> {
    public final PhotoWidgetConfigureActivity activity;

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap img = resource;

        PhotoWidgetConfigureActivity self = this.activity;
        WidgetInfo config = self.config;
        // Records whether corners were already rounded; for example, with only frames 2 and 3
        // enabled, rounding uses frame2Radius and frame 3 just adds its border.
        boolean processed = false;

        if (config.frame1Enabled == 1) {
            processed = true;
            Bitmap rc = AppUtils.roundCorners(img, self.config.frame1Radius);
            img = AppUtils.drawFrame(rc, self.config.frame1Radius, self.config.frame1Width, self.config.frame1Color);
        }

        if (self.config.frame2Enabled == 1) {
            if (!processed) {
                processed = true;
                img = AppUtils.roundCorners(img, self.config.frame2Radius);
            }

            img = AppUtils.drawFrame(img, self.config.frame2Radius, self.config.frame2Width, self.config.frame2Color);
        }

        if (self.config.frame3Enabled == 1) {
            if (!processed) {
                // processed is not updated here because no frame comes after frame 3.
                img = AppUtils.roundCorners(img, self.config.frame3Radius);
            }

            img = AppUtils.drawFrame(img, self.config.frame3Radius, self.config.frame3Width, self.config.frame3Color);
        }
        activity.imgMain.setImageBitmap(img);
    }

    /**
     * Nothing is released or reset when Glide clears this target.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public WidgetBitmapTarget(PhotoWidgetConfigureActivity activity) {

        super();
        this.activity = activity;
    }
}
