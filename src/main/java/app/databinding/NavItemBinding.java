/*
 * Binds one crumb of the path bar. Each of the four setters stores its value and calls
 * invalidateAll, so any change schedules a pass that rewrites every view: the label, its bold or
 * normal style, which of name and arrow is visible, and the root's click listener. A tap goes
 * through onClick, which reads the entry at that moment and hands it to the listener.
 */
package app.databinding;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytera.txtoolbox.file.list.FileEntry;
import com.norbelia.txtoolbox.R;

import app.common.AppEntryListener;

/**
 * Binds one crumb of the path bar (nav_item): the folder's name, or only the arrow after it; the
 * current folder's name in bold. A tap hands the entry to the listener.
 */
public class NavItemBinding extends ViewDataBinding {
    private final View root;
    private final TextView name;
    private final TextView arrow;
    private FileEntry mEntry;
    private boolean mIsRoot;
    private boolean mShowArrow;
    private AppEntryListener<FileEntry> mOnItemClickListener;
    /**
     * Only bit 0x1 is ever set; it stands for a full rebind, since no setter tracks its own bit.
     */
    private long dirtyFlags = -1L;

    public NavItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the name and the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private NavItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        name = (TextView) bindings[1];
        name.setTag(null);
        arrow = (TextView) bindings[2];
        arrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NavItemBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.nav_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public void setEntry(FileEntry entry) {
        mEntry = entry;
        invalidateAll();
    }

    public void setIsRoot(boolean isRoot) {
        mIsRoot = isRoot;
        invalidateAll();
    }

    public void setShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
        invalidateAll();
    }

    public void setOnItemClickListener(AppEntryListener<FileEntry> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        invalidateAll();
    }

    /**
     * Reads mEntry when tapped, so the last entry set is passed; with no listener the tap does
     * nothing.
     */
    private void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(mEntry);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The caller uses the setters; no variable ids are known for them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The file system's root has an empty name and shows as "/".
        String label = mEntry == null ? null : mEntry.getName();
        // A null entry also gives a null label and so shows as "/".
        name.setText(TextUtils.isEmpty(label) ? "/" : label);
        name.setTypeface(null, mIsRoot ? Typeface.BOLD : Typeface.NORMAL);
        // Exactly one of name and arrow is visible: showArrow true hides the name and shows the
        // arrow, false the reverse.
        name.setVisibility(mShowArrow ? View.GONE : View.VISIBLE);
        arrow.setVisibility(mShowArrow ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each pass; it calls onClick, so the current listener and
        // entry are used.
        root.setOnClickListener(this::onClick);
    }
}
