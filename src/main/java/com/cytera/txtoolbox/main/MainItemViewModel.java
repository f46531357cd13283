/*
 * Holds one entry of the main menu: either a section header or a navigable item with a title, icon
 * and navigation id.
 */
package com.cytera.txtoolbox.main;

import androidx.annotation.NonNull;

import java.util.List;

public class MainItemViewModel {

  private final boolean section;
  private final int navId, title, icon;

  /**
   * Takes icon before navId, unlike addItem, so arguments must be passed in this order.
   */
  private MainItemViewModel(int title, int icon, int navId, boolean section) {
    this.title = title;
    this.icon = icon;
    this.section = section;
    this.navId = navId;
  }

  public static void addItem(List<MainItemViewModel> list, int title, int navId, int icon) {
    list.add(new MainItemViewModel(title, icon, navId, false));
  }

  public static void addSection(List<MainItemViewModel> list, int title) {
    list.add(new MainItemViewModel(title, 0, 0, true));
  }

  public boolean areContentTheSame(@NonNull final MainItemViewModel obj) {
    return obj.title == this.title;
  }

  public boolean areItemsTheSame(@NonNull final MainItemViewModel obj) {
    // Identity is the navigation id, and every section has navId 0, so any two sections count as
    // the same item.
    return obj.navId == this.navId;
  }

  public int getIcon() {
    return icon;
  }

  public int getNavId() {
    return navId;
  }

  public int getTitle() {
    return title;
  }

  public boolean isSection() {
    return section;
  }
}
