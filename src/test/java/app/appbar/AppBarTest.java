/*
 * Robolectric tests of the app bar helpers in app.appbar: keeping view offsets, window-insets
 * listeners, an animator driving a behaviour offset, saved-state parceling, and the elevation
 * state list animator. Each test builds plain views on the test application context and checks the
 * values those views expose.
 */
package app.appbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppBarTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offsetHelperKeepsTheViewAtItsOffsetsAcrossANewLayout() {
        View view = new View(context);
        view.layout(0, 10, 100, 60);
        ViewOffsetHelper helper = new ViewOffsetHelper(view);
        helper.onViewLayout();
        helper.setOffsetTop(5);
        helper.setOffsetLeft(3);
        // Offsets add to the laid-out position: top 10 plus offset 5 gives 15.
        assertEquals(15, view.getTop());

        // The new layout moves the base top to 20. onViewLayout reapplies the stored offsets, so
        // the top becomes 25 and the left becomes 0 plus 3.
        view.layout(0, 20, 100, 70);
        helper.onViewLayout();
        assertEquals(25, view.getTop());
        assertEquals(3, view.getLeft());
    }

    @Test
    public void insetsListenersHandTheInsetsToTheirLayout() {
        // An empty insets object; assertSame checks by identity that each listener passes this
        // very instance on.
        WindowInsetsCompat insets = new WindowInsetsCompat((WindowInsetsCompat) null);
        AppBarLayout appBar = new AppBarLayout(context);
        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(context);

        // Each listener returns the insets it got and records them in its layout's lastInsets.
        assertSame(insets, new AppBarInsetsListener(appBar).onApplyWindowInsets(appBar, insets));
        assertSame(insets, appBar.lastInsets);
        assertSame(insets, new CollapsingInsetsListener(toolbar).onApplyWindowInsets(toolbar, insets));
        assertSame(insets, toolbar.lastInsets);
    }

    @Test
    public void animatorListenerMovesTheAppBarWithTheAnimatedValue() {
        AppBarLayout appBar = new AppBarLayout(context);
        appBar.layout(0, 0, 100, 50);
        // The listener moves the app bar's top to the animated value.
        ValueAnimator animator = ValueAnimator.ofInt(0, -40);
        animator.addUpdateListener(new BehaviorOffsetAnimatorListener(new AppBarLayout.BaseBehavior(), new CoordinatorLayout(context), appBar));

        // Setting the fraction notifies update listeners directly; halfway from 0 to -40 gives
        // -20.
        animator.setCurrentFraction(0.5f);

        assertEquals(-20, appBar.getTop());
    }

    @Test
    public void savedStateIsRebuiltFromAParcel() {
        // With EMPTY_STATE as the super state, only the two behaviour fields carry data through
        // the parcel.
        AppBarLayout.BaseBehavior.SavedState state = new AppBarLayout.BaseBehavior.SavedState(AbsSavedState.EMPTY_STATE);
        state.firstVisibleChildIndex = 3;
        state.firstVisibleChildAtMinimumHeight = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to 0 lets the creator read from the start of what was written.
        parcel.setDataPosition(0);

        // The class-loader form of createFromParcel rebuilds the state, and both fields must
        // survive the round trip.
        AppBarLayout.BaseBehavior.SavedState read = new AppBarSavedStateCreator().createFromParcel(parcel, getClass().getClassLoader());

        assertEquals(3, read.firstVisibleChildIndex);
        assertEquals(true, read.firstVisibleChildAtMinimumHeight);
    }

    @Test
    public void stateListAnimatorGivesTheLiftedAndUnliftedElevations() {
        View lifted = new View(context);
        // This view adds the liftable state to its drawable state, asking for one extra slot to
        // hold it; the other view has no liftable state.
        View liftable = new View(context) {
            @Override
            protected int[] onCreateDrawableState(int extraSpace) {
                return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), new int[]{R.attr.state_liftable});
            }
        };
        LinearLayout root = new LinearLayout(context);
        // Putting the root into an activity window attaches the views, so their state list
        // animators can run.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        for (View view : new View[]{lifted, liftable}) {
            root.addView(view);
            // Starting at 3 shows that the animator, not setElevation, decides the final values.
            view.setElevation(3f);
            ViewElevationUtils.setElevationStateListAnimator(view, 8f);
            view.refreshDrawableState();
        }
        // Idling the main looper for a second lets the state animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The view without the liftable state gets the given 8; the liftable one, not lifted,
        // drops to 0.
        assertEquals(8f, lifted.getElevation(), 0f);
        assertEquals(0f, liftable.getElevation(), 0f);
    }
}
