/*
 * Stand-in for Material's CollapsingToolbarLayout (see AppBarLayout.java): keeps the window insets
 * it is given.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class CollapsingToolbarLayout extends FrameLayout {

    public WindowInsetsCompat lastInsets;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    // Keeps the insets and hands them back
    public WindowInsetsCompat onWindowInsetChanged(WindowInsetsCompat insets) {
        lastInsets = insets;
        return insets;
    }
}
