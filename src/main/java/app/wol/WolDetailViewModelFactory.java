/*
 * Factory that builds one WolDetailViewModel up front with the given repository and returns that
 * same instance for every matching request.
 */
package app.wol;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class WolDetailViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private final WolDetailViewModel viewModel;

    public WolDetailViewModelFactory(Application application, WolRepository repository) {
        super(application);
        viewModel = new WolDetailViewModel(application, repository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
        // throws.
        if (modelClass.isAssignableFrom(WolDetailViewModel.class)) {
            //noinspection unchecked
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
