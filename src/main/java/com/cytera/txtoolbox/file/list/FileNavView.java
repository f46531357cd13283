/*
 * Shows the current path as a row of clickable breadcrumb items inside a scroll container.
 * setCurrentPath walks from the current entry up through getParentFile and prepends each item, so
 * the root ends up first. It then scrolls to the far end so the current entry is visible. The item
 * click listener has to be set before setCurrentPath, because addNavItem copies it into each item
 * when it is built.
 */
package com.cytera.txtoolbox.file.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.norbelia.txtoolbox.R;

import app.common.AppEntryListener;
import app.databinding.FragmentFileNavBinding;
import app.databinding.NavItemBinding;

public class FileNavView extends FrameLayout {

    private AppEntryListener<FileEntry> itemClickListener;
    private final FragmentFileNavBinding binding;

    public FileNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_file_nav, this, true);
    }

    public void setCurrentPath(FileEntry currentPath) {
        binding.container.removeAllViews();
        FileEntry fileEntry = currentPath;
        // For /a/b the container ends up holding /, / with arrow, a, a with arrow, b, because each
        // ancestor is added twice: once with showArrow true and once without.
        while (fileEntry != null) {
            addNavItem(currentPath, fileEntry, false);
            fileEntry = fileEntry.getParentFile();
            if (fileEntry != null) {
                addNavItem(currentPath, fileEntry, true);
            }
        }
        // Posted so the scroll runs after the new children are laid out and the full width is
        // known.
        post(this::scrollToEnd);
    }

    private void addNavItem(FileEntry currentPath, FileEntry pathItem, boolean showArrow) {
        final NavItemBinding itemBinding = NavItemBinding.inflate(LayoutInflater.from(getContext()));
        // True only for the item whose path equals currentPath.
        boolean rootItem = currentPath.getPath().equals(pathItem.getPath());
        itemBinding.setEntry(pathItem);
        itemBinding.setIsRoot(rootItem);
        itemBinding.setShowArrow(showArrow);
        itemBinding.setOnItemClickListener(itemClickListener);
        // Index 0 prepends, which reverses the upward walk into root-first order.
        binding.container.addView(itemBinding.getRoot(), 0);
    }

    private void scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_RIGHT);
    }

    public void setOnHomeClickListener(NavDirections directions) {
        binding.setHomeClickListener(Navigation.createNavigateOnClickListener(directions));
    }

    public void setOnItemClickListener(AppEntryListener<FileEntry> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
