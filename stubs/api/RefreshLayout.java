/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (see com/scwang/smartrefresh/header).
 */
package api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
