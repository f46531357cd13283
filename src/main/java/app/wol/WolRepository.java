/*
 * Thin layer over WolDao that passes the writes and the full query straight through and turns a
 * search keyword into a LIKE pattern.
 */
package app.wol;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.network.wol.Wol;

import java.util.List;

public class WolRepository {
    private final WolDao dao;

    public WolRepository(WolDao dao) {
        this.dao = dao;
    }

    public LiveData<List<Wol>> queryAll() {
        return dao.queryAll();
    }

    public LiveData<List<Wol>> queryByName(String keyword) {
        // Spaces become wildcards and the keyword is wrapped in %. For example, "office pc"
        // becomes "%office%pc%", which matches those words in that order anywhere in the name. A
        // null keyword throws.
        return dao.queryByName("%" + keyword.replace(' ', '%') + "%");
    }

    public List<Long> insert(Wol... wol) {
        return dao.insert(wol);
    }

    public int delete(Wol... wol) {
        return dao.delete(wol);
    }

    public int update(Wol... wol) {
        return dao.update(wol);
    }
}
