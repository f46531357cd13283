/*
 * Wraps one inflated fragment_autostart_detail_item view and holds its icon, title, text1 and
 * toggle views as fields, so callers reach them without repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, which only constructs the binding around it; bind
 * also accepts a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norbelia.txtoolbox.R;

/**
 * View binding for the fragment_autostart_detail_item layout: the detail screen's header and the
 * adapter's rows both use it, with the framework ids icon, title, text1 and toggle.
 */
public final class AutostartDetailItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView text1;

    @NonNull
    public final SwitchMaterial toggle;

    /**
     * Each view is looked up once here by framework id; the fields keep those references for as
     * long as the binding lives.
     */
    private AutostartDetailItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(android.R.id.icon);
        this.title = rootView.findViewById(android.R.id.title);
        this.text1 = rootView.findViewById(android.R.id.text1);
        this.toggle = rootView.findViewById(android.R.id.toggle);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AutostartDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutostartDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout's own root; when
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_autostart_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutostartDetailItemBinding bind(@NonNull View rootView) {
        return new AutostartDetailItemBinding(rootView);
    }
}
