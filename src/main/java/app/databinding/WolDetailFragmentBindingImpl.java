/*
 * Binds the Wol detail form: a name field, a port field, a broadcast field (tieIp), six MAC part
 * fields and an apply button. Values flow in from the Wol entry, observed under registration 0,
 * and from the macs array of ObservableField, whose parts are observed under registrations 1 to 6.
 * Edits flow back through the InverseBindingListeners installed as text watchers. Setters and
 * change callbacks only OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the bits, then rewrites only the views tied to set bits, and
 * the apply button passes the entry and the MAC parts to the fragment's saveData.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbelia.txtoolbox.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytera.txtoolbox.network.wol.Wol;
import com.cytera.txtoolbox.network.wol.WolDetailFragment;

import app.common.IntStringConverter;
import callback.ClickCallback;
import app.wol.WolDetailViewModel;

public class WolDetailFragmentBindingImpl extends WolDetailBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids without a bound expression: the input layout wrappers and the MAC row container get
     * slots 11 to 15, while slots 0 to 10 hold the root and the bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_name, 11);
        sViewsWithIds.put(R.id.til_mac, 12);
        sViewsWithIds.put(R.id.ll_macs, 13);
        sViewsWithIds.put(R.id.til_broadcast, 14);
        sViewsWithIds.put(R.id.til_port, 15);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextInputEditText nameInput;
    private final FloatingActionButton applyButton;
    private final TextInputEditText portInput;
    // listener
    private final View.OnClickListener clickListener;
    // 0x8000 requests a full rebind
    private long dirtyFlags = -1L;
    // two-way binding: edited text is written back to the entry and the MAC parts
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the field's current text as the entry's name; with no entry set, the edit is
            // dropped.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            Wol entry = wolEntry;
            if (entry != null) {
                entry.setName(text);
            }
        }
    };
    /**
     * The port text passes through IntStringConverter.stringToInt before it reaches the entry, the
     * reverse of the intToString used when the field is filled.
     */
    private InverseBindingListener portListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(portInput);
            Wol entry = wolEntry;
            if (entry != null) {
                IntStringConverter.stringToInt(text);
                entry.setPort(IntStringConverter.stringToInt(text));
            }
        }
    };
    /**
     * The text edited in tieIp is stored on the entry as its broadcast value, unchanged.
     */
    private InverseBindingListener ipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieIp);
            Wol entry = wolEntry;
            if (entry != null) {
                entry.setBroadcast(text);
            }
        }
    };
    /**
     * Each MAC listener writes only its own index of the macs array; a missing array or a missing
     * field at that index drops the edit. Setting the field reports back through onFieldChange,
     * which marks that part dirty again.
     */
    private InverseBindingListener mac0Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac0);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(0);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };
    private InverseBindingListener mac1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac1);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(1);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };
    private InverseBindingListener mac2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac2);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(2);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };
    private InverseBindingListener mac3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac3);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(3);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };
    private InverseBindingListener mac4Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac4);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(4);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };
    private InverseBindingListener mac5Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tieMac5);
            SparseArray<ObservableField<String>> macArray = macs;
            if (macArray != null) {
                ObservableField<String> macField = macArray.get(5);
                if (macField != null) {
                    macField.set(text);
                }
            }
        }
    };

    public WolDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 to 10 are found in the layout and 11 to 15 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private WolDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching registrations 0 to 6 used with
        // updateRegistration; the views at slots 2 to 8 and 11 to 15 are handed to the parent as
        // its fields.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[13]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[15]
        );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.tieIp.setTag(null);
        this.tieMac0.setTag(null);
        this.tieMac1.setTag(null);
        this.tieMac2.setTag(null);
        this.tieMac3.setTag(null);
        this.tieMac4.setTag(null);
        this.tieMac5.setTag(null);

        // The root, name, apply button and port views (slots 0, 1, 10 and 9) stay private to this
        // class.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        nameInput = (TextInputEditText) bindings[1];
        nameInput.setTag(null);

        applyButton = (FloatingActionButton) bindings[10];
        applyButton.setTag(null);

        portInput = (TextInputEditText) bindings[9];
        portInput.setTag(null);

        setRootTag(root);

        // Source id 1 is the only one, and _internalCallbackOnClick does not read it.
        clickListener = new ClickCallback(this, 1);

        // Sets 0x8000, so the first rebind fills every view and attaches every watcher and the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 entry; 0x2, 0x4 and 0x8 MAC parts 0 to 2; 0x10 part 4; 0x20 part 3;
            // 0x40 part 5; 0x80 fragment; 0x100 MAC filter; 0x200 macs array; 0x400 IP filter;
            // 0x1000 name; 0x2000 broadcast; 0x4000 port. 0x8000 alone makes every branch of
            // executeBindings run, because every mask there includes it.
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10, 15, 36, 16, 11 and 31 route to the six setters; any other id returns false.
        boolean variableFound = true;
        if (10 == variableId) {
            setFragment((WolDetailFragment) variable);
        } else if (15 == variableId) {
            setMacInputFilter((TextViewBindingAdapter.AfterTextChanged) variable);
        } else if (36 == variableId) {
            setWolEntry((Wol) variable);
        } else if (16 == variableId) {
            setMacs((SparseArray<ObservableField<String>>) variable);
        } else if (11 == variableId) {
            setIpInputFilter((TextViewBindingAdapter.AfterTextChanged) variable);
        } else if (31 == variableId) {
            setViewModel((WolDetailViewModel) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setFragment(WolDetailFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // No branch of executeBindings tests 0x80; the fragment is only read when the apply
            // button is clicked.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setMacInputFilter(TextViewBindingAdapter.AfterTextChanged macInputFilter) {
        this.macInputFilter = macInputFilter;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setWolEntry(Wol wolEntry) {
        // Registering before storing routes later property changes of the new entry to
        // onFieldChange under index 0, and the previous entry stops reporting.
        updateRegistration(0, wolEntry);
        this.wolEntry = wolEntry;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setMacs(SparseArray<ObservableField<String>> macs) {
        // The array itself is not observed; bit 0x200 makes executeBindings re-read all six parts
        // and move registrations 1 to 6 onto the fields of the new array.
        this.macs = macs;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setIpInputFilter(TextViewBindingAdapter.AfterTextChanged ipInputFilter) {
        this.ipInputFilter = ipInputFilter;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WolDetailViewModel viewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings does not
        // read it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the registration slot. Slots 4 and 5 hold MAC parts 4 and 3, as
        // executeBindings registers them, so case 4 goes to onMac4Changed and case 5 goes to
        // onMac3Changed.
        switch (index) {
            case 0:
                return onWolEntryChanged((Wol) object, fieldId);
            case 1:
                return onMac0Changed((ObservableField<String>) object, fieldId);
            case 2:
                return onMac1Changed((ObservableField<String>) object, fieldId);
            case 3:
                return onMac2Changed((ObservableField<String>) object, fieldId);
            case 4:
                return onMac4Changed((ObservableField<String>) object, fieldId);
            case 5:
                return onMac3Changed((ObservableField<String>) object, fieldId);
            case 6:
                return onMac5Changed((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onWolEntryChanged(Wol object, int fieldId) {
        // 17, 4 and 22 are the ids of name, broadcast and port
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onMac0Changed(ObservableField<String> object, int fieldId) {
        // Only a whole-value change counts here; ObservableField.set reports its change with
        // fieldId 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onMac1Changed(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onMac2Changed(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Part 4 uses bit 0x10 and part 3 uses 0x20; executeBindings tests them with masks 0x8210 and
     * 0x8220.
     */
    private boolean onMac4Changed(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onMac3Changed(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onMac5Changed(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Taking and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        TextViewBindingAdapter.AfterTextChanged macInputFilter = this.macInputFilter;
        Wol wolEntry = this.wolEntry;
        SparseArray<ObservableField<String>> macs = this.macs;
        TextViewBindingAdapter.AfterTextChanged ipInputFilter = this.ipInputFilter;
        String wolEntryName = null;
        String wolEntryPort = null;
        String wolEntryBroadcast = null;
        String mac0 = null;
        String mac1 = null;
        String mac2 = null;
        String mac3 = null;
        String mac4 = null;
        String mac5 = null;

        // 0xf001 is the entry bit, the three field bits and full rebind. Example: a port change
        // alone gives 0x4000, so 0xc001 matches but 0x9001 and 0xa001 do not, and only the port
        // text is rewritten.
        if ((localDirtyFlags & 0xf001L) != 0) {
            // Without an entry the getters are skipped, leaving name and broadcast null for
            // setText.
            if ((localDirtyFlags & 0x9001L) != 0 && wolEntry != null) {
                wolEntryName = wolEntry.getName();
            }
            if ((localDirtyFlags & 0xc001L) != 0) {
                // Runs even with no entry, filling the field with the text for port 0.
                wolEntryPort = IntStringConverter.intToString(wolEntry != null ? wolEntry.getPort() : 0);
            }
            if ((localDirtyFlags & 0xa001L) != 0 && wolEntry != null) {
                wolEntryBroadcast = wolEntry.getBroadcast();
            }
        }
        // 0x827e covers the six part bits, the macs array bit and full rebind, so a new array
        // (0x200) matches every part mask below.
        if ((localDirtyFlags & 0x827eL) != 0) {
            // each MAC part is observed under its own registration index
            if ((localDirtyFlags & 0x8202L) != 0) {
                ObservableField<String> macField0 = null;
                if (macs != null) {
                    macField0 = macs.get(0);
                }
                // Called even with a null field, so the slot drops any field left from an earlier
                // array.
                updateRegistration(1, macField0);
                if (macField0 != null) {
                    mac0 = macField0.get();
                }
            }
            if ((localDirtyFlags & 0x8204L) != 0) {
                ObservableField<String> macField1 = null;
                if (macs != null) {
                    macField1 = macs.get(1);
                }
                updateRegistration(2, macField1);
                if (macField1 != null) {
                    mac1 = macField1.get();
                }
            }
            if ((localDirtyFlags & 0x8208L) != 0) {
                ObservableField<String> macField2 = null;
                if (macs != null) {
                    macField2 = macs.get(2);
                }
                updateRegistration(3, macField2);
                if (macField2 != null) {
                    mac2 = macField2.get();
                }
            }
            if ((localDirtyFlags & 0x8210L) != 0) {
                // This branch reads index 4 under registration 4, and the next one reads index 3
                // under registration 5.
                ObservableField<String> macField4 = null;
                if (macs != null) {
                    macField4 = macs.get(4);
                }
                updateRegistration(4, macField4);
                if (macField4 != null) {
                    mac4 = macField4.get();
                }
            }
            if ((localDirtyFlags & 0x8220L) != 0) {
                ObservableField<String> macField3 = null;
                if (macs != null) {
                    macField3 = macs.get(3);
                }
                updateRegistration(5, macField3);
                if (macField3 != null) {
                    mac3 = macField3.get();
                }
            }
            if ((localDirtyFlags & 0x8240L) != 0) {
                ObservableField<String> macField5 = null;
                if (macs != null) {
                    macField5 = macs.get(5);
                }
                updateRegistration(6, macField5);
                if (macField5 != null) {
                    mac5 = macField5.get();
                }
            }
        }
        // Each text is written only when its inputs changed; a missing entry or field leaves the
        // value null, and that null is passed to setText.
        if ((localDirtyFlags & 0x9001L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, wolEntryName);
        }
        // The name and port watchers and the button listener never change, so they are attached
        // only on a full rebind.
        if ((localDirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
            this.applyButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.portInput, null, null, null, portListener);
        }
        if ((localDirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.portInput, wolEntryPort);
        }
        if ((localDirtyFlags & 0xa001L) != 0) {
            TextViewBindingAdapter.setText(this.tieIp, wolEntryBroadcast);
        }
        // The IP watcher also carries ipInputFilter as its after-text callback, so it is attached
        // again whenever that filter is set (0x400).
        if ((localDirtyFlags & 0x8400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tieIp, null, null, ipInputFilter, ipListener);
        }
        if ((localDirtyFlags & 0x8202L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac0, mac0);
        }
        // All six MAC watchers share macInputFilter and are attached again together whenever it
        // changes (0x100).
        if ((localDirtyFlags & 0x8100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tieMac0, null, null, macInputFilter, mac0Listener);
            TextViewBindingAdapter.setTextWatcher(this.tieMac1, null, null, macInputFilter, mac1Listener);
            TextViewBindingAdapter.setTextWatcher(this.tieMac2, null, null, macInputFilter, mac2Listener);
            TextViewBindingAdapter.setTextWatcher(this.tieMac3, null, null, macInputFilter, mac3Listener);
            TextViewBindingAdapter.setTextWatcher(this.tieMac4, null, null, macInputFilter, mac4Listener);
            TextViewBindingAdapter.setTextWatcher(this.tieMac5, null, null, macInputFilter, mac5Listener);
        }
        if ((localDirtyFlags & 0x8204L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac1, mac1);
        }
        if ((localDirtyFlags & 0x8208L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac2, mac2);
        }
        if ((localDirtyFlags & 0x8220L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac3, mac3);
        }
        if ((localDirtyFlags & 0x8210L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac4, mac4);
        }
        if ((localDirtyFlags & 0x8240L) != 0) {
            TextViewBindingAdapter.setText(this.tieMac5, mac5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Values are read when the click arrives. Without a fragment the click does nothing, while
        // a null entry or array is passed to saveData as is.
        SparseArray<ObservableField<String>> macArray = macs;
        WolDetailFragment fragment = this.fragment;
        Wol entry = this.wolEntry;
        boolean hasFragment = fragment != null;
        if (hasFragment) {
            fragment.saveData(entry, macArray);
        }
    }
}
