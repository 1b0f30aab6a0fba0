/*
 * Holds a lookup from each RefreshState ordinal to a small case number, filled once when the class
 * loads.
 */
package header.anim;

import constant.RefreshState;

public class WaterDropStateMap {
  // Maps RefreshState ordinals to switch case indices.
  public static final int[] refreshStateSwitchMap = new int[RefreshState.values().length];

  static {
    // Each entry sits in its own try so a missing constant raises NoSuchFieldError for that entry
    // only. Unlisted states keep the default 0.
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
    try {
      refreshStateSwitchMap[RefreshState.RefreshFinish.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
