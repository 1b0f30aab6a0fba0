/*
 * Drives an app bar's vertical position from a running ValueAnimator. On each animation frame, the
 * animated integer goes to the behavior as the new header top/bottom offset for the stored
 * coordinator and app bar.
 */
package app.appbar;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BehaviorOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public BehaviorOffsetAnimatorListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Integer values, such as one built with
        // ofInt; float values would throw ClassCastException here.
        this.behavior.setHeaderTopBottomOffset(this.coordinatorLayout, this.appBarLayout, (Integer) animation.getAnimatedValue());
    }
}
