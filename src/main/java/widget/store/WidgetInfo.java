/*
 * Reads and updates widget rows through the app's content provider and maps a row onto a plain
 * record. Both lookups query with WidgetDatabaseHelper.columns as the projection, copy the first
 * row into a new WidgetInfo, close the cursor and return null when nothing matches. Writes go
 * through updateByRowId, with ContentValues the caller keys by the same column names.
 */
package widget.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.simplephotowidget.data.WidgetContentProvider;

public final class WidgetInfo
{

    public String albumName;
    public long createdOn;
    public String description;
    public String flag;
    /**
     * Frame settings come in three numbered sets, each loaded from the matching frameN columns.
     * The Radius fields are read from the columns spelled "Radious".
     */
    public int frame1Color;
    public int frame1Enabled;
    public int frame1Radius;
    public int frame1Width;
    public int frame2Color;
    public int frame2Enabled;
    public int frame2Radius;
    public int frame2Width;
    public int frame3Color;
    public int frame3Enabled;
    public int frame3Radius;
    public int frame3Width;
    public int id;
    public String imageName;
    public String imagePath;
    public int widgetId;

    /**
     * These defaults mark a record that was not loaded from a row: id and widgetId are -1 and
     * description and flag are empty, while the other fields keep Java's zero or null defaults.
     */
    public WidgetInfo()
    {
        id = -1;
        description = "";
        flag = "";
        widgetId = -1;
    }

    /**
     * Looks up one row by its _id, appended as a path segment to the provider's content URI; row
     * 7, for example, becomes CONTENT_URI + "/7". Returns null when the query yields no cursor or
     * no rows.
     */
    public static WidgetInfo getByRowId(Context context, int rowId)
    {
        WidgetInfo widget;
        String[] projection = WidgetDatabaseHelper.columns;
        final Uri uri = Uri.parse(WidgetContentProvider.CONTENT_URI + "/" + rowId);
        // No selection is passed, so the path segment alone picks the row.
        final Cursor cur = context.getContentResolver().query(uri, projection, null, null, null);
        widget = null;
        // Only the first row is read. The projection lists every column named below, so
        // getColumnIndex finds each of them.
        if (cur != null && cur.getCount() > 0)
        {
            cur.moveToFirst();
            final WidgetInfo widgetInfo = new WidgetInfo();
            widgetInfo.id = cur.getInt(cur.getColumnIndex("_id"));
            widgetInfo.createdOn = cur.getLong(cur.getColumnIndex("createdon"));
            widgetInfo.widgetId = cur.getInt(cur.getColumnIndex("widgetId"));
            widgetInfo.description = cur.getString(cur.getColumnIndex("description"));
            widgetInfo.flag = cur.getString(cur.getColumnIndex("flag"));
            widgetInfo.albumName = cur.getString(cur.getColumnIndex("albumName"));
            widgetInfo.frame1Radius = cur.getInt(cur.getColumnIndex("frame1Radious"));
            widgetInfo.frame1Color = cur.getInt(cur.getColumnIndex("frame1Color"));
            widgetInfo.frame1Enabled = cur.getInt(cur.getColumnIndex("frame1Enabled"));
            widgetInfo.frame2Radius = cur.getInt(cur.getColumnIndex("frame2Radious"));
            widgetInfo.frame2Color = cur.getInt(cur.getColumnIndex("frame2Color"));
            widgetInfo.frame2Enabled = cur.getInt(cur.getColumnIndex("frame2Enabled"));
            widgetInfo.frame3Radius = cur.getInt(cur.getColumnIndex("frame3Radious"));
            widgetInfo.frame3Color = cur.getInt(cur.getColumnIndex("frame3Color"));
            widgetInfo.frame3Enabled = cur.getInt(cur.getColumnIndex("frame3Enabled"));
            widgetInfo.frame1Width = cur.getInt(cur.getColumnIndex("frame1Width"));
            widgetInfo.frame2Width = cur.getInt(cur.getColumnIndex("frame2Width"));
            widgetInfo.frame3Width = cur.getInt(cur.getColumnIndex("frame3Width"));
            widgetInfo.imageName = cur.getString(cur.getColumnIndex("imageName"));
            widgetInfo.imagePath = cur.getString(cur.getColumnIndex("imagePath"));
            cur.getString(cur.getColumnIndex("albumUrl"));
            widget = widgetInfo;
        }
        // The cursor is closed whether or not a row matched.
        if (cur != null)
        {
            cur.close();
        }
        return widget;
    }

    /**
     * Updates the row with the given _id through the same id-suffixed URI. The count of updated
     * rows that the resolver returns is discarded.
     */
    public static void updateByRowId(ContentValues values, int rowId, Context context)
    {
        final Uri uri = Uri.parse(WidgetContentProvider.CONTENT_URI + "/" + rowId);
        context.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Finds the row for an app widget id with a "widgetId = ?" selection on the base URI, binding
     * the id as a string argument. If several rows share that id, only the first one returned is
     * used; null when none match.
     */
    public static WidgetInfo getByWidgetId(Context context, int widgetId)
    {
        WidgetInfo widget;
        final String[] args = new String[1];
        String[] projection = WidgetDatabaseHelper.columns;
        args[0] = String.valueOf(widgetId);
        final Uri uri = WidgetContentProvider.CONTENT_URI;
        final Cursor cur = context.getContentResolver().query(uri, projection, "widgetId = ? ", args, null);
        widget = null;
        if (cur != null && cur.getCount() > 0)
        {
            cur.moveToFirst();
            final WidgetInfo widgetInfo = new WidgetInfo();
            widgetInfo.id = cur.getInt(cur.getColumnIndex("_id"));
            widgetInfo.createdOn = cur.getLong(cur.getColumnIndex("createdon"));
            widgetInfo.widgetId = cur.getInt(cur.getColumnIndex("widgetId"));
            widgetInfo.description = cur.getString(cur.getColumnIndex("description"));
            widgetInfo.flag = cur.getString(cur.getColumnIndex("flag"));
            widgetInfo.albumName = cur.getString(cur.getColumnIndex("albumName"));
            widgetInfo.frame1Radius = cur.getInt(cur.getColumnIndex("frame1Radious"));
            widgetInfo.frame1Color = cur.getInt(cur.getColumnIndex("frame1Color"));
            widgetInfo.frame1Enabled = cur.getInt(cur.getColumnIndex("frame1Enabled"));
            widgetInfo.frame2Radius = cur.getInt(cur.getColumnIndex("frame2Radious"));
            widgetInfo.frame2Color = cur.getInt(cur.getColumnIndex("frame2Color"));
            widgetInfo.frame2Enabled = cur.getInt(cur.getColumnIndex("frame2Enabled"));
            widgetInfo.frame3Radius = cur.getInt(cur.getColumnIndex("frame3Radious"));
            widgetInfo.frame3Color = cur.getInt(cur.getColumnIndex("frame3Color"));
            widgetInfo.frame3Enabled = cur.getInt(cur.getColumnIndex("frame3Enabled"));
            widgetInfo.frame1Width = cur.getInt(cur.getColumnIndex("frame1Width"));
            widgetInfo.frame2Width = cur.getInt(cur.getColumnIndex("frame2Width"));
            widgetInfo.frame3Width = cur.getInt(cur.getColumnIndex("frame3Width"));
            widgetInfo.imageName = cur.getString(cur.getColumnIndex("imageName"));
            widgetInfo.imagePath = cur.getString(cur.getColumnIndex("imagePath"));
            cur.getString(cur.getColumnIndex("albumUrl"));
            widget = widgetInfo;
        }
        if (cur != null)
        {
            cur.close();
        }
        return widget;
    }
}
