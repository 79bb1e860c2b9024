package com.draletro.simplephotowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import app.widget.WidgetUpdateCallback;
import widget.store.WidgetInfo;

/**
 * The home-screen widget: shows the framed photo of its WidgetMaster row.
 */
public class PhotoWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is loaded and drawn on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /** Loads the widget's photo and hands it to WidgetUpdateCallback, which draws the widget. */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The system updates a widget before its configure screen has made the row.
        WidgetInfo config = WidgetInfo.getByWidgetId(context, appWidgetId);
        // A fresh RemoteViews per call, and the callback gets only this id, so one widget's image
        // never lands on another.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.photo_widget);
        // The application context ties the load to the application, not to this receiver's call; a
        // null path still reaches the callback, and the bitmap is fitted to 400 by 400.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(config == null ? null : config.imagePath)
                .override(400, 400)
                .into(new WidgetUpdateCallback(context, views, new int[] {appWidgetId}, config));
    }
}
