/*
 * Helpers for activities: a timed rating prompt kept in the app preferences, about and licence
 * dialogs, store links that fall back to a toast, and a colour swatch. initActivity decides from
 * the stored reminder time whether the rating dialog is due. showRateDialog wires the dialog's
 * stars and buttons to listeners that share its views.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.draletro.simplephotowidget.R;
import com.draletro.simplephotowidget.mainApp;

import app.widget.DialogDismissClickListener;
import app.widget.NoOpDialogClickListener;
import app.widget.RateDialogListener;
import app.widget.RatingClickListener;

public final class Utils {
    /** Time between a rating reminder and the next. */
    public static final long RATE_INTERVAL = 3L * 24 * 60 * 60 * 1000;

    private Utils() {
    }

    /** Paints the swatch in the colour. */
    public static void applyColor(ImageView swatch, int color) {
        swatch.setImageDrawable(new ColorDrawable(color));
    }

    /**
     * Shows the rating dialog when it is due. The first start only sets the reminder; a rated app
     * or a reminder of -1 never shows it.
     */
    public static void initActivity(Activity activity) {
        SharedPreferences prefs = mainApp.prefs;
        // This is 0 when no reminder was ever stored, which is how the first start is told apart.
        long due = prefs.getLong(AppUtils.RATE_REMINDER, 0);
        if (prefs.getBoolean("rated", false) || due == -1) {
            return;
        }
        long now = System.currentTimeMillis();
        // For example, a first start at time T stores T + 259,200,000. Any start before that time
        // returns here, and the first start after it shows the dialog.
        if (due != 0 && now < due) {
            return;
        }
        // The next reminder is stored before the dialog shows, so closing the dialog without
        // choosing anything still waits another interval.
        AppUtils.setRateReminder(activity, now + RATE_INTERVAL);
        if (due != 0) {
            showRateDialog(activity);
        }
    }

    private static void showRateDialog(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.rate_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ImageButton[] stars = {view.findViewById(R.id.star1), view.findViewById(R.id.star2),
                view.findViewById(R.id.star3), view.findViewById(R.id.star4), view.findViewById(R.id.star5)};
        AppCompatButton rateButton = view.findViewById(R.id.rate_button);
        // One listener is shared by all five stars, together with the rate button and its submit
        // label.
        RatingClickListener starListener = new RatingClickListener(stars, rateButton, activity.getString(R.string.rate_submit));
        for (ImageButton star : stars) {
            star.setOnClickListener(starListener);
        }
        Button skipButton = view.findViewById(R.id.rate_skip);
        Button laterButton = view.findViewById(R.id.rate_later);
        // The rate button's listener is handed the dialog, the title, subtitle, stars and skip
        // views, the thank-you title and image, the later button, and the labels it may use.
        rateButton.setOnClickListener(new RateDialogListener(activity, activity.getString(R.string.rate_feedback), dialog,
                view.findViewById(R.id.rate_title), view.findViewById(R.id.rate_subtitle), view.findViewById(R.id.rate_stars),
                skipButton, view.findViewById(R.id.rate_thanks_title), view.findViewById(R.id.rate_thanks_image),
                activity.getString(R.string.rate_thanks), rateButton, activity.getString(R.string.rate_store),
                laterButton, activity.getString(R.string.rate_no_thanks)));
        // The later and skip buttons use the same dismiss listener class, told apart by the code
        // each is given.
        laterButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        skipButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        dialog.show();
    }

    public static void showAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, new NoOpDialogClickListener())
                .show();
    }

    public static void showLicense(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.action_license)
                .setMessage(R.string.licenses)
                .setPositiveButton(android.R.string.ok, new NoOpDialogClickListener())
                .show();
    }

    public static void openMoreApps(Activity activity) {
        openStore(activity, "market://search?q=pub:" + activity.getString(R.string.publisher));
    }

    public static void rateApp(Activity activity, String packageName) {
        openStore(activity, "market://details?id=" + packageName);
    }

    private static void openStore(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_store, Toast.LENGTH_LONG).show();
        }
    }
}
