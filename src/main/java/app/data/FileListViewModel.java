package app.data;

import android.app.Application;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.file.FileNetworkConfig;
import com.cytera.txtoolbox.file.list.FileEntry;

import app.util2.ThreadUtils;
import g2.Bookmark;

import java.util.List;

/**
 * The bookmark and network config lists of the file page, and the page's buttons: each adds a new
 * row, or changes or deletes the newest one. Writes run on the disk IO thread.
 */
public class FileListViewModel extends AndroidViewModel {
    private final BookmarkRepository bookmarkRepository;
    private final FileNetworkConfigRepository configRepository;
    private final LiveData<List<Bookmark>> bookmarks;
    private final LiveData<List<FileNetworkConfig>> fileconfigs;

    public FileListViewModel(Application application, BookmarkRepository bookmarkRepository,
                             FileNetworkConfigRepository configRepository) {
        super(application);
        this.bookmarkRepository = bookmarkRepository;
        this.configRepository = configRepository;
        this.bookmarks = bookmarkRepository.queryAll();
        this.fileconfigs = configRepository.queryAll();
    }

    /** The last row of an observed list (ordered by id), or null while there is none. */
    private static <T> T newest(LiveData<List<T>> data) {
        List<T> list = data.getValue();
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public LiveData<List<Bookmark>> getBookmarks() {
        return bookmarks;
    }

    public LiveData<List<FileNetworkConfig>> getFileconfigs() {
        return fileconfigs;
    }

    /** Bookmarks the external storage root. */
    public void addBookMark() {
        Bookmark bookmark = new Bookmark(new FileEntry(Environment.getExternalStorageDirectory()));
        ThreadUtils.runOnDiskIO(() -> bookmarkRepository.insert(bookmark));
    }

    public void delBookMark() {
        Bookmark bookmark = newest(bookmarks);
        if (bookmark != null) ThreadUtils.runOnDiskIO(() -> bookmarkRepository.delete(bookmark));
    }

    /** Moves the newest bookmark up to its parent folder. */
    public void updateBookMark() {
        Bookmark bookmark = newest(bookmarks);
        FileEntry parent = bookmark == null ? null : new FileEntry(bookmark.getUri()).getParentFile();
        if (parent != null) {
            bookmark.uri = parent.getUri().toString();
            ThreadUtils.runOnDiskIO(() -> bookmarkRepository.update(bookmark));
        }
    }

    /** Adds a blank config. */
    public void addFileConfig() {
        ThreadUtils.runOnDiskIO(() -> configRepository.insert(new FileNetworkConfig()));
    }

    /** Switches the newest config between anonymous and signed-in access. */
    public void updateFileConfig() {
        FileNetworkConfig config = newest(fileconfigs);
        if (config != null) {
            config.setAnonymous(!config.getAnonymous());
            ThreadUtils.runOnDiskIO(() -> configRepository.update(config));
        }
    }

    public void delFileConfig() {
        FileNetworkConfig config = newest(fileconfigs);
        if (config != null) ThreadUtils.runOnDiskIO(() -> configRepository.delete(config));
    }
}
