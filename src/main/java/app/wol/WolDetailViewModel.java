/*
 * View model for the Wol detail screen that reaches storage only through a WolRepository and turns
 * its ids and row counts into booleans.
 */
package app.wol;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.network.wol.Wol;

import java.util.List;

public class WolDetailViewModel extends AndroidViewModel {
    private final WolRepository repository;
    private LiveData<List<Wol>> liveList;

    public WolDetailViewModel(Application application, WolRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<Wol>> getList() {
        // Created lazily and only once, so every caller shares one LiveData and one observed
        // query.
        if (liveList == null) liveList = repository.queryAll();
        return liveList;
    }

    /**
     * @return true if succeed
     */
    public boolean insertOrUpdate(Wol entry) {
        // An id of 0 marks an unsaved entry, which is inserted; any other id updates that row. For
        // example, id 3 with no stored row 3 updates nothing and returns false.
        return entry.id == 0 ? !repository.insert(entry).isEmpty() : repository.update(entry) > 0;
    }

    public boolean delete(Wol entry) {
        return repository.delete(entry) > 0;
    }
}
