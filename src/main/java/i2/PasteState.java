package i2;

import android.net.Uri;

import com.cytera.txtoolbox.file.list.FileEntry;

import java.io.File;
import java.util.List;

/**
 * The app-wide pending paste: the files cut or copied, the folder they came from, and whether
 * they are to be moved.
 */
public class PasteState {
    private final boolean enabled;
    private final boolean move;
    private final Uri[] files;
    private final FileEntry source;

    public PasteState(boolean enabled, boolean move, List<Uri> files, FileEntry source) {
        this.enabled = enabled;
        this.move = move;
        // A copy: the caller clears its selection list right after.
        this.files = files.toArray(new Uri[0]);
        this.source = source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMove() {
        return move;
    }

    public Uri[] getFiles() {
        return files;
    }

    public boolean isSourceSameCurrent(FileEntry current) {
        return source != null && source.getPath().equals(current.getPath());
    }

    /**
     * A move may not go back into its own folder, while a copy may; neither may go into one of
     * the folders being pasted, which would copy that folder into itself without end.
     */
    public boolean canPaste(FileEntry current) {
        if (!enabled || move && isSourceSameCurrent(current)) {
            return false;
        }
        String target = current.getPath() + File.separator;
        for (Uri file : files) {
            if (target.startsWith(new FileEntry(file).getPath() + File.separator)) {
                return false;
            }
        }
        return true;
    }
}
