/*
 * Static helpers that build ViewModelProvider factories, each using the Application from BaseApp.
 * The file-list and Wol detail factories also take repositories from the AppComponent singleton,
 * so each factory built gets fresh repository objects over the shared database.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.FileListViewModelFactory;
import app.wifi.WiFiDetailViewModelFactory;
import app.wol.WolDetailViewModelFactory;

import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.app.manager.AppManagerAction;
import com.cytera.txtoolbox.app.manager.AppManagerViewModel;
import com.cytera.txtoolbox.network.wifi.WiFiAP;

public class ViewModelFactories {
    public static AppManagerViewModel.AppManagerViewModelFactory provideAppListViewModelFactory(AppManagerAction action) {
        // Only the action is passed through; this factory gets no repository from AppComponent.
        final Application app = BaseApp.getInstance();
        return new AppManagerViewModel.AppManagerViewModelFactory(app, action);
    }

    public static ViewModelProvider.Factory provideFileListViewModelFactory() {
        final Application app = BaseApp.getInstance();
        // Passing the Application means the singleton, if first created here, holds an
        // application-wide Context rather than an Activity.
        final RepositoryProvider provider = AppComponent.getInstance(app);
        return new FileListViewModelFactory(app, provider.getBookmarkRepo(), provider.getFileNetworkConfigRepo());
    }

    public static ViewModelProvider.Factory provideWiFiDetailViewModelFactory(WiFiAP wifiAP) {
        // The access point is handed to the factory as given, with no repository involved.
        return new WiFiDetailViewModelFactory(BaseApp.getInstance(), wifiAP);
    }

    public static ViewModelProvider.Factory provideWolDetailViewModelFactory() {
        final Application app = BaseApp.getInstance();
        final RepositoryProvider provider = AppComponent.getInstance(app);
        return new WolDetailViewModelFactory(app, provider.getWolRepo());
    }
}
