/*
 * Declares the source that callers ask for repositories and background executors. AppComponent
 * implements it by building repositories on demand and returning the ThreadUtils executors.
 */
package app.di;

import com.cytera.txtoolbox.app.manager.Repository;

import java.util.concurrent.Executor;

import app.data.BookmarkRepository;
import app.data.FileNetworkConfigRepository;
import app.wol.WolRepository;

public interface RepositoryProvider {
    Repository getAppManagerRepository(Repository.Type type);
    BookmarkRepository getBookmarkRepo();
    Executor getDiskExecutor();
    FileNetworkConfigRepository getFileNetworkConfigRepo();
    Executor getNetworkExecutor();
    WolRepository getWolRepo();
}
