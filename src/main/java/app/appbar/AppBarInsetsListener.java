package app.appbar;

import W.Q_2;
import W.y_2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarInsetsListener implements y_2 {

    public final AppBarLayout layout;

    public AppBarInsetsListener(AppBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public Q_2 a(View view, Q_2 insets) {
        return this.layout.a(insets);
    }
}
