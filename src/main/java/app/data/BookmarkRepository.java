/*
 * Passes each bookmark query and write straight to the DAO it was given, with no caching,
 * threading or checks of its own, so writes run on the caller's thread.
 */
package app.data;

import androidx.lifecycle.LiveData;

import g2.Bookmark;

import java.util.List;

public class BookmarkRepository {
    private final BookmarkDao dao;

    public BookmarkRepository(BookmarkDao dao) {
        this.dao = dao;
    }

    public LiveData<List<Bookmark>> queryAll() {
        return dao.queryAll();
    }

    public List<Long> insert(Bookmark... bookmark) {
        return dao.insert(bookmark);
    }

    public int update(Bookmark... bookmark) {
        return dao.update(bookmark);
    }

    public int delete(Bookmark... bookmark) {
        return dao.delete(bookmark);
    }
}
