/*
 * Spins the water drop header's progress indicator by re-posting itself every 100 ms while the
 * header is refreshing.
 */
package header.anim;

import api.RefreshLayout;

import com.scwang.smartrefresh.header.WaterDropHeader;

import constant.RefreshState;

public class WaterDropSpinner implements Runnable {

  public final WaterDropHeader header;
  public final RefreshLayout refreshLayout;

  public WaterDropSpinner(final WaterDropHeader header,
      final RefreshLayout refreshLayout) {
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public void run() {
    // Steps 30 degrees per tick and wraps at 360, so twelve ticks make one turn.
    this.header.angle = (this.header.angle + 30) % 360;
    this.header.invalidate();

    // The loop stops by itself once the state leaves Refreshing.
    if (this.header.state == RefreshState.Refreshing) {
      this.refreshLayout.getLayout().postDelayed(this, 100);
    }
  }
}
