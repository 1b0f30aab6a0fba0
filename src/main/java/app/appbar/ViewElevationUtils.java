/*
 * Static helpers for API 21 and up that give a view an outline matching its bounds and control its
 * elevation through a StateListAnimator. The animator is either inflated from a stateListAnimator
 * attribute in XML or built in code from a target elevation. The built one ties elevation to the
 * enabled, liftable and lifted states.
 */
package app.appbar;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.app.R;

@RequiresApi(21)
public class ViewElevationUtils {

    /**
     * A single-entry attribute array, so index 0 in the obtained TypedArray refers to
     * stateListAnimator.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{android.R.attr.stateListAnimator};

    public static void setBoundsOutlineProvider(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray attributes = context.obtainStyledAttributes(attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // Only a view whose attributes or style set stateListAnimator gets one; otherwise its
            // existing animator is left untouched.
            if (attributes.hasValue(0)) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, attributes.getResourceId(0, 0));
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if inflating the animator throws.
            attributes.recycle();
        }
    }

    public static void setElevationStateListAnimator(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in order and the first match wins. Enabled, liftable and not lifted
        // gives elevation 0; any other enabled state gives the requested elevation; the empty set
        // catches disabled views. The minus sign requires state_lifted to be absent.
        int[][] states = new int[][]{{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted}, {android.R.attr.state_enabled}, new int[0]};
        stateListAnimator.addState(states[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        stateListAnimator.addState(states[1], ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));
        // Disabled views drop to zero at once with duration 0 instead of animating.
        stateListAnimator.addState(states[2], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
