/*
 * Drives the confirm button of a two-step rating dialog, using the static AppUtils fields
 * rateThanksShown and selectedStars, which RatingClickListener sets. A first click with enough
 * stars swaps the dialog to a thank-you view and keeps it open. The next click goes to the store
 * listing and marks the app rated. A low rating dismisses the dialog with the message toast,
 * whichever click it arrives on.
 */
package app.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.draletro.simplephotowidget.mainApp;

import util.AppUtils;

public final class RateDialogListener implements View.OnClickListener {
    public final Button skipButton;
    public final Activity activity;
    public final AppCompatButton rateButton;
    public final String rateText;
    public final Button laterButton;
    public final String laterText;
    public final TextView title;
    public final TextView subtitle;
    public final View ratingView;
    public final TextView thankTitle;
    public final ImageView thankImage;
    public final String thankText;
    public final String message;
    public final AlertDialog dialog;
    /**
     * The constructor fixes this at 4, so the threshold is 4 and the thank-you step is enabled; -1
     * would skip that step.
     */
    public final int minRating;

    @Override
    public void onClick(View view) {
        int threshold;


        // Values outside 1..5 fall back to 4; for example, minRating 0 or 7 gives threshold 4,
        // while 3 stays 3.
        if (minRating >= 1 && minRating <= 5) {
            threshold = minRating;
        } else {
            threshold = 4;
        }

        // Set by the first-step branch below, so reaching here means the thank-you view is already
        // showing and this is the second click.
        if (AppUtils.rateThanksShown) {
            AppUtils.setRateReminder(activity, -1L);
            if (AppUtils.selectedStars >= threshold) {

                // commit() writes synchronously, so "rated" is saved before the store intent is
                // started.
                mainApp.prefs.edit().putBoolean("rated", true).commit();
                Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();
        } else if (minRating != -1 && AppUtils.selectedStars >= threshold) {
            AppUtils.rateThanksShown = true;
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            ratingView.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            thankTitle.setVisibility(View.VISIBLE);
            thankImage.setVisibility(View.VISIBLE);
            thankTitle.setText(thankText);
            rateButton.setText(rateText);
            laterButton.setText(laterText);
        } else {
            dialog.dismiss();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public RateDialogListener(Activity activity, String message, AlertDialog dialog, TextView title, TextView subtitle, View ratingView, Button skipButton, TextView thankTitle, ImageView thankImage, String thankText, AppCompatButton rateButton, String rateText, Button laterButton, String laterText) {

        super();
        this.minRating = 4;
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
        this.title = title;
        this.subtitle = subtitle;
        this.ratingView = ratingView;
        this.skipButton = skipButton;
        this.thankTitle = thankTitle;
        this.thankImage = thankImage;
        this.thankText = thankText;
        this.rateButton = rateButton;
        this.rateText = rateText;
        this.laterButton = laterButton;
        this.laterText = laterText;
    }
}
