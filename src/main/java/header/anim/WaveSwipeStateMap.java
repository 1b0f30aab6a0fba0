/*
 * Lookup from RefreshState ordinal to case numbers 1 through 5, built once at class load;
 * RefreshFinish and any other unlisted state stay 0.
 */
package header.anim;

import constant.RefreshState;

public class WaveSwipeStateMap {
  // Maps RefreshState ordinals to switch case indices.
  public static final int[] refreshStateSwitchMap = new int[RefreshState.values().length];

  static {
    // Separate try blocks mean one missing constant skips only its own entry instead of aborting
    // the whole initializer.
    try {
      refreshStateSwitchMap[RefreshState.None.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      refreshStateSwitchMap[RefreshState.PullDownToRefresh.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      refreshStateSwitchMap[RefreshState.PullDownCanceled.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      refreshStateSwitchMap[RefreshState.ReleaseToRefresh.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      refreshStateSwitchMap[RefreshState.Refreshing.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
