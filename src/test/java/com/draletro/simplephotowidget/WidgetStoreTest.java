package com.draletro.simplephotowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.draletro.simplephotowidget.data.WidgetContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.store.WidgetInfo;

@RunWith(RobolectricTestRunner.class)
public class WidgetStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowIsInsertedReadUpdatedAndDeletedAsTheConfigureScreenDoes() {
        ContentValues values = new ContentValues();
        values.put("createdon", 1234L);
        values.put("description", "d");
        values.put("flag", "new");
        values.put("albumName", "a");
        values.put("widgetId", 42);
        values.put("frame1Radious", 1);
        values.put("frame1Color", 2);
        values.put("frame1Enabled", 1);
        values.put("frame2Radious", 3);
        values.put("frame2Color", 4);
        values.put("frame2Enabled", 0);
        values.put("frame3Radious", 5);
        values.put("frame3Color", 6);
        values.put("frame3Enabled", 1);
        values.put("frame1Width", 7);
        values.put("frame2Width", 8);
        values.put("frame3Width", 9);
        values.put("imageName", "n");
        values.put("imagePath", "content://p/1");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(WidgetContentProvider.CONTENT_URI, values);
        int rowId = (int) ContentUris.parseId(uri);
        assertEquals(WidgetContentProvider.CONTENT_URI + "/" + rowId, uri.toString());

        for (WidgetInfo w : new WidgetInfo[] {WidgetInfo.getByRowId(context, rowId), WidgetInfo.getByWidgetId(context, 42)}) {
            assertEquals(rowId, w.id);
            assertEquals(1234L, w.createdOn);
            assertEquals(42, w.widgetId);
            assertEquals("d", w.description);
            assertEquals("new", w.flag);
            assertEquals("a", w.albumName);
            assertEquals("n", w.imageName);
            assertEquals("content://p/1", w.imagePath);
            assertEquals("1 2 1 7 3 4 0 8 5 6 1 9",
                    w.frame1Radius + " " + w.frame1Color + " " + w.frame1Enabled + " " + w.frame1Width + " "
                    + w.frame2Radius + " " + w.frame2Color + " " + w.frame2Enabled + " " + w.frame2Width + " "
                    + w.frame3Radius + " " + w.frame3Color + " " + w.frame3Enabled + " " + w.frame3Width);
        }

        ContentValues change = new ContentValues();
        change.put("frame2Width", 30);
        WidgetInfo.updateByRowId(change, rowId, context);
        assertEquals(30, WidgetInfo.getByRowId(context, rowId).frame2Width);
        assertEquals(7, WidgetInfo.getByRowId(context, rowId).frame1Width);

        assertEquals(1, resolver.delete(WidgetContentProvider.CONTENT_URI, "_id=" + rowId, null));
        assertNull(WidgetInfo.getByRowId(context, rowId));
        assertNull(WidgetInfo.getByWidgetId(context, 42));
    }

    @Test
    public void widgetIdWithoutRowGivesNull() {
        assertNull(WidgetInfo.getByWidgetId(context, 7));
    }
}
