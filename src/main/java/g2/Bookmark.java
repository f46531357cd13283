package g2;

import android.net.Uri;

import com.cytera.txtoolbox.file.list.FileEntry;

/**
 * A bookmarked folder or file, stored by its Uri in the Bookmark table.
 */
public class Bookmark {
    public long id;
    public String uri;

    public Bookmark(long id, String uri) {
        this.id = id;
        this.uri = uri;
    }

    /** An unsaved bookmark (id 0) of the entry. */
    public Bookmark(FileEntry entry) {
        this(0, entry.getUri().toString());
    }

    public Uri getUri() {
        return Uri.parse(uri);
    }

    @Override
    public String toString() {
        return "Bookmark{id=" + id + ", uri=" + uri + "}";
    }
}
