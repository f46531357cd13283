/*
 * Supplies the app manager behaviour for the SYSTEM repository type. Every action and right action
 * is enabled for any menu id, the action text is always the freeze caution string, and the shared
 * app manager sort menu is used.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.Context;

import com.norbelia.txtoolbox.R;

public class SystemAppAction extends AppManagerAction {
    public SystemAppAction(Repository repository) {
        super(repository);
    }

    @Override
    public boolean getActionEnabled(int menuId) {
        return true;
    }

    @Override
    public String getActionText(Context context, int actionId) {
        return context.getString(R.string.app_freeze_caution);
    }

    @Override
    public boolean getRightActionEnabled(int menuId) {
        return true;
    }

    @Override
    public int getRightActionIcon(boolean hasPurchased) {
        // The icon depends only on the purchase flag.
        return hasPurchased ? R.drawable.ic_lock_open_24 : R.drawable.ic_thumb_up_alt_24;
    }

    @Override
    public int getSortMenu() {
        return R.menu.fragment_app_manager_sort;
    }

    @Override
    public Repository.Type getType() {
        return Repository.Type.SYSTEM;
    }
}
