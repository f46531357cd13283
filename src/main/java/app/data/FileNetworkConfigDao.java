package app.data;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.file.FileNetworkConfig;

import java.util.List;

/**
 * Reads return LiveData that re-emits on table changes. Writes return new row ids or counts of
 * affected rows, and stamp the rows' modify time.
 */
public interface FileNetworkConfigDao {
    LiveData<List<FileNetworkConfig>> queryAll();

    List<Long> insert(FileNetworkConfig... entry);

    int update(FileNetworkConfig... entry);

    int delete(FileNetworkConfig... entry);
}
