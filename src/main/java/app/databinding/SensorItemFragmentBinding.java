/*
 * Typed binding for the fragment_sensor_item layout, which exposes a single view, tvSensorTitle,
 * and eight bindable variables describing one sensor and its fragment. Subclasses implement each
 * abstract setter and store into the matching protected field, which the getters return as is;
 * until a setter runs, that field is null. The static inflate and bind overloads reach the library
 * with the same layout id, the short ones filling in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.device.sensor.SensorFragment;

public abstract class SensorItemFragmentBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView tvSensorTitle;

    /**
     * Every variable except fragment is a String or a boxed Integer, so a null can be stored and
     * read back unchanged through its getter.
     */
    protected String title;
    protected SensorFragment fragment;
    protected String vendor;
    /**
     * Holds a String, not a boolean; whatever text the caller sets is what the getter returns.
     */
    protected String isDynamic;
    /**
     * Boxed, so an absent type can be stored as null.
     */
    protected Integer type;
    protected String name;
    protected String reportingMode;
    protected String isWakeup;

    protected SensorItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView tvSensorTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSensorTitle = tvSensorTitle;
    }

    public abstract void setTitle(String Title);
    public abstract void setFragment(SensorFragment Fragment);
    public abstract void setVendor(String Vendor);
    public abstract void setIsDynamic(String IsDynamic);
    public abstract void setType(Integer Type);
    public abstract void setName(String Name);
    public abstract void setReportingMode(String ReportingMode);
    public abstract void setIsWakeup(String IsWakeup);

    public String getTitle() {
        return title;
    }

    public SensorFragment getFragment() {
        return fragment;
    }

    public String getVendor() {
        return vendor;
    }

    public String getIsDynamic() {
        return isDynamic;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getReportingMode() {
        return reportingMode;
    }

    public String getIsWakeup() {
        return isWakeup;
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static SensorItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SensorItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_sensor_item, root, attachToRoot, bindingComponent);
    }
    public static SensorItemFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SensorItemFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_sensor_item, null, false, bindingComponent);
    }
    /**
     * Binds a view inflated elsewhere, casting the library result to this type.
     */
    public static SensorItemFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SensorItemFragmentBinding bind(View view, Object bindingComponent) {
        return (SensorItemFragmentBinding)bind(bindingComponent, view, R.layout.fragment_sensor_item);
    }
}
