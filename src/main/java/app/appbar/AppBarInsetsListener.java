/*
 * Forwards window insets that any view receives straight to the held AppBarLayout. It returns
 * whatever insets that layout reports back, so dispatch continues with its result.
 */
package app.appbar;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {

    public final AppBarLayout layout;

    public AppBarInsetsListener(AppBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return this.layout.onWindowInsetChanged(insets);
    }
}
