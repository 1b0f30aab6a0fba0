/*
 * Passes window insets that a view receives on to the held CollapsingToolbarLayout. It returns the
 * insets that layout gives back, so dispatch continues with its result.
 */
package app.appbar;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingInsetsListener implements OnApplyWindowInsetsListener {

    public final CollapsingToolbarLayout layout;

    public CollapsingInsetsListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view argument is ignored; only the stored layout sees the insets.
        return this.layout.onWindowInsetChanged(insets);
    }
}
