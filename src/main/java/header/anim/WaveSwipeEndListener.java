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
    // Runs once when the animation ends; repeat and start events are ignored.
    WaveSwipeHeader.b(this.header).d();
    WaveSwipeHeader.b(this.header).a();
    WaveSwipeHeader.a(this.header).d();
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
