/*
 * Stand-in for Material's AppBarLayout: the released library keeps the members that app.appbar calls
 * package-private. Written from those calls: the app bar keeps the window insets it is given, its
 * behaviour moves it through app.appbar.ViewOffsetHelper, and its saved state is rebuilt by
 * app.appbar.AppBarSavedStateCreator.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import app.appbar.AppBarSavedStateCreator;
import app.appbar.ViewOffsetHelper;

public class AppBarLayout extends LinearLayout {

    public WindowInsetsCompat lastInsets;

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the insets and hands them back
    public WindowInsetsCompat onWindowInsetChanged(WindowInsetsCompat insets) {
        lastInsets = insets;
        return insets;
    }

    public static class BaseBehavior extends CoordinatorLayout.Behavior<AppBarLayout> {

        public ViewOffsetHelper offsetHelper;

        // Moves the app bar to that top offset; returns how far it moved
        public int setHeaderTopBottomOffset(CoordinatorLayout parent, AppBarLayout appBar, int offset) {
            if (offsetHelper == null) {
                offsetHelper = new ViewOffsetHelper(appBar);
                offsetHelper.onViewLayout();
            }
            int moved = offset - offsetHelper.getOffsetTop();
            offsetHelper.setOffsetTop(offset);
            return moved;
        }

        public static class SavedState extends AbsSavedState {

            public static final Parcelable.Creator<SavedState> CREATOR = new AppBarSavedStateCreator();

            public int firstVisibleChildIndex;
            public boolean firstVisibleChildAtMinimumHeight;

            public SavedState(Parcelable superState) {
                super(superState);
            }

            public SavedState(Parcel source, ClassLoader loader) {
                super(source, loader);
                firstVisibleChildIndex = source.readInt();
                firstVisibleChildAtMinimumHeight = source.readInt() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeInt(firstVisibleChildIndex);
                dest.writeInt(firstVisibleChildAtMinimumHeight ? 1 : 0);
            }
        }
    }
}
