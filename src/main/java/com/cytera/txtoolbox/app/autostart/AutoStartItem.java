/*
 * Models one auto-start list row, which is a section header made from a label, a service
 * component, or a broadcast receiver found through intent resolution. Component rows hold a
 * ComponentState that is queried to tell whether the component is enabled. Receiver rows get a
 * type label from the first matching intent check. compareTo groups items by that label's resource
 * id.
 */
package com.cytera.txtoolbox.app.autostart;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.norbelia.txtoolbox.R;
import com.cytera.base.app.ComponentState;
import com.cytera.txtoolbox.app.AppIntentService;

import list.item.ListItem;

public class AutoStartItem extends ListItem implements Comparable<AutoStartItem> {

    private final String title;
    /**
     * A value of 0 means no type label, and getTypeName then returns an empty string. Service and
     * header items keep 0.
     */
    private int typeNameResId;
    private boolean service;
    private boolean header;
    private ComponentState componentState;

    public AutoStartItem(ServiceInfo info) {
        // The title is the component's class name as ServiceInfo reports it.
        this.title = info.name;
        this.componentState = new ComponentState(info.packageName, info.name);
        this.service = true;
    }

    public AutoStartItem(ResolveInfo info) {
        this.componentState = new ComponentState(info.resolvePackageName, info.activityInfo.name);
        this.title = componentState.getClassName();
        int typeName = 0;
        // Only the first matching check counts: widget, then boot completed, then background. A
        // receiver matching none keeps 0.
        if (AppIntentService.isWidget(info)) {
            typeName = R.string.autostart_widget;
        } else if (AppIntentService.isBootCompleted(info)) {
            typeName = R.string.autostart_boot_completed;
        } else if (AppIntentService.isBackground(info)) {
            typeName = R.string.autostart_background;
        }
        this.typeNameResId = typeName;
    }

    /**
     * Header items have no component state, so isEnabled returns false for them.
     */
    public AutoStartItem(final String label) {
        header = true;
        this.title = label;
    }

    public ComponentState getComponentState() {
        return componentState;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName(Context context) {
        return typeNameResId != 0 ? context.getString(typeNameResId) : "";
    }

    public boolean isEnabled(Context context) {
        // A null component state counts as not enabled instead of failing.
        return componentState != null && !componentState.isDisabled(context);
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public boolean isService() {
        return service;
    }

    // Orders items by their type resource id, descending.
    @Override
    public int compareTo(AutoStartItem other) {
        // The other item's id comes first, so the order is descending. For example, ids 9 and 5
        // give compare(5, 9) < 0 when this is 9, which places 9 first. The order follows numeric
        // resource ids, not label text.
        return Integer.compare(other.typeNameResId, typeNameResId);
    }
}
