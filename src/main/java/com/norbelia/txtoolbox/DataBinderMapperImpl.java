/*
 * Resolves layout ids to binding classes for the app module. getDataBinder looks the id up in
 * BINDINGS, checks that the inflated root carries the matching "layout/<name>_0" tag and then
 * calls the stored constructor; getLayoutId runs the other way, turning such a tag back into an
 * R.layout id through reflection. A layout id absent from BINDINGS yields null or 0 rather than an
 * exception, while a known id with a missing or wrong root tag throws. The mappers that
 * collectDependencies returns are consulted too, for layouts outside this map.
 */
package com.norbelia.txtoolbox;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AboutFragmentBindingImpl;
import app.databinding.AdCloseBinding;
import app.databinding.ContentListBindingImpl;
import app.databinding.ActionBarBinding;
import app.databinding.App2SdListFragmentBinding;
import app.databinding.App2sdListBindingImpl;
import app.databinding.AppEntryItemBinding;
import app.databinding.AppItemBinding;
import app.databinding.AppManagerItemBindingImpl;
import app.databinding.AppManagerListBindingImpl;
import app.databinding.FragmentFileNavBinding;
import app.databinding.AutostartBindingImpl;
import app.databinding.AutostartDetailBindingImpl;
import app.databinding.AutostartItemBindingImpl;
import app.databinding.AutostartListBindingImpl;
import app.databinding.CameraFragmentBindingImpl;
import app.databinding.CpuGpuFragmentBinding;
import app.databinding.DashboardFragmentBindingImpl;
import app.databinding.DeviceInfoBinding;
import app.databinding.ItemInfoBindingImpl;
import app.databinding.BatteryFragmentBindingImpl;
import app.databinding.BookmarkFragmentBinding;
import app.databinding.ConfigButtonsBinding;
import app.databinding.FileListBindingImpl;
import app.databinding.MainDrawerBindingImpl;
import app.databinding.MainListBinding;
import app.databinding.MainMenuItemBindingImpl;
import app.databinding.MainSectionBindingImpl;
import app.databinding.NavItemBinding;
import app.databinding.SatelliteInfoBinding;
import app.databinding.SatelliteItemBindingImpl;
import app.databinding.PurchaseBinding2;
import app.databinding.SensorDetailFragmentBindingImpl;
import app.databinding.SensorFragmentBindingImpl;
import app.databinding.SensorItemBinding;
import app.databinding.ServiceDialogBinding;
import app.databinding.StorageCardBindingImpl;
import app.databinding.StorageFragmentBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.WiFiDetailBindingImpl;
import app.databinding.WiFiItemBindingImpl;
import app.databinding.WifiInfoBinding;
import app.databinding.EmptyListBinding;
import app.databinding.WolDetailFragmentBindingImpl;
import app.databinding.WolItemBindingImpl;

/**
 * The app module's binding mapper: each layout id to the binding class that binds it. The layout
 * roots carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A binding constructor taking the component and the inflated root; the method references in
     * the static block fit this shape.
     */
    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View view);
    }

    /**
     * Keyed by R.layout id and filled once in the static block; a layout missing here makes both
     * getDataBinder and getLayoutId give their empty result.
     */
    private static final SparseArray<BindingFactory> BINDINGS = new SparseArray<>();

    static {
        // Each entry pairs a layout with its binding's constructor; layout and class names need
        // not correspond, e.g. fragment_wol maps to EmptyListBinding, so a renamed or replaced
        // binding class must be changed here too.
        BINDINGS.put(R.layout.activity_main, MainDrawerBindingImpl::new);
        BINDINGS.put(R.layout.fragment_app2d, App2SdListFragmentBinding::new);
        BINDINGS.put(R.layout.fragment_app2sd_list, App2sdListBindingImpl::new);
        BINDINGS.put(R.layout.fragment_app2sd_item, AppEntryItemBinding::new);
        BINDINGS.put(R.layout.fragment_battery, BatteryFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_dashboard_storage, StorageCardBindingImpl::new);
        BINDINGS.put(R.layout.fragment_main, MainListBinding::new);
        BINDINGS.put(R.layout.fragment_main_item, MainMenuItemBindingImpl::new);
        BINDINGS.put(R.layout.fragment_main_section, MainSectionBindingImpl::new);
        BINDINGS.put(R.layout.fragment_app_manager, ActionBarBinding::new);
        BINDINGS.put(R.layout.fragment_app_manager_detail, AppManagerItemBindingImpl::new);
        BINDINGS.put(R.layout.fragment_app_manager_item, AppItemBinding::new);
        BINDINGS.put(R.layout.fragment_app_manager_list, AppManagerListBindingImpl::new);
        BINDINGS.put(R.layout.fragment_autostart, AutostartBindingImpl::new);
        BINDINGS.put(R.layout.fragment_autostart_detail, AutostartDetailBindingImpl::new);
        BINDINGS.put(R.layout.fragment_autostart_item, AutostartItemBindingImpl::new);
        BINDINGS.put(R.layout.fragment_autostart_list, AutostartListBindingImpl::new);
        BINDINGS.put(R.layout.fragment_dashboard, DashboardFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_system, DeviceInfoBinding::new);
        BINDINGS.put(R.layout.fragment_soc, CpuGpuFragmentBinding::new);
        BINDINGS.put(R.layout.fragment_camera, CameraFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_location, SatelliteInfoBinding::new);
        BINDINGS.put(R.layout.fragment_location_satellite, SatelliteItemBindingImpl::new);
        BINDINGS.put(R.layout.fragment_sensor, SensorFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_sensor_detail, SensorDetailFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_sensor_item, SensorItemBinding::new);
        BINDINGS.put(R.layout.fragment_storage, StorageFragmentBindingImpl::new);
        BINDINGS.put(R.layout.list_item, ItemInfoBindingImpl::new);
        BINDINGS.put(R.layout.list_section, TitleItemBinding::new);
        BINDINGS.put(R.layout.service_dialog, ServiceDialogBinding::new);
        BINDINGS.put(R.layout.fragment_file_nav, FragmentFileNavBinding::new);
        BINDINGS.put(R.layout.nav_item, NavItemBinding::new);
        BINDINGS.put(R.layout.fragment_file, ConfigButtonsBinding::new);
        BINDINGS.put(R.layout.fragment_file_list, FileListBindingImpl::new);
        BINDINGS.put(R.layout.bookmark_fragment, BookmarkFragmentBinding::new);
        BINDINGS.put(R.layout.fragment_wifi_detail, WiFiDetailBindingImpl::new);
        BINDINGS.put(R.layout.fragment_wifi_manager, WifiInfoBinding::new);
        BINDINGS.put(R.layout.fragment_wifi_manager_item, WiFiItemBindingImpl::new);
        BINDINGS.put(R.layout.fragment_about, AboutFragmentBindingImpl::new);
        BINDINGS.put(R.layout.fragment_purchase, PurchaseBinding2::new);
        BINDINGS.put(R.layout.content_empty_recyclerview, ContentListBindingImpl::new);
        BINDINGS.put(R.layout.list_item_adview, AdCloseBinding::new);
        BINDINGS.put(R.layout.fragment_wol, EmptyListBinding::new);
        BINDINGS.put(R.layout.fragment_wol_detail, WolDetailFragmentBindingImpl::new);
        BINDINGS.put(R.layout.wol_item, WolItemBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id outside the map gives null, not an exception, so other mappers can take the
        // layout.
        BindingFactory factory = BINDINGS.get(layoutId);
        if (factory == null) {
            return null;
        }
        final Object tag = view.getTag();
        // Binding needs the tag to confirm which layout the root came from; a missing one is an
        // error, not a null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Rebuilds the expected tag from the id's entry name: for R.layout.fragment_wol the name
        // is fragment_wol and the tag must be "layout/fragment_wol_0", or the constructor is never
        // reached.
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(tag)) {
            // A mismatched tag means the view came from another layout than the id claims; the
            // message names both.
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return factory.create(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: it turns a tag back into the layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        // "layout/<name>_0" names the layout field of R.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // Anything not shaped like "layout/<name>_0", including null, maps to 0, the value for
            // no layout.
            return 0;
        }
        try {
            // substring(7, length - 2) drops the seven-character "layout/" and the trailing "_0":
            // "layout/wol_item_0" gives "wol_item", whose static R.layout field is read with
            // getInt(null).
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A real layout that has no entry in BINDINGS still gives 0.
            return BINDINGS.get(layoutId) != null ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added; the binding library's base adapters and the
        // com.cytera.base module each resolve their own layouts.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cytera.base.DataBinderMapperImpl());
        return result;
    }
}
