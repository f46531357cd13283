/*
 * Access to saved bookmarks: an observed list of all rows, plus bulk insert, update and delete.
 */
package app.data;

import androidx.lifecycle.LiveData;

import g2.Bookmark;

import java.util.List;

public interface BookmarkDao {
    LiveData<List<Bookmark>> queryAll();

    List<Long> insert(Bookmark... entry);

    int update(Bookmark... entry);

    int delete(Bookmark... entry);
}
