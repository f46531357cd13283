/*
 * Builds its view model once, in the constructor, and hands that same instance to every create
 * call whose requested class accepts it. Any other class makes create throw
 * IllegalArgumentException.
 */
package app.wifi;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytera.txtoolbox.network.wifi.WiFiAP;

/**
 * Factory that hands out a single WiFiDetailViewModel built for the given access point.
 */
public class WiFiDetailViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    /**
     * Created eagerly, even if create is never called.
     */
    private final WiFiDetailViewModel viewModel;

    public WiFiDetailViewModelFactory(Application application, WiFiAP current) {
        super(application);
        viewModel = new WiFiDetailViewModel(application, current);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Because this uses isAssignableFrom, requests for a supertype such as ViewModel or
        // WiFiManagerViewModel also receive this instance.
        if (modelClass.isAssignableFrom(WiFiDetailViewModel.class)) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
