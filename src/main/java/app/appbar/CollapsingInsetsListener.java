package app.appbar;

import W.Q_2;
import W.y_2;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingInsetsListener implements y_2 {

    public final CollapsingToolbarLayout layout;

    public CollapsingInsetsListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public Q_2 a(View view, Q_2 insets) {
        return this.layout.a(insets);
    }
}
