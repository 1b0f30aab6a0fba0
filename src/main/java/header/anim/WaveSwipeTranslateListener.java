/*
 * On each animator frame, moves the wave swipe progress circle vertically to follow the wave's
 * circle center.
 */
package header.anim;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.WaveSwipeHeader;

public class WaveSwipeTranslateListener implements ValueAnimator.AnimatorUpdateListener {

  public final WaveSwipeHeader header;

  public WaveSwipeTranslateListener(final WaveSwipeHeader header) {
    this.header = header;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Adds half the circle's height to the wave's center Y; for a 40 px circle this adds 20.
    this.header.circleView.setTranslationY(
        this.header.waveView.getCurrentCircleCenterY()
            + this.header.circleView.getHeight() / 2.0F);
  }
}
