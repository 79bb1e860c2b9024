/*
 * Opens the WidgetsDB SQLite database at schema version 1 and creates its single WidgetMaster
 * table. Each row stores one widget's image, album, description and three sets of frame settings.
 */
package widget.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WidgetDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Projection used by the WidgetInfo queries. Each name must match a WidgetMaster column
     * exactly, including the "Radious" spelling, but the order here need not follow the table's.
     */
    public static final String[] columns = {
            "_id",
            "widgetId",
            "description",
            "flag",
            "createdon",
            "imagePath",
            "albumName",
            "albumUrl",
            "imageName",
            "frame1Enabled",
            "frame1Radious",
            "frame1Color",
            "frame2Enabled",
            "frame2Radious",
            "frame2Color",
            "frame3Enabled",
            "frame3Radious",
            "frame3Color",
            "frame1Width",
            "frame2Width",
            "frame3Width"
    };

    public WidgetDatabaseHelper(Context context)
    {
        super(context, "WidgetsDB", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper runs this only when the database file is first created.
        db.execSQL("CREATE TABLE WidgetMaster(_id INTEGER PRIMARY KEY,albumName TEXT,widgetId INTEGER,imagePath TEXT,albumUrl TEXT,imageName TEXT,frame1Enabled INTEGER,frame1Radious INTEGER,frame1Color INTEGER,frame2Enabled INTEGER,frame2Radious INTEGER,frame2Color INTEGER,frame3Enabled INTEGER,frame3Radious INTEGER,frame1Width INTEGER,frame2Width INTEGER,frame3Width INTEGER,frame3Color INTEGER,description TEXT,createdon DATE,flag TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
