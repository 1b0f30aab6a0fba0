/*
 * Chains a second step after an animation ends: it fades the water drop header's progress view out
 * and then hides it.
 */
package header.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.header.WaterDropHeader;

public class WaterDropFadeListener extends AnimatorListenerAdapter {

  public final WaterDropHeader header;

  public WaterDropFadeListener(final WaterDropHeader header) {
    this.header = header;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Passing this listener lets the hide step reach the same header through it.
    this.header.progressView.animate().alpha(0).setListener(new WaterDropHideListener(this));
  }
}
