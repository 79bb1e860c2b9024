package statusbar;

import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Dark icons on a light status bar, light icons on a dark one. */
    public static void applyStatusBarStyle(Window window) {
        // Luminance runs from 0 to 1: white gives 1 and dark icons, black gives 0 and light ones;
        // exactly 0.5 counts as dark.
        boolean lightBar = ColorUtils.calculateLuminance(window.getStatusBarColor()) > 0.5;
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightBar);
    }
}
