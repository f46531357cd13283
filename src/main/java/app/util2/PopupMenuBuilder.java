/*
 * Builds a popup menu anchored to a view, in a fluent style. Entries can come from single add
 * calls, from a string array (items) or from a menu resource (menu). The click listener and the
 * checked id or order are only stored in fields until show() applies them to every top-level item,
 * so show() must be called last. Settings changed after show() do not reach the items.
 */
package app.util2;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

@SuppressWarnings("unused")
public final class PopupMenuBuilder {

    private MenuItem.OnMenuItemClickListener listener;
    private final Context context;
    /**
     * Both markers start at -1, which matches no item unless an entry was itself given id or order
     * -1.
     */
    private int checkedId;
    private int checkedOrder;
    private final PopupMenu popupMenu;

    private PopupMenuBuilder(View anchor) {
        this.context = anchor.getContext();
        popupMenu = new PopupMenu(context, anchor);
        checkedId = checkedOrder = -1;
    }

    public static PopupMenuBuilder build(View anchor) {
        return new PopupMenuBuilder(anchor);
    }

    public PopupMenuBuilder add(int groupId, int itemId, int order, String title) {
        popupMenu.getMenu().add(groupId, itemId, order, title);
        return this;
    }

    public PopupMenuBuilder checkedId(int id) {
        checkedId = id;
        return this;
    }

    public PopupMenuBuilder checkedOrder(int order) {
        checkedOrder = order;
        return this;
    }

    public PopupMenuBuilder items(int arrayId) {
        int n = 0;
        // Entries get group 0 and ids and orders counting from 0. For example, a three-string
        // array gives ids 0, 1 and 2 with the same orders, so checkedId(1) and checkedOrder(1)
        // both mark the second entry.
        for (String item : context.getResources().getStringArray(arrayId))
            add(0, n, n++, item);
        return this;
    }

    public PopupMenuBuilder listener(MenuItem.OnMenuItemClickListener l) {
        listener = l;
        return this;
    }

    public PopupMenuBuilder menu(int menuId) {
        popupMenu.inflate(menuId);
        return this;
    }

    public void show() {
        Menu menu = popupMenu.getMenu();
        // Only this menu's own items are visited; items inside submenus get neither the listener
        // nor a check.
        for (int n = 0; n < menu.size(); n++) {
            MenuItem item = menu.getItem(n);
            item.setOnMenuItemClickListener(listener);
            // Either match checks an item, so distinct checkedId and checkedOrder values can check
            // two different items.
            if (item.getOrder() == checkedOrder || item.getItemId() == checkedId)
                item.setChecked(true);
        }
        popupMenu.show();
    }
}
