/*
 * Exposes the repository's saved bookmarks as LiveData and sends deletes to the disk I/O thread,
 * so the database write does not run on the caller's thread. The list is fetched once, when the
 * model is built.
 */
package g2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.BookmarkRepository;
import app.di.AppComponent;
import app.util2.ThreadUtils;

/**
 * The saved bookmarks, kept current from the database; deletes run on the disk thread.
 */
public class BookmarkViewModel extends AndroidViewModel {
    private final BookmarkRepository repository;
    private final LiveData<List<Bookmark>> list;

    public BookmarkViewModel(Application application) {
        super(application);
        repository = AppComponent.getInstance(application).getBookmarkRepo();
        // Queried only once, here, so every call to getList returns the same LiveData instance.
        list = repository.queryAll();
    }

    public LiveData<List<Bookmark>> getList() {
        return list;
    }

    public void delete(Bookmark bookmark) {
        ThreadUtils.runOnDiskIO(() -> repository.delete(bookmark));
    }
}
