/*
 * Configures the app manager actions for the USER repository type: the main action is enabled only
 * with at least one selection and its label shows the count, the right action is always enabled
 * with an icon chosen by onTop, and sorting uses the app manager sort menu.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.Context;

import com.norbelia.txtoolbox.R;

public class UserRepositoryAdapter
        extends AppManagerAction {
    public UserRepositoryAdapter(Repository repository) {
        super(repository);
    }

    @Override
    public boolean getActionEnabled(int selected) {
        return selected > 0;
    }

    @Override
    public String getActionText(Context context, int selected) {
        return context.getString(R.string.app_uninstall_action, selected);
    }

    @Override
    public boolean getRightActionEnabled(int selected) {
        return true;
    }

    @Override
    public int getRightActionIcon(boolean onTop) {
        return onTop ? R.drawable.ic_lock_open_24 : R.drawable.ic_thumb_up_alt_24;
    }

    @Override
    public int getSortMenu() {
        return R.menu.fragment_app_manager_sort;
    }

    @Override
    public Repository.Type getType() {
        return Repository.Type.USER;
    }
}
