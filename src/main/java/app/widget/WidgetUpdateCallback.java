/*
 * Once the bitmap has loaded, this Glide target runs it through the frame settings in config and
 * puts the result into the given RemoteViews for every id in widgetIds. The constructor checks its
 * arguments, and onResourceReady does the drawing and the widget update.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.draletro.simplephotowidget.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import util.AppUtils;

import widget.store.WidgetInfo;

/**
 * Receives the loaded bitmap, applies the enabled frames and shows it in the app widgets.
 */
public final class WidgetUpdateCallback extends CustomTarget<Bitmap> {

    public final Context context;

    public final RemoteViews views;

    public final int[] widgetIds;
    public final WidgetInfo config;

    public WidgetUpdateCallback(Context context, RemoteViews views, int widgetIds[], WidgetInfo config) {
        super();
        this.config = config;
        // An empty array is refused first, and a null array throws NullPointerException at this
        // length check, before context is checked.
        if (widgetIds.length == 0) {
            throw new IllegalArgumentException("WidgetIds must have length > 0");
        }

        if (context == null) {
            throw new NullPointerException("Context can not be null!");
        }

        this.context = context;
        this.views = views;
        this.widgetIds = widgetIds;

    }

    /**
     * No field keeps the bitmap, so there is nothing to drop here.
     */
    @Override public void onLoadCleared(Drawable placeholder) {
    }

    @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        Bitmap bmpFinal = resource;
        // Corners are rounded once, with the radius of the first enabled frame, then each enabled
        // frame draws its border on the previous result in order 1, 2, 3; with frames 2 and 3 at
        // radii 8 and 20, the corners get 8 and the borders use 8, then 20.
        boolean rounded = false;
        final WidgetInfo config = this.config;
        // With a null config the bitmap is shown as loaded.
        if(config != null) {
            if (config.frame1Enabled == 1) {
                rounded  = true;
                bmpFinal = AppUtils.roundCorners(bmpFinal, config.frame1Radius);
                bmpFinal = AppUtils.drawFrame(bmpFinal, config.frame1Radius, config.frame1Width,
                        config.frame1Color);
            }
            if (config.frame2Enabled == 1) {
                if(!rounded) {
                    bmpFinal = AppUtils.roundCorners(bmpFinal, config.frame2Radius);
                    rounded  = true;
                }
                bmpFinal = AppUtils.drawFrame(bmpFinal, config.frame2Radius,
                        config.frame2Width, config.frame2Color);
            }
            if (config.frame3Enabled == 1) {
                if(!rounded) {
                    bmpFinal = AppUtils.roundCorners(bmpFinal, config.frame3Radius);
                }
                bmpFinal = AppUtils.drawFrame(bmpFinal, config.frame3Radius,
                        config.frame3Width, config.frame3Color);
            }
        }
        RemoteViews views = this.views;
        // The same RemoteViews, now holding the bitmap, goes to all widget ids in one
        // updateAppWidget call.
        views.setImageViewBitmap(R.id.imgMain, bmpFinal);
        /**
         * Update the widget with loaded bitmap
         */
        AppWidgetManager.getInstance(context).updateAppWidget(widgetIds, views);
    }
}
