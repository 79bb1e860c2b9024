/*
 * Star-row click handler: finds the clicked star by view id and fills it and every earlier star
 * with the active drawable, the rest with the inactive one. It then enables the confirm button
 * labelled "n/5" and stores n in AppUtils.selectedStars for RateDialogListener. Clicking the third
 * star gives idx 2, stars 0 to 2 active and the label "3/5".
 */
package app.widget;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.simplephotowidget.R;

import util.AppUtils;

public final class RatingClickListener implements View.OnClickListener {

    public final ImageButton[] stars;
    public final AppCompatButton confirmButton;
    public final String suffix;

    @Override
    public void onClick(View view) {
        var idx = -1;
        var length = stars.length;

        for (int i = 0; i < length; i++) {
            if (stars[i].getId() == view.getId()) {
                idx = i;
                break;
            }
        }

        if (idx != -1) {
            length = idx + 1;
            for (int i = 0; i < length; i++) {
                stars[i].setImageResource(R.drawable.ic_star_active);
            }
            length = idx + 1;

            for (int i = length; i < stars.length; i++) {
                stars[i].setImageResource(R.drawable.ic_star_deactive);
            }
        }

        // A view not in the array leaves idx at -1: the stars are untouched, but the button is
        // still enabled and shows "0/5", and selectedStars becomes 0.
        confirmButton.setEnabled(true);
        length = idx + 1;
        confirmButton.setText(length + "/5\n" + suffix);
        AppUtils.selectedStars = length;
    }

    public RatingClickListener(ImageButton[] stars, AppCompatButton confirmButton, String suffix) {

        super();
        this.stars = stars;
        this.confirmButton = confirmButton;
        this.suffix = suffix;
    }
}
