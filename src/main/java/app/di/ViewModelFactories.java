package app.di;

import android.app.Application;

import androidx.lifecycle.a0_2;

import app.data.FileViewModelFactory;
import app.wifi.WiFiDetailViewModelFactory;
import wol.WolViewModelFactory;

import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.app.manager.AppManagerAction;
import com.cytera.txtoolbox.app.manager.AppManagerViewModel;
import com.cytera.txtoolbox.network.wifi.WiFiAP;

public class ViewModelFactories {
    public static AppManagerViewModel.AppManagerViewModelFactory provideAppListViewModelFactory(AppManagerAction action) {
        final Application app = BaseApp.getInstance();
        return new AppManagerViewModel.AppManagerViewModelFactory(app, action);
    }

    public static a0_2.a_2 provideFileViewModelFactory() {
        final Application app = BaseApp.getInstance();
        final RepositoryProvider provider = AppComponent.getInstance(app);
        return new FileViewModelFactory(app, provider.getBookmarkRepo(), provider.getFileNetworkConfigRepo());
    }

    public static a0_2.a_2 provideWiFiDetailViewModelFactory(WiFiAP wifiAP) {
        return new WiFiDetailViewModelFactory(BaseApp.getInstance(), wifiAP);
    }

    public static a0_2.a_2 provideWolViewModelFactory() {
        final Application app = BaseApp.getInstance();
        final RepositoryProvider provider = AppComponent.getInstance(app);
        return new WolViewModelFactory(app, provider.getWolRepo());
    }
}
