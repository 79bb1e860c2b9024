package ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.draletro.simplephotowidget.PhotoWidgetConfigureActivity;

/**
 * Opens the configure screen for the widget whose id is the clicked card's tag.
 */
public final class WidgetClickListener implements View.OnClickListener {
    private final Activity activity;

    public WidgetClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View card) {
        // The card's tag must be an Integer; any other type throws ClassCastException.
        activity.startActivity(new Intent(activity, PhotoWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, (Integer) card.getTag()));
    }
}
