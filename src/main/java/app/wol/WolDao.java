/*
 * Data-access contract for stored Wol entries: two observable list queries, plus batch insert,
 * delete and update that return new ids or counts of affected rows.
 */
package app.wol;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.network.wol.Wol;

import java.util.List;

public interface WolDao {
    LiveData<List<Wol>> queryAll();

    LiveData<List<Wol>> queryByName(String name);

    List<Long> insert(Wol... entry);

    int delete(Wol... entry);

    int update(Wol... entry);
}
