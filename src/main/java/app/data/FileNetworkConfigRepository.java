/*
 * Passes every config query and write straight to the DAO, with no threading, caching or checks,
 * so each write runs on whichever thread calls it; FileListViewModel sends its writes to the disk
 * IO thread.
 */
package app.data;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.file.FileNetworkConfig;

import java.util.List;

public class FileNetworkConfigRepository {
    private final FileNetworkConfigDao dao;

    public FileNetworkConfigRepository(FileNetworkConfigDao dao) {
        this.dao = dao;
    }

    public LiveData<List<FileNetworkConfig>> queryAll() {
        return dao.queryAll();
    }

    public List<Long> insert(FileNetworkConfig... config) {
        return dao.insert(config);
    }

    public int update(FileNetworkConfig... config) {
        return dao.update(config);
    }

    public int delete(FileNetworkConfig... config) {
        return dao.delete(config);
    }
}
