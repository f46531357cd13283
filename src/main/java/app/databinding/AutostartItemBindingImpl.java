/*
 * Binds one autostart list row to an AppEntry: it reads the entry's label, icon, code-file info,
 * autostart type, checked state and autostart-enabled state, observes the LiveData ones, and
 * pushes their values into the row's views. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and refreshes just the views whose bits are set. Clicks on the card, the detail button and
 * the toggle return through ClickCallback into _internalCallbackOnClick, which hands the current
 * item to the matching listener. The checkbox writes its state back into the item's checked
 * LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.app.AppEntry;

import callback.ClickCallback;
import app.common.AppEntryListener;
import app.common.VisibilityUtils;

public class AutostartItemBindingImpl extends AutostartItemBinding implements ClickCallback.ClickHandler {
  /**
   * With no included layouts and no id-only views, mapBindings locates every view through the
   * layout's binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created in the constructor with source ids 3, 1 and 2: mCallback6 (id 3) goes on the toggle,
   * mCallback4 (id 1) on the card and mCallback5 (id 2) on the detail button, and
   * _internalCallbackOnClick switches on those ids.
   */
  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback5;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final MaterialCardView mboundView2;

  // writes the checkbox state back into the item's checked LiveData
  private androidx.databinding.InverseBindingListener checkboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    // If the item or its checked LiveData is null the new state is dropped; otherwise setValue
    // fires onChangeChecked, which marks 0x10 for a later rebind. setValue runs on the main thread
    // here because checkbox callbacks do, as MutableLiveData.setValue requires.
    @Override
    public void onChange() {
      boolean checked = checkbox.isChecked();
      AppEntry item = mItem;
      boolean itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {
        androidx.lifecycle.MutableLiveData<Boolean> checked1Item = item.getChecked();
        boolean itemJavaLangObjectNull1 = (checked1Item) != (null);
        if (itemJavaLangObjectNull1) {
          checked1Item.setValue((boolean) checked);
        }
      }
    }
  };
  /**
   * Bits 0x1 to 0x20 mark the six observed LiveData slots 0 to 5, 0x40 the toggle listener, 0x80
   * the item, 0x100 the detail listener, 0x200 the click listener, and 0x400 a full invalidate. It
   * starts as all ones, but the constructor's invalidateAll replaces that with 0x400.
   */
  private long mDirtyFlags = -1L;

  public AutostartItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root
      ) {
    // Maps the inflated row into a 10-slot array; the private constructor then casts indices 0 to
    // 9 to the concrete view types.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AutostartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of LiveData observer slots, matching the localFieldId cases 0 to 5 in
    // onFieldChange.
    super(bindingComponent, root, 6
        , (MaterialCheckBox) bindings[1]
        , (MaterialButton) bindings[8]
        , (ShapeableImageView) bindings[3]
        , (MaterialTextView) bindings[5]
        , (MaterialTextView) bindings[6]
        , (MaterialTextView) bindings[7]
        , (MaterialTextView) bindings[4]
        , (SwitchCompat) bindings[9]
        );
    this.checkbox.setTag(null);
    this.detail.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (MaterialCardView) bindings[2];
    this.mboundView2.setTag(null);
    this.summary.setTag(null);
    this.text1.setTag(null);
    this.text2.setTag(null);
    this.title.setTag(null);
    this.toggle.setTag(null);
    // After mapping, each bound view's tag is reset to null and the binding is attached to the
    // root, so bind() on the same root returns this instance.
    setRootTag(root);
    // listeners
    mCallback6 = new ClickCallback(this, 3);
    mCallback4 = new ClickCallback(this, 1);
    mCallback5 = new ClickCallback(this, 2);
    // Schedules the first full pass (bit 0x400), which attaches these callbacks and the checkbox
    // inverse listener, so the callbacks must be assigned before this call.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including 0x400 from invalidateAll, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Each id matches the one its setter passes to notifyPropertyChanged: 27 toggle listener, 14
    // item, 7 detail listener, 6 click listener. An unknown id returns false; a value of the wrong
    // type fails the cast with ClassCastException.
    if (27 == variableId) {
      setToggleClickListener((AppEntryListener<AppEntry>) variable);
    }
    else if (14 == variableId) {
      setItem((AppEntry) variable);
    }
    else if (7 == variableId) {
      setDetailListener((AppEntryListener<AppEntry>) variable);
    }
    else if (6 == variableId) {
      setClickListener((AppEntryListener<AppEntry>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case 3
    // is the autostart-type LiveData; returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeCodeFileInfo((LiveData<SpannableString>) object, fieldId);
      case 1 :
        return onChangeIcon((LiveData<Drawable>) object, fieldId);
      case 2 :
        return onChangeLabel((LiveData<SpannableString>) object, fieldId);
      case 3 :
        return onChangeAutoStartType((LiveData<SpannableStringBuilder>) object, fieldId);
      case 4 :
        return onChangeChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeAutostartEnabled((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCodeFileInfo(LiveData<SpannableString> LiveDataCodeFileInfo, int fieldId) {
    // LiveData changes report fieldId 0, so this marks 0x1, and the next pass runs the 0x481 block
    // that re-reads code-file info into text2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIcon(LiveData<Drawable> LiveDataIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabel(LiveData<SpannableString> LiveDataLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAutoStartType(LiveData<SpannableStringBuilder> LiveDataAutoStartType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * This also fires after the checkbox's own inverse listener stores a value, so the next pass
   * sets the checkbox to the state it already shows.
   */
  private boolean onChangeChecked(androidx.lifecycle.MutableLiveData<Boolean> Checked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAutostartEnabled(LiveData<Boolean> LiveDataAutostartEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing mDirtyFlags under the lock means a change arriving during the pass sets
    // fresh bits and schedules another pass, instead of being wiped.
    long dirtyFlags = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxLiveDataAutostartEnableditemAutostartEnabledGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxCheckeditemCheckedGetValue = false;
    LiveData<Boolean> itemAutostartEnabled = null;
    boolean itemIsSystem = false;
    LiveData<Drawable> itemIcon = null;
    SpannableStringBuilder itemAutoStartTypeValue = null;
    boolean itemJavaLangObjectNull = false;
    androidx.lifecycle.MutableLiveData<Boolean> itemChecked = null;
    LiveData<SpannableString> itemCodeFileInfo = null;
    Boolean itemAutostartEnabledGetValue = null;
    LiveData<SpannableString> itemLabel = null;
    Boolean itemCheckedGetValue = null;
    LiveData<SpannableStringBuilder> itemAutoStartType = null;
    SpannableString itemCodeFileInfoValue = null;
    AppEntry item = mItem;
    Drawable itemIconValue = null;
    SpannableString itemLabelValue = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x4bf is 0x400, 0x80 and the six LiveData bits, the only changes that require reading the
    // item; the listener bits never enter any mask here because clicks read the listener fields
    // directly.
    if ((dirtyFlags & 0x4bfL) != 0) {


      // isSystem is a plain value, not LiveData, so it is re-read only when the item is replaced
      // (0x80) or on a full pass (0x400).
      if ((dirtyFlags & 0x480L) != 0) {
            if (item != null) {
              // read item.isSystem()
              itemIsSystem = item.isSystem();
            }
      }
      // Each mask joins the item and invalidate bits with one slot bit: setItem sets 0x80, and
      // 0x80 & 0x481 is non-zero, so a new item re-reads every property, while a label-only change
      // (0x4) runs just the 0x484 block.
      if ((dirtyFlags & 0x481L) != 0) {

            if (item != null) {
              // read item.getCodeFileInfo(getRoot().getContext())
              itemCodeFileInfo = item.getCodeFileInfo(getRoot().getContext());
            }
        // Moves slot 0's observer to the LiveData just obtained and drops the one on the previous
        // item's LiveData; with a null item it passes null, which leaves the slot unobserved.
        updateLiveDataRegistration(0, itemCodeFileInfo);


            // getValue is null while the LiveData holds no value, and that null is passed on
            // unchanged to text2.
            if (itemCodeFileInfo != null) {
              // read item.getCodeFileInfo(getRoot().getContext()).getValue()
              itemCodeFileInfoValue = itemCodeFileInfo.getValue();
            }
      }
      if ((dirtyFlags & 0x482L) != 0) {

            if (item != null) {
              // read item.getIcon(getRoot().getContext())
              itemIcon = item.getIcon(getRoot().getContext());
            }
        updateLiveDataRegistration(1, itemIcon);


            if (itemIcon != null) {
              // read item.getIcon(getRoot().getContext()).getValue()
              itemIconValue = itemIcon.getValue();
            }
      }
      if ((dirtyFlags & 0x484L) != 0) {

            if (item != null) {
              // read item.getLabel(getRoot().getContext())
              itemLabel = item.getLabel(getRoot().getContext());
            }
        updateLiveDataRegistration(2, itemLabel);


            if (itemLabel != null) {
              // read item.getLabel(getRoot().getContext()).getValue()
              itemLabelValue = itemLabel.getValue();
            }
      }
      if ((dirtyFlags & 0x488L) != 0) {

            if (item != null) {
              // read item.getAutoStartType(getRoot().getContext())
              itemAutoStartType = item.getAutoStartType(getRoot().getContext());
            }
        updateLiveDataRegistration(3, itemAutoStartType);


            if (itemAutoStartType != null) {
              // read item.getAutoStartType(getRoot().getContext()).getValue()
              itemAutoStartTypeValue = itemAutoStartType.getValue();
            }
      }
      if ((dirtyFlags & 0x490L) != 0) {

            if (item != null) {
              // read item.getChecked()
              itemChecked = item.getChecked();
            }
        updateLiveDataRegistration(4, itemChecked);
        // safeUnbox turns a null checked value into false, so the checkbox shows unchecked instead
        // of failing on unboxing.
        itemJavaLangObjectNull = (itemChecked) != (null);
        if (itemJavaLangObjectNull) {
          // read item.getChecked().getValue()
          itemCheckedGetValue = itemChecked.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.getChecked().getValue())
        androidxDatabindingViewDataBindingSafeUnboxCheckeditemCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemCheckedGetValue);
      }
      if ((dirtyFlags & 0x4a0L) != 0) {

            if (item != null) {
              // read item.isAutostartEnabled(getRoot().getContext())
              itemAutostartEnabled = item.isAutostartEnabled(getRoot().getContext());
            }
        updateLiveDataRegistration(5, itemAutostartEnabled);


            if (itemAutostartEnabled != null) {
              // read item.isAutostartEnabled(getRoot().getContext()).getValue()
              itemAutostartEnabledGetValue = itemAutostartEnabled.getValue();
            }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.isAutostartEnabled(getRoot().getContext()).getValue())
        androidxDatabindingViewDataBindingSafeUnboxLiveDataAutostartEnableditemAutostartEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemAutostartEnabledGetValue);
      }
    }
    // Checkbox and toggle use separate bits (0x10 and 0x20), so a checked change never re-sets the
    // autostart switch and the reverse.
    if ((dirtyFlags & 0x490L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.checkbox, androidxDatabindingViewDataBindingSafeUnboxCheckeditemCheckedGetValue);
    }
    if ((dirtyFlags & 0x400L) != 0) {

      // Only a full pass (0x400) wires listeners. The null first argument means no extra
      // checked-change listener is added beside the inverse one that feeds the item's checked
      // LiveData.
      CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
      this.detail.setOnClickListener(mCallback5);
      this.mboundView2.setOnClickListener(mCallback4);
      this.toggle.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x482L) != 0) {

      ImageViewBindingAdapter.setImageDrawable(this.icon, itemIconValue);
    }
    if ((dirtyFlags & 0x488L) != 0) {

      TextViewBindingAdapter.setText(this.summary, itemAutoStartTypeValue);
    }
    if ((dirtyFlags & 0x480L) != 0) {

      // With a null item, itemIsSystem stays false.
      VisibilityUtils.goneUnless(this.text1, itemIsSystem);
    }
    if ((dirtyFlags & 0x481L) != 0) {

      TextViewBindingAdapter.setText(this.text2, itemCodeFileInfoValue);
    }
    if ((dirtyFlags & 0x484L) != 0) {

      TextViewBindingAdapter.setText(this.title, itemLabelValue);
    }
    if ((dirtyFlags & 0x4a0L) != 0) {

      // No inverse listener is attached to the toggle, so its state flows in only from
      // isAutostartEnabled; taps reach other code only through toggleClickListener.
      CompoundButtonBindingAdapter.setChecked(this.toggle, androidxDatabindingViewDataBindingSafeUnboxLiveDataAutostartEnableditemAutostartEnabledGetValue);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // clickListener
    AppEntryListener<AppEntry> clickListener = mClickListener;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;
    // item
    AppEntry item = mItem;
    // detailListener
    AppEntryListener<AppEntry> detailListener = mDetailListener;
    // toggleClickListener
    AppEntryListener<AppEntry> toggleClickListener = mToggleClickListener;
    // detailListener != null
    boolean detailListenerJavaLangObjectNull = false;
    // toggleClickListener != null
    boolean toggleClickListenerJavaLangObjectNull = false;



    switch(sourceId) {
      case 3: {
        // toggleClickListener != null
        toggleClickListenerJavaLangObjectNull = (toggleClickListener) != (null);
        if (toggleClickListenerJavaLangObjectNull) {


          toggleClickListener.onClick(item);
        }
        break;
      }
      case 1: {
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(item);
        }
        break;
      }
      case 2: {
        // detailListener != null
        detailListenerJavaLangObjectNull = (detailListener) != (null);
        if (detailListenerJavaLangObjectNull) {


          detailListener.onClick(item);
        }
        break;
      }
    }
  }
  @Override
  public void setClickListener(@Nullable AppEntryListener<com.cytera.txtoolbox.app.AppEntry> ClickListener) {
    // Stores the listener, sets its bit, notifies with the same id setVariable uses, then requests
    // a rebind; for the three listener setters that pass only clears the bit.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setDetailListener(@Nullable AppEntryListener<com.cytera.txtoolbox.app.AppEntry> DetailListener) {
    this.mDetailListener = DetailListener;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable com.cytera.txtoolbox.app.AppEntry Item) {
    // Because 0x80 is in every item mask, the next pass re-reads all properties and moves all six
    // observers to the new item's LiveData. A null item unregisters them, clears the texts and
    // icon and unchecks both buttons.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setToggleClickListener(@Nullable AppEntryListener<com.cytera.txtoolbox.app.AppEntry> ToggleClickListener) {
    this.mToggleClickListener = ToggleClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
}
