package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.draletro.simplephotowidget.mainApp;

public final class AppUtils {
    /** Preference key of the time (ms) after which the rating dialog is due; -1 means never. */
    public static final String RATE_REMINDER = "rateReminder";
    /** Set once the rating dialog has switched to its thank-you view. */
    public static boolean rateThanksShown;
    /** Stars picked in the rating dialog. */
    public static int selectedStars;

    private AppUtils() {
    }

    public static void setRateReminder(Activity activity, long time) {
        // apply writes to disk in the background; reads right after already see the new value.
        mainApp.prefs.edit().putLong(RATE_REMINDER, time).apply();
    }

    /** A copy of bitmap whose corners are cut to the given radius (transparent outside). */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // ARGB_8888 so the cut corners can be transparent whatever the source's config.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters outside the bitmap, which the round rect never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: radius 20 on a 100 by 100 bitmap leaves pixel 0,0 transparent.
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** A copy of bitmap with a border of the given width and colour along the rounded outline. */
    public static Bitmap drawFrame(Bitmap bitmap, int radius, int width, int color) {
        // A mutable copy, so the source bitmap is never drawn on.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // The stroke is centred on its path, so insetting by half keeps it all inside; e.g. width
        // 10 covers 0 to 10 from each edge.
        float half = width / 2f;
        new Canvas(out).drawRoundRect(new RectF(half, half, out.getWidth() - half, out.getHeight() - half), radius, radius, paint);
        return out;
    }
}
