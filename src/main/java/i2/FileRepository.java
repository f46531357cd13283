package i2;

import android.app.Application;

import com.cytera.txtoolbox.file.list.FileEntry;

import java.util.Arrays;
import java.util.List;

/**
 * Lists one folder's entries and remembers how many the last listing had.
 */
public class FileRepository {
    private final FileEntry folder;
    private volatile int totalCount;

    public FileRepository(Application application, FileEntry folder) {
        this.folder = folder;
    }

    /** Reads the disk: call it off the main thread. */
    public List<FileEntry> getAllFiles() {
        List<FileEntry> entries = Arrays.asList(folder.listFiles());
        totalCount = entries.size();
        return entries;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
