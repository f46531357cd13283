/*
 * Holds the drawer layout and navigation view of activity_main, which a subclass passes to the
 * constructor. inflate inflates activity_main through inflateInternal with the default component
 * and no parent, returning the binding the data binding library creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norbelia.txtoolbox.R;

/**
 * Base binding for the activity_main drawer layout.
 */
public abstract class MainDrawerBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;

    public final NavigationView navView;

    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount,
            DrawerLayout drawerLayout, NavigationView navView) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
