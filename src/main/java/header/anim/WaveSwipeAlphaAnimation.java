/*
 * Animation that fades the wave swipe header's progress circle out over its duration.
 */
package header.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.scwang.smartrefresh.header.WaveSwipeHeader;

public class WaveSwipeAlphaAnimation extends Animation {

  public final WaveSwipeHeader header;

  public WaveSwipeAlphaAnimation(final WaveSwipeHeader header) {
    this.header = header;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // interpolatedTime runs from 0 to 1, so alpha falls from 1 to 0; at 0.25 it is 0.75.
    this.header.circleView.setProgressAlpha(1 - interpolatedTime);
  }
}
