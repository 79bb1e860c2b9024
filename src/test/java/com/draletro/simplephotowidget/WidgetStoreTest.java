/*
 * Runs one row through WidgetContentProvider and WidgetInfo: an insert with the columns the
 * configure screen writes, reads by row id and by widget id, an update of one column, and a
 * delete. Each integer column gets a distinct value from 40 to 52. A column mapped to the wrong
 * field therefore shows up as a mismatch in the joined string.
 */
package com.draletro.simplephotowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.draletro.simplephotowidget.data.WidgetContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.store.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class WidgetStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowIsInsertedReadUpdatedAndDeletedAsTheConfigureScreenDoes() {
        // The configure screen's ContentValues, each integer column given its own value.
        String[] ints = {"widgetId", "frame1Radious", "frame1Color", "frame1Enabled", "frame1Width", "frame2Radious",
                "frame2Color", "frame2Enabled", "frame2Width", "frame3Radious", "frame3Color", "frame3Enabled", "frame3Width"};
        ContentValues values = new ContentValues();
        // Thirteen names with i from 0 to 12 give widgetId 40, frame1Radious 41 and so on up to
        // frame3Width 52.
        for (int i = 0; i < ints.length; i++) {
            values.put(ints[i], 40 + i);
        }
        values.put("createdon", 1234L);
        for (String text : new String[] {"description", "flag", "albumName", "imageName", "imagePath"}) {
            // Each text column holds its own name plus an exclamation mark, so description becomes
            // description!.
            values.put(text, text + "!");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(WidgetContentProvider.CONTENT_URI, values);
        // The new row id is the last path segment of the returned uri, and the next line checks
        // that the uri is exactly CONTENT_URI, a slash, and that id.
        int rowId = (int) ContentUris.parseId(uri);
        assertEquals(WidgetContentProvider.CONTENT_URI + "/" + rowId, uri.toString());

        // Both lookups must yield the same fully mapped row: one by row id, and one by widget id
        // 40, the value given to the first integer column.
        for (WidgetInfo w : new WidgetInfo[] {WidgetInfo.getByRowId(context, rowId), WidgetInfo.getByWidgetId(context, 40)}) {
            assertEquals(rowId, w.id);
            assertEquals("40 41 42 43 44 45 46 47 48 49 50 51 52 1234 description! flag! albumName! imageName! imagePath!",
                    w.widgetId + " " + w.frame1Radius + " " + w.frame1Color + " " + w.frame1Enabled + " " + w.frame1Width
                    + " " + w.frame2Radius + " " + w.frame2Color + " " + w.frame2Enabled + " " + w.frame2Width
                    + " " + w.frame3Radius + " " + w.frame3Color + " " + w.frame3Enabled + " " + w.frame3Width
                    + " " + w.createdOn + " " + w.description + " " + w.flag + " " + w.albumName + " " + w.imageName
                    + " " + w.imagePath);
        }

        ContentValues change = new ContentValues();
        change.put("frame2Width", 30);
        // Only frame2Width is in the change set, so frame1Width keeps its inserted 44 (index 4).
        // This shows that the update leaves other columns alone.
        WidgetInfo.updateByRowId(change, rowId, context);
        assertEquals(30, WidgetInfo.getByRowId(context, rowId).frame2Width);
        assertEquals(44, WidgetInfo.getByRowId(context, rowId).frame1Width);

        // Deleting with the selection _id=rowId reports one row removed. Afterwards both lookups
        // return null rather than throwing.
        assertEquals(1, resolver.delete(WidgetContentProvider.CONTENT_URI, "_id=" + rowId, null));
        assertNull(WidgetInfo.getByRowId(context, rowId));
        assertNull(WidgetInfo.getByWidgetId(context, 40));
    }
}
