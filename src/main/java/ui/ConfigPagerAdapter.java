/*
 * Supplies the configure screen's pager with three WidgetConfigFragment pages. Each page gets the
 * row id, the widget id and its own index through its arguments, and only the page on screen is
 * resumed.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.widget.WidgetConfigFragment;

/**
 * The three frame pages of one widget row, titled Frame 1 to Frame 3.
 */
public final class ConfigPagerAdapter extends FragmentPagerAdapter {
    private final int rowId;
    private final int widgetId;

    public ConfigPagerAdapter(FragmentManager fm, int rowId, int widgetId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.rowId = rowId;
        this.widgetId = widgetId;
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment on each call; FragmentPagerAdapter asks for one only when no page
        // for that position is attached already.
        Bundle args = new Bundle();
        args.putInt("_id", rowId);
        args.putInt("widgetId", widgetId);
        args.putInt("pageindex", position);
        WidgetConfigFragment page = new WidgetConfigFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives "Frame 1" and position 2 gives "Frame 3".
        return "Frame " + (position + 1);
    }
}
