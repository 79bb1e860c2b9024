/*
 * Robolectric tests for the configure activity's options menu, its status bar colouring and its
 * rating prompt. Each test opens the activity through ConfigureScreenTest.open and then checks the
 * latest dialog, toast, started intent or shared preference. The rating tests depend on the stored
 * reminder time: dueDialog writes 1, a time long past, so the next opening shows the prompt.
 */
package com.draletro.simplephotowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import statusbar.StatusBarHelper;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MenuAndRatingTest {

    @Before
    public void setUp() {
        // These AppUtils fields are static and outlive one test, so they are cleared here to keep
        // one test's star choice or thanks screen from reaching the next.
        AppUtils.rateThanksShown = false;
        AppUtils.selectedStars = 0;
    }

    private PhotoWidgetConfigureActivity open() {
        // Each call builds a new activity, so the rating check in its start-up runs again on every
        // opening.
        return ConfigureScreenTest.open(5).get();
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of the dialog; a dialog without that view makes this
        // throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void menuShowsAboutAndLicenceAndOpensTheStore() {
        PhotoWidgetConfigureActivity activity = open();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        assertEquals("Version 1.0", message(ShadowDialog.getLatestDialog()));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_license));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Glide"));
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent started by the click just before it.
        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        assertEquals("market://details?id=com.draletro.simplephotowidget",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_moreapps);
        assertEquals("market://search?q=pub:draletro", shadowOf(activity).getNextStartedActivity().getDataString());
        // With checkActivities(true) the shadow application refuses intents that no activity
        // resolves, so the third store click cannot start anything and the activity shows its
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_moreapps);
        assertEquals("No app store app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusBarTakesThePrimaryColourWithIconsThatRead() {
        Window window = open().getWindow();
        // Right after creation the bar carries colorPrimary, and light appearance is off, which
        // means light icons on the coloured bar.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary), window.getStatusBarColor());
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        assertFalse(controller.isAppearanceLightStatusBars());
        // After a switch to a white bar, applying the helper again turns light appearance on, so
        // the icons become dark and stay readable.
        window.setStatusBarColor(Color.WHITE);
        StatusBarHelper.applyStatusBarStyle(window);
        assertTrue(controller.isAppearanceLightStatusBars());
    }

    @Test
    public void ratingDialogIsDueOnlyAfterTheReminderAndNeverOnceRated() {
        open();
        // The first opening only schedules a reminder in the future; no dialog appears yet.
        assertNull(ShadowDialog.getLatestDialog());
        long reminder = mainApp.prefs.getLong(AppUtils.RATE_REMINDER, 0);
        assertTrue(reminder > System.currentTimeMillis());
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dueDialog().isShowing());
        // Showing the prompt moves the reminder to a time no earlier than before; >= also accepts
        // an unchanged value.
        assertTrue(mainApp.prefs.getLong(AppUtils.RATE_REMINDER, 0) >= reminder);
        ShadowDialog.reset();
        // A stored rated flag suppresses the prompt even though the reminder time 1 has passed.
        mainApp.prefs.edit().putLong(AppUtils.RATE_REMINDER, 1).putBoolean("rated", true).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());
        // A reminder of -1 suppresses it as well with rated false; this is the same -1 that the
        // four-star path writes below.
        mainApp.prefs.edit().putLong(AppUtils.RATE_REMINDER, -1).putBoolean("rated", false).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Dialog dueDialog() {
        mainApp.prefs.edit().putLong(AppUtils.RATE_REMINDER, 1).commit();
        open();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourStarsThankThenOpenTheStoreAndMarkRated() {
        Dialog dialog = dueDialog();
        Button rate = dialog.findViewById(R.id.rate_button);
        // The rate button stays disabled until a star is picked.
        assertFalse(rate.isEnabled());
        dialog.findViewById(R.id.star4).performClick();
        assertEquals("4/5\nRate", rate.getText().toString());
        // With four stars the first press swaps the stars for the thanks panel and keeps the
        // dialog open. The second press closes it, stores rated true and a reminder of -1, and
        // starts an ACTION_VIEW intent.
        rate.performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_thanks_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_stars).getVisibility());
        assertTrue(dialog.isShowing());
        rate.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(mainApp.prefs.getBoolean("rated", false));
        assertEquals(-1, mainApp.prefs.getLong(AppUtils.RATE_REMINDER, 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void fewerStarsDismissWithAMessageAndLaterOrSkipDismiss() {
        Dialog dialog = dueDialog();
        // With three stars a single press closes the dialog with a toast and leaves rated false.
        dialog.findViewById(R.id.star3).performClick();
        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(mainApp.prefs.getBoolean("rated", false));
        for (int button : new int[] {R.id.rate_later, R.id.rate_skip}) {
            // The previous prompt was dismissed, so each iteration opens a fresh prompt that is
            // due.
            dialog = dueDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
