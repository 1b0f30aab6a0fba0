/*
 * Checks the refresh headers' animation pieces one at a time: the water-drop spinner's turn and
 * repost, and the water-drop fade's end state. It also checks the wave-swipe alpha, translate and
 * end steps, and the two state-to-case tables. Each piece is built directly around a header, and
 * idleFor advances the main looper's clock so that delayed posts fire.
 */
package header.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.header.WaveSwipeHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

import constant.RefreshState;

@RunWith(RobolectricTestRunner.class)
public class HeaderAnimTest {

    /**
     * A plain activity supplies a window; a view set as its content is attached, which posted
     * runnables need in order to run.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Context context = activity;

    // Attached to a window, so that posted work runs
    <T extends View> T attached(T view) {
        activity.setContentView(view);
        return view;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void waterDropSpinnerTurnsBy30AndRepostsOnlyWhileRefreshing() {
        WaterDropHeader header = new WaterDropHeader(context);
        FrameLayout layout = attached(new FrameLayout(context));
        header.angle = 350;
        header.state = RefreshState.Refreshing;

        // One direct run turns 350 by 30 to 380, which wraps to 20. While the state is Refreshing,
        // the run also reposts itself on the layout to fire within 100 ms, giving 50.
        new WaterDropSpinner(header, () -> layout).run();
        assertEquals(20, header.angle);
        idle(100);
        assertEquals(50, header.angle);

        // The run already posted still fires after this change and turns 50 to 80. With the state
        // no longer Refreshing it posts nothing more, so the extra 300 ms leave the angle at 80.
        header.state = RefreshState.RefreshFinish;
        idle(100);
        idle(300);
        assertEquals(80, header.angle);
    }

    @Test
    public void waterDropFadeEndsHiddenAtFullAlpha() {
        WaterDropHeader header = attached(new WaterDropHeader(context));

        new WaterDropFadeListener(header).onAnimationEnd(null);
        // Two seconds of looper time let the fade's posted work finish.
        idle(2000);

        assertEquals(View.GONE, header.progressView.getVisibility());
        assertEquals(1f, header.progressView.getAlpha(), 0f);
    }

    @Test
    public void waveSwipeAlphaTranslateAndEndSteps() {
        WaveSwipeHeader header = new WaveSwipeHeader(context);
        // A 40-pixel circle and a wave centre at 200 give the translate step its 220.
        header.circleView.layout(0, 0, 40, 40);
        header.waveView.circleCenterY = 200;
        header.circleView.spinning = true;

        new WaveSwipeAlphaAnimation(header).applyTransformation(0.75f, new Transformation());
        // At time 0.75, progressAlpha is left at 0.25.
        assertEquals(0.25f, header.circleView.progressAlpha, 0f);

        new WaveSwipeTranslateListener(header).onAnimationUpdate(null);
        assertEquals(220f, header.circleView.getTranslationY(), 0f);

        new WaveSwipeEndListener(header).onAnimationEnd(null);
        assertFalse(header.circleView.spinning);
        assertEquals(View.GONE, header.circleView.getVisibility());
        assertEquals(0f, header.waveView.getCurrentCircleCenterY(), 0f);
    }

    @Test
    public void stateMapsSendEachStateToItsCase() {
        for (RefreshState state : RefreshState.values()) {
            // Each map sends ordinal n to case n + 1; for example, the first state, ordinal 0,
            // maps to 1. The WaveSwipe map leaves RefreshFinish at 0.
            int expected = state.ordinal() + 1;
            assertEquals(state.name(), expected, WaterDropStateMap.refreshStateSwitchMap[state.ordinal()]);
            assertEquals(state.name(), state == RefreshState.RefreshFinish ? 0 : expected, WaveSwipeStateMap.refreshStateSwitchMap[state.ordinal()]);
        }
    }
}
