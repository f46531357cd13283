/*
 * Connects six buttons to bookmark and file-configuration actions on a FileListViewModel. The
 * constructor creates one ClickCallback per button, each with a source id from 1 to 6.
 * executeBindings attaches them only on a full refresh, and _internalCallbackOnClick later turns
 * the clicked id into a view model call. No LiveData is observed, so the only dirty bits are 0x1
 * for a view model swap and 0x2 for invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import app.data.FileListViewModel;
import callback.ClickCallback;

public class ConfigButtonsBinding extends FileBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the file list view has an id, at slot 7; slots 0–6 are the root layout and the six
        // buttons cast in the constructor.
        sViewsWithIds.put(R.id.fileList, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton addBookmarkButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton deleteBookmarkButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton updateBookmarkButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton addFileConfigButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton updateFileConfigButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton deleteFileConfigButton;
    // Listener Stubs
    private final android.view.View.OnClickListener fileConfigUpdateListener;
    private final android.view.View.OnClickListener fileConfigDeleteListener;
    private final android.view.View.OnClickListener bookmarkUpdateListener;
    private final android.view.View.OnClickListener fileConfigAddListener;
    private final android.view.View.OnClickListener bookmarkDeleteListener;
    private final android.view.View.OnClickListener bookmarkAddListener;
    /**
     * Starts with all bits set, so a rebind counts as pending until invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;


    public ConfigButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConfigButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 fits onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.addBookmarkButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.addBookmarkButton.setTag(null);
        this.deleteBookmarkButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.deleteBookmarkButton.setTag(null);
        this.updateBookmarkButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.updateBookmarkButton.setTag(null);
        this.addFileConfigButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.addFileConfigButton.setTag(null);
        this.updateFileConfigButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.updateFileConfigButton.setTag(null);
        this.deleteFileConfigButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.deleteFileConfigButton.setTag(null);
        setRootTag(root);
        // listeners
        fileConfigUpdateListener = new ClickCallback(this, 5);
        fileConfigDeleteListener = new ClickCallback(this, 6);
        bookmarkUpdateListener = new ClickCallback(this, 3);
        fileConfigAddListener = new ClickCallback(this, 4);
        bookmarkDeleteListener = new ClickCallback(this, 2);
        bookmarkAddListener = new ClickCallback(this, 1);
        // Called after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31 is handled; anything else returns false without touching the view model.
        if (31 == variableId) {
            setViewModel((FileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileListViewModel ViewModel) {
        // Bit 0x1 is never tested in executeBindings, so swapping the view model reattaches no
        // listeners. The listeners read mViewModel at click time and reach the new one anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout registers no observed fields.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId picks the action; an id outside 1–6 falls to default and does nothing.
        switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            // Because mViewModel is read once into a local, a setViewModel(null) between the check
            // and the call cannot cause a NullPointerException. With no view model, the click is
            // ignored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.addBookMark();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.delBookMark();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.updateBookMark();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.addFileConfig();
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.updateFileConfig();
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FileListViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.delFileConfig();
            }
            break;
        }
        default:
            break;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit attaches the listeners. The constructor's invalidateAll sets
        // it, so the first pass wires all six buttons, and later passes caused only by
        // setViewModel skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addBookmarkButton.setOnClickListener(bookmarkAddListener);
            this.deleteBookmarkButton.setOnClickListener(bookmarkDeleteListener);
            this.updateBookmarkButton.setOnClickListener(bookmarkUpdateListener);
            this.addFileConfigButton.setOnClickListener(fileConfigAddListener);
            this.updateFileConfigButton.setOnClickListener(fileConfigUpdateListener);
            this.deleteFileConfigButton.setOnClickListener(fileConfigDeleteListener);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
