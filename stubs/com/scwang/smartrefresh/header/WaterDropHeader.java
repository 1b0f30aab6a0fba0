/*
 * Stand-in for SmartRefreshLayout 1.x's water-drop header, which no registry here serves: a view
 * with the state that header.anim reads and writes.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import constant.RefreshState;

public class WaterDropHeader extends FrameLayout {

    public final View progressView;
    public int angle;
    public RefreshState state = RefreshState.None;

    public WaterDropHeader(Context context) {
        super(context);
        progressView = new View(context);
        addView(progressView);
    }
}
