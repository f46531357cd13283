/*
 * Configures the trash tab: the restore action is enabled and labelled by the selection count, the
 * right action shows a trash icon whatever the license state, and the tab has its own sort menu,
 * status string and the TRASH type.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import java.util.List;

public class TrashTab extends AppManagerAction {

  public TrashTab(Repository repository) {
    super(repository);
  }

  @Override
  public boolean getActionEnabled(int count) {
    return count > 0;
  }

  @Override
  public String getActionText(Context context, int count) {
    // The count is passed as the format argument; with 3 selected, the restore string is formatted
    // with 3.
    return context.getString(R.string.app_restore_action, count);
  }

  @Override
  public int getFeatureCount(@Nullable List<AppEntry> list) {
    // Counts the entries that report isInstalled; a null list gives 0, and [installed, not
    // installed, installed] gives 2.
    int count = 0;
    if (list != null) {
      for (AppEntry entry : list) {
        count += entry.isInstalled() ? 1 : 0;
      }
    }
    return count;
  }

  @Override
  public boolean getRightActionEnabled(int count) {
    return count > 0;
  }

  @Override
  public int getRightActionIcon(boolean purchased) {
    // The purchase flag is not used, so this icon is always returned.
    return R.drawable.ic_trash_24;
  }

  @Override
  public int getSortMenu() {
    return R.menu.fragment_app_trash_sort;
  }

  @Override
  public int getStateRes() {
    return R.string.app_status_trash;
  }

  @Override
  public Repository.Type getType() {
    return Repository.Type.TRASH;
  }
}
