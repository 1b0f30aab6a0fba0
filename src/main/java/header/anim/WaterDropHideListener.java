/*
 * Finishes the fade that WaterDropFadeListener starts: when the alpha animation ends, it removes
 * the progress view from layout and restores its opacity.
 */
package header.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.scwang.smartrefresh.header.WaterDropHeader;

public class WaterDropHideListener extends AnimatorListenerAdapter {

  public final WaterDropFadeListener parent;

  public WaterDropHideListener(final WaterDropFadeListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    this.parent.header.progressView.setVisibility(View.GONE);
    // Alpha goes back to 1 so the view is fully visible the next time it is shown.
    this.parent.header.progressView.setAlpha(1);
  }
}
