/*
 * Robolectric tests for the app.sheet helpers, run against stub Material behaviors whose settling
 * is instant. Each test gets a fresh fixture: an activity holding a child view that counts its
 * postOnAnimation calls, and a BottomSheetBehavior pinned to fixed offsets in a 1000 px parent.
 * release lays the child out at a given top and hands it to SheetDragCallback, then returns the
 * state the poster is holding for the next frame. nextFrame advances the main looper so that state
 * lands. run drives a ValueAnimator to its end through a SheetAnimationUpdater.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsAnimationCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sheet.SheetAnimationUpdater;
import app.sheet.SheetDragCallback;
import app.sheet.SheetInsetsHelper;
import app.sheet.SheetSavedState;
import app.sheet.SheetStatePoster;
import shape.StyledShapeDrawable;

@RunWith(RobolectricTestRunner.class)
public class SheetTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Kept in a one-element array so the anonymous view below can increment it; the poster test
     * expects one post for two state requests.
     */
    final int[] posts = {0};
    final View child = new View(activity) {
        @Override
        public void postOnAnimation(Runnable action) {
            posts[0]++;
            super.postOnAnimation(action);
        }
    };
    final BottomSheetBehavior<View> sheet = new BottomSheetBehavior<>();

    {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(child);
        activity.setContentView(parent);
        // The child is attached to the activity first, and viewRef is how the behavior and its
        // poster reach it.
        sheet.viewRef = new WeakReference<>(child);
        // Tops measured from the parent's top: hidden 1000, collapsed 800, half expanded 500, and
        // expanded 200 with fitToContents (0 without it).
        sheet.parentHeight = 1000;
        sheet.collapsedOffset = 800;
        sheet.halfExpandedOffset = 500;
        sheet.fitToContentsOffset = 200;
        sheet.peekHeight = 200;
    }

    static void nextFrame() {
        // Advancing 20 ms of looper time lets the next animation frame run, and with it anything
        // queued through postOnAnimation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    int release(boolean fit, boolean hideable, int top, float yvel) {
        sheet.fitToContents = fit;
        sheet.hideable = hideable;
        // Gives a 100 px tall child whose top is the release position; the settle state is chosen
        // from this top and yvel.
        child.layout(0, top, 100, top + 100);
        new SheetDragCallback(sheet).onViewReleased(child, 0, yvel);
        // pendingState is the state queued for the next frame; it is not yet in sheet.state, which
        // startSettling leaves at 2.
        return sheet.poster.pendingState;
    }

    @Test
    public void releaseMovesTheSheetAndSetsItsStateOnTheNextFrame() {
        assertEquals(3, release(true, false, 300, -2000));
        assertEquals(200, child.getTop());
        assertEquals(2, sheet.state);
        nextFrame();
        assertEquals(3, sheet.state);
    }

    @Test
    public void settleStateFollowsFlingAndNearestOffset() {
        // Without fitToContents the expanded top is 0 and half expanded is in play: an up fling
        // from 400 expands, but one from 600 stops at half expanded (6).
        assertEquals(3, release(false, false, 400, -2000));
        assertEquals(6, release(false, false, 600, -2000));
        // For a hideable sheet at 850 with yvel 3000, shouldHide computes 850 + 3000 * 0.1 - 800 =
        // 350, which is more than peekHeight / 2 = 100, so the sheet hides (5).
        assertEquals(5, release(true, true, 850, 3000));
        assertEquals(4, release(true, false, 600, 1000));
        assertEquals(3, release(true, false, 250, 0));
        assertEquals(4, release(true, false, 700, 0));
        // With no fling the nearest top wins: 520 is closest to half expanded 500, 780 to
        // collapsed 800, and 100 to expanded 0.
        assertEquals(6, release(false, false, 520, 0));
        assertEquals(4, release(false, false, 780, 0));
        assertEquals(3, release(false, false, 100, 0));
    }

    @Test
    public void dragIsClampedCapturedAndReported() {
        SheetDragCallback drag = new SheetDragCallback(sheet);
        child.layout(7, 300, 107, 400);
        assertEquals(7, drag.clampHorizontal(child, 50));
        // Vertical drag is clamped between the expanded top 200 and the collapsed top 800; once
        // the sheet is hideable, the lower bound becomes the parent height 1000. Horizontal drag
        // keeps the child's left at 7.
        assertEquals(200, drag.clampVertical(child, 50));
        assertEquals(800, drag.clampVertical(child, 2000));
        sheet.hideable = true;
        assertEquals(1000, drag.clampVertical(child, 2000));
        assertTrue(drag.canCapture(child, 0));
        assertFalse(drag.canCapture(new View(activity), 0));
        sheet.state = 3;
        sheet.activePointerId = 0;
        sheet.nestedScrollingChildRef = new WeakReference<>(new View(activity) {
            @Override
            public boolean canScrollVertically(int direction) {
                return true;
            }
        });
        // With the sheet expanded and the active pointer on a nested child that can still scroll,
        // that pointer cannot capture the sheet, but pointer 1 can.
        assertFalse(drag.canCapture(child, 0));
        assertTrue(drag.canCapture(child, 1));
        // Entering dragging (1) sets the sheet state to 1, after which capture is refused.
        drag.onDragStateChanged(1);
        assertEquals(1, sheet.state);
        assertFalse(drag.canCapture(child, 1));
        // dispatchOnSlide at top 200 computes (800 - 200) / (800 - 200) = 1, the expanded end of
        // the slide range.
        drag.onPositionChanged(child, 0, 200);
        assertEquals(1f, sheet.slideOffset, 0);
    }

    @Test
    public void postsCollapseIntoOneAndNeedAView() {
        SideSheetBehavior<View> side = new SideSheetBehavior<>();
        SheetStatePoster poster = new SheetStatePoster(side);
        // Without a viewRef nothing is queued, so pendingState stays 0.
        poster.postState(3);
        assertEquals(0, poster.pendingState);
        side.viewRef = new WeakReference<>(child);
        poster.postState(3);
        // Two requests before a frame share one post and the later state wins; side.state keeps
        // its initial 5 until the frame runs.
        poster.postState(4);
        assertEquals(5, side.state);
        nextFrame();
        assertEquals(4, side.state);
        assertEquals(1, posts[0]);
        assertFalse(poster.posted);
    }

    @Test
    public void savedStateSurvivesAParcel() {
        sheet.state = 3;
        sheet.peekHeight = 120;
        sheet.skipCollapsed = true;
        Parcel parcel = Parcel.obtain();
        new SheetSavedState(AbsSavedState.EMPTY_STATE, sheet).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SheetSavedState back = SheetSavedState.CREATOR.createFromParcel(parcel);
        // fitToContents and hideable were not set in this test, so they round-trip as their
        // defaults true and false.
        assertEquals("3 120 true false true", back.sheetState + " " + back.peekHeight + " " + back.fitToContents
                + " " + back.hideable + " " + back.skipCollapsed);
    }

    @Test
    public void animatedValuesReachShapeTabsAndHint() {
        StyledShapeDrawable shape = new StyledShapeDrawable(ButtonBackgroundTest.corners(8));
        // Cleared first, so the assertion below shows that the updater marked the shape dirty.
        shape.dirty = false;
        sheet.materialShapeDrawable = shape;
        // Updater kind 0 writes the animated value into the sheet's shape as its interpolation.
        run(ValueAnimator.ofFloat(1f, 0.5f), new SheetAnimationUpdater(0, sheet));
        assertEquals(0.5f, shape.drawableState.interpolation, 0);
        assertTrue(shape.dirty);
        TabLayout tabs = new TabLayout(activity);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < 12; i++) {
            tabs.addTab(tabs.newTab().setText("Tab " + i));
        }
        activity.setContentView(tabs, new FrameLayout.LayoutParams(300, 100));
        // Idles the looper so the tabs lay out and can scroll before the animator sets scrollX.
        shadowOf(Looper.getMainLooper()).idle();
        run(ValueAnimator.ofInt(0, 120), new SheetAnimationUpdater(1, tabs));
        assertEquals(120, tabs.getScrollX());
        TextInputLayout input = new TextInputLayout(activity);
        run(ValueAnimator.ofFloat(0f, 0.75f), new SheetAnimationUpdater(2, input));
        assertEquals(0.75f, input.collapsingTextHelper.getExpansionFraction(), 0);
    }

    static void run(ValueAnimator animator, SheetAnimationUpdater updater) {
        // end() jumps the animator to its final value and notifies the listener, so no frames need
        // to pass.
        animator.addUpdateListener(updater);
        animator.start();
        animator.end();
    }

    @Test
    public void onlyTheFirstImeAnimationMovesTheView() {
        SheetInsetsHelper helper = new SheetInsetsHelper(child);
        helper.translationOffset = 100;
        // In WindowInsetsCompat.Type, 1 is status bars and 8 is the IME.
        WindowInsetsAnimationCompat bars = new WindowInsetsAnimationCompat(1, new LinearInterpolator(), 100);
        bars.setFraction(0.5f);
        WindowInsetsAnimationCompat ime = new WindowInsetsAnimationCompat(8, new LinearInterpolator(), 100);
        ime.setFraction(0.25f);
        helper.applyInsets(null, Arrays.asList(bars, ime, bars));
        // 75 equals 100 * (1 - 0.25) using the IME fraction; the bars fraction of 0.5 would give
        // 50.
        assertEquals(75f, child.getTranslationY(), 0);
    }
}
