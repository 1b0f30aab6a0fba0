/*
 * Stand-in for SmartRefreshLayout 1.x's wave-swipe header, which no registry here serves: a view
 * holding the wave and the circle (progress) view that header.anim drives.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class WaveSwipeHeader extends FrameLayout {

    public final WaveView waveView;
    public final ProgressView circleView;

    public WaveSwipeHeader(Context context) {
        super(context);
        waveView = new WaveView(context);
        circleView = new ProgressView(context);
        addView(waveView);
        addView(circleView);
    }

    public static class WaveView extends View {
        public float circleCenterY;

        public WaveView(Context context) {
            super(context);
        }

        public float getCurrentCircleCenterY() {
            return circleCenterY;
        }

        // Flattens the wave: the circle goes back to the top
        public void flattenWave() {
            circleCenterY = 0;
            invalidate();
        }
    }

    public static class ProgressView extends ImageView {
        public float progressAlpha = 1;
        public boolean spinning;

        public ProgressView(Context context) {
            super(context);
        }

        // Alpha of the progress arc
        public void setProgressAlpha(float alpha) {
            progressAlpha = alpha;
            invalidate();
        }

        // Stops the spinning
        public void stop() {
            spinning = false;
        }

        // Hides the circle
        public void hide() {
            setVisibility(GONE);
        }
    }
}
