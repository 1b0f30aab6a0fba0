/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (see com/scwang/smartrefresh/header).
 */
package constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish
}
