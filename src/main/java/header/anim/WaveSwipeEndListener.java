/*
 * When a view animation ends, resets the wave swipe header: it stops and hides the progress circle
 * and flattens the wave.
 */
package header.anim;

import android.view.animation.Animation;

import com.scwang.smartrefresh.header.WaveSwipeHeader;

public class WaveSwipeEndListener implements Animation.AnimationListener {

  public final WaveSwipeHeader header;

  public WaveSwipeEndListener(final WaveSwipeHeader header) {
    this.header = header;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.header.circleView.stop();
    this.header.circleView.hide();
    // The wave is flattened after the circle is gone, which leaves the header at rest.
    this.header.waveView.flattenWave();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // nothing to do.
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // nothing to do.
  }
}
