/*
 * Holds the five theme attribute ids for indicator colours, backgrounds and left-right margin in
 * one static array, in a fixed order.
 */
package app.widget;

import com.draletro.simplephotowidget.R;

public abstract class StyleAttrs {
    public static final int[] attrs = {R.attr.indicatorActiveColor, R.attr.indicatorDefaultColor,
            R.attr.indicatorBackGroundColor, R.attr.indicatorSelectedBackGroundColor,
            R.attr.indicatorMarginLeftRight};
}
