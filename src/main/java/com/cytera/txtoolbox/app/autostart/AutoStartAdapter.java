/*
 * Displays auto-start components in a sectioned list where header rows show only a title and
 * regular rows show a title, a type label and a switch. At bind time the switch reflects whether
 * the item's component is currently enabled. Switch clicks pass the bound item to one optional
 * listener, which decides what to do.
 */
package com.cytera.txtoolbox.app.autostart;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.common.AppEntryListener;

public class AutoStartAdapter extends BaseSectionQuickAdapter<AutoStartItem, BaseViewHolder> {

    private AppEntryListener<AutoStartItem> toggleListener;

    public AutoStartAdapter(int headLayoutResId, int layoutResId) {
        super(layoutResId);
        this.setNormalLayout(headLayoutResId);
    }

    // Binds a regular item row.
    @Override
    protected void convert(BaseViewHolder holder, AutoStartItem item) {
        holder.setText(android.R.id.title, item.getTitle());
        holder.setText(android.R.id.text1, item.getTypeName(getContext()));
        final SwitchMaterial toggle = holder.getView(android.R.id.toggle);
        // The checked state is read from the component at every bind. An item with no component
        // state shows as off.
        toggle.setChecked(item.isEnabled(getContext()));
        // Setting the listener again on every bind makes a recycled row report the item it now
        // shows, not the one it showed before.
        toggle.setOnClickListener(v -> AutoStartAdapter.this.onItemToggle(item, v));
    }

    // Binds a section header row.
    @Override
    protected void convertHeader(BaseViewHolder helper, AutoStartItem item) {
        helper.setText(android.R.id.text1, item.getTitle());
    }

    private void onItemToggle(AutoStartItem autoStartItem, View v) {
        // Nothing happens until a listener is set through setToggleClickListener.
        if (toggleListener != null) {
            toggleListener.onClick(autoStartItem);
        }
    }

    public void setToggleClickListener(AppEntryListener<AutoStartItem> toggleListener) {
        this.toggleListener = toggleListener;
    }

}
