/*
 * Checks that the widget list activity shows one card per row in WidgetContentProvider rather than
 * one per placed widget. It creates three widgets and inserts rows for only two. It then builds
 * the list and checks the card count, the second card's texts, and the configure intent that a
 * click on that card starts.
 */
package com.draletro.simplephotowidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplephotowidget.data.WidgetContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

    private static RecyclerView list() {
        // A new activity on each call reads the provider rows that exist at that moment, so rows
        // must be inserted before this runs.
        WidgetListActivity activity = Robolectric.buildActivity(WidgetListActivity.class).setup().get();
        return activity.findViewById(R.id.widget_list);
    }

    @Test
    public void listShowsOneCardPerPlacedWidgetWithARowAndATapOpensItsConfiguration() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Only the first two ids get provider rows. The third widget exists in the manager but has
        // no card, which is why the count is 2 and not 3.
        int[] ids = shadowOf(manager).createWidgets(PhotoWidget.class, R.layout.photo_widget, 3);
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put("widgetId", ids[i]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(WidgetContentProvider.CONTENT_URI, values);
        }
        RecyclerView list = list();
        assertEquals(2, list.getAdapter().getItemCount());
        // The child at index 1 shows ids[1], so the cards keep the order in which their rows were
        // inserted.
        android.view.View card = list.getChildAt(1);
        assertEquals(String.valueOf(ids[1]), ((TextView) card.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("Widget: " + ids[1], ((TextView) card.findViewById(R.id.txtDetail)).getText().toString());
        card.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoWidgetConfigureActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing extra fail this check instead of matching by accident.
        assertEquals(ids[1], started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
