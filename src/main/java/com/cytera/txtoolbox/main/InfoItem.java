/*
 * Describes one row of an info list as string resource ids plus format arguments, which become
 * text only when a Context is given. Static helpers append items or sections to a caller's list.
 * Sections get id -1 and no description, and only the description can change after creation.
 */
package com.cytera.txtoolbox.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.txtoolbox.R;

import java.util.Arrays;
import java.util.List;

public class InfoItem implements Cloneable {

  private final int id;
  private final int titleRes;
  private final Object[] titleArgs;
  private final boolean section;

  private int descRes;
  private Object[] descArgs;

  private InfoItem(int id, int title, Object[] titleArgs, int desc, Object[] descArgs,
      boolean section) {
    this.id = id;
    this.titleRes = title;
    this.section = section;
    this.descRes = desc;
    this.titleArgs = titleArgs;
    this.descArgs = descArgs;
  }

  public static void addItem(List<InfoItem> list, int id, int title, int desc, Object... args) {
    // With no extra arguments, args is an empty array rather than null, which Arrays.equals in
    // equals treats as different from null.
    list.add(new InfoItem(id, title, null, desc, args, false));
  }

  public static void addItem(List<InfoItem> list, int id, int title, String desc) {
    // The text becomes the only format argument of R.string.string_holder, so literal text goes
    // through the same resource path as other descriptions.
    addItem(list, id, title, R.string.string_holder, desc);
  }

  public static void addSection(List<InfoItem> list, int title, Object... args) {
    list.add(new InfoItem(-1, title, args, 0, null, true));
  }

  @NonNull
  @Override
  public InfoItem clone() throws CloneNotSupportedException {
    // Object.clone copies shallowly, so the clone shares the titleArgs and descArgs arrays with
    // this item.
    return (InfoItem) super.clone();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }

    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }

    final InfoItem info = (InfoItem) o;
    // The title and description resource ids and their format args are compared, not the id.
    return this.titleRes == info.titleRes && this.descRes == info.descRes
        && Arrays.equals(titleArgs, info.titleArgs) && Arrays.equals(descArgs, info.descArgs);
  }

  public String getDesc(@NonNull final Context context) {
    return context.getString(descRes, descArgs);
  }

  public int getId() {
    return id;
  }

  public String getTitle(@NonNull final Context context) {
    return context.getString(titleRes, titleArgs);
  }

  public boolean isSection() {
    return section;
  }

  public void setDesc(int desc, Object... args) {
    this.descRes = desc;
    this.descArgs = args;
  }
}
