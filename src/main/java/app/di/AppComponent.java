/*
 * Lazily creates one process-wide provider that hands out repositories and background executors.
 * The repositories are built on a shared AppDatabase and on the ThreadUtils disk and network
 * executors. Each repository getter builds a new repository object on every call. Only the
 * component and its database handle are reused.
 */
package app.di;

import android.content.Context;

import app.data.BookmarkRepository;
import app.data.FileNetworkConfigRepository;
import app.util2.ThreadUtils;
import app.wol.WolRepository;

import com.cytera.txtoolbox.app.manager.AppRepository;
import com.cytera.txtoolbox.app.manager.Repository;
import com.cytera.txtoolbox.app.manager.TrashRepository;
import com.cytera.txtoolbox.utils.AppDatabase;

import java.util.concurrent.Executor;

public class AppComponent implements RepositoryProvider {
    private static final Object LOCK = new Object();
    /**
     * Set once by getInstance and never cleared, so it lives for the rest of the process.
     */
    private static AppComponent instance;

    private final Context context;
    private final AppDatabase database;

    private AppComponent(Context context) {
        this.context = context;
        this.database = AppDatabase.getDatabase(context);
    }

    public static AppComponent getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating a component. Only the first caller's
        // Context is kept; the contexts passed by later callers are ignored.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppComponent(context);
                }
            }
        }

        return instance;
    }

    @Override
    public Repository getAppManagerRepository(Repository.Type type) {
        // TRASH gets its own repository class. Every other Type value goes to AppRepository, which
        // receives the type itself.
        switch (type) {
            case TRASH:
                return new TrashRepository(context, getDiskExecutor());

            default:
                return new AppRepository(context, type, getDiskExecutor());
        }

    }

    @Override
    public BookmarkRepository getBookmarkRepo() {
        // Each call wraps a DAO from the one shared database, so different repository objects
        // still read the same tables.
        return new BookmarkRepository(database.bookmarkDao());
    }

    @Override
    public Executor getDiskExecutor() {
        return ThreadUtils.diskExecutor();
    }

    @Override
    public FileNetworkConfigRepository getFileNetworkConfigRepo() {
        return new FileNetworkConfigRepository(database.fileNetworkConfigDao());
    }

    @Override
    public Executor getNetworkExecutor() {
        return ThreadUtils.networkExecutor();
    }

    @Override
    public WolRepository getWolRepo() {
        return new WolRepository(database.wolDao());
    }
}
