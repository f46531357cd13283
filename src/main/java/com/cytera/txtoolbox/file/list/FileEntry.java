/*
 * Wraps a java.io.File for the file list, passing most queries and file operations straight to it.
 * It adds list state on top: an observable checked flag, an optional permissions string and a
 * display summary built on demand. Only the file and permissions go through a Parcel, so a
 * restored entry starts unchecked and has no summary until ensureSummary runs.
 */
package com.cytera.txtoolbox.file.list;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norbelia.txtoolbox.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.format.FormatUtils;

public class FileEntry implements Parcelable {

    public static final String TAG = FileEntry.class.getSimpleName();
    /**
     * "HH" gives hours 0 to 23, so a time just after midnight shows as 00:05.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    /**
     * Starts false and is LiveData, so bound views can observe selection changes.
     */
    private final MutableLiveData<Boolean> checked = new MutableLiveData<>(false);
    private final File file;
    /**
     * Stays null until ensureSummary is called.
     */
    private String summary;
    private String permissions;

    public FileEntry(@NonNull Uri uri) {
        this(new File(uri.getPath()));
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: file first, then permissions.
     */
    protected FileEntry(Parcel in) {
        file = (File) in.readSerializable();
        permissions = in.readString();
    }

    public FileEntry(@NonNull FileEntry parent, String child) {
        this(new File(parent.getFile(), child));
    }

    public FileEntry(@NonNull File file) {
        this.file = file;
    }

    public FileEntry(@NonNull String path) {
        this(new File(path));
    }

    public boolean canExecute() {
        return file.canExecute();
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean canWrite() {
        return file.canWrite();
    }

    public boolean createNewFile() throws IOException {
        return file.createNewFile();
    }

    public boolean delete() {
        return file.delete();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the summary from the size of a regular file, or from the child count for anything
     * else, then a comma, the modification time and, if set, the permissions on a new line.
     */
    public void ensureSummary(Context context) {
        String fileSummary;
        if (file.isFile()) {
            fileSummary = FormatUtils.formatBytes(file.length());
        } else {
            // listFiles returns null for an unreadable directory or a non-directory, which counts
            // as zero items.
            File[] files = file.listFiles();
            int count = files != null ? files.length : 0;
            fileSummary = context.getResources().getQuantityString(R.plurals.file_items_count, count, count);
        }

        summary = fileSummary;
        summary += ", " + formatLastModified();
        if (!TextUtils.isEmpty(permissions)) {
            summary += "\n" + permissions;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the raw path strings without resolving them, so /a/./b and /a/b are
        // not equal.
        FileEntry another = (FileEntry) obj;
        return another.getPath().equals(getPath());
    }

    public boolean exists() {
        return file.exists();
    }

    public String formatLastModified() {
        return dateFormat.format(lastModified());
    }

    public int getAlpha() {
        // Hidden entries get alpha 100 out of 255 so they show dimmed.
        return isHidden() ? 100 : 255;
    }

    public MutableLiveData<Boolean> getChecked() {
        return checked;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        // File("/").getName() is empty, so the root shows the separator instead.
        return isRoot() ? File.separator : file.getName();
    }

    public FileEntry getParentFile() {
        File parent = file.getParentFile();
        // Returns null at the top of the tree, which is what ends the upward walk in
        // FileNavView.setCurrentPath.
        return parent != null ? new FileEntry(parent) : null;
    }

    public String getPath() {
        return file.getPath();
    }

    public String getSummary() {
        return summary;
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }

    public boolean isChecked() {
        // A null value in the LiveData is treated as unchecked.
        return checked.getValue() != null ? checked.getValue() : false;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isHidden() {
        return file.isHidden();
    }

    public boolean isRoot() {
        // Counts as root only when the path is exactly the separator, such as "/".
        return File.separator.equals(getPath());
    }

    public long lastModified() {
        return file.lastModified();
    }

    public long length() {
        return file.length();
    }

    public FileEntry[] listFiles() {
        // A null listing, from a non-directory or an unreadable directory, gives an empty array
        // instead of null.
        File[] files = file.listFiles();
        List<FileEntry> fileEntries = new ArrayList<>();
        if (files != null) {
            for (File child : files) {
                fileEntries.add(new FileEntry(child));
            }
        }
        return fileEntries.toArray(new FileEntry[0]);
    }

    public File[] listFiles(FileFilter filter) {
        file.canRead();
        return file.listFiles(filter);
    }

    public boolean mkdir() {
        return file.mkdir();
    }

    public boolean mkdirs() {
        return file.mkdirs();
    }

    public boolean renameTo(FileEntry destination) {
        // Delegates to File.renameTo, which reports failure by returning false rather than
        // throwing.
        return file.renameTo(destination.getFile());
    }

    public void setChecked(boolean checked) {
        this.checked.setValue(checked);
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeSerializable(file);
        dest.writeString(permissions);
    }

    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            return new FileEntry(in);
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };
}
