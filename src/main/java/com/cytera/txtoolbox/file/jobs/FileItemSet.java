/*
 * Pairs a source Uri with the directory it is copied into, so one queue entry can be placed in a
 * conflict bundle and rebuilt from a Parcel. The private constructor reads both Uris in the same
 * order writeToParcel writes them, and the getters build new FileEntry objects from them on each
 * call.
 */
package com.cytera.txtoolbox.file.jobs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cytera.txtoolbox.file.list.FileEntry;

public class FileItemSet implements Parcelable {

    /**
     * Required by Parcelable to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<FileItemSet> CREATOR = new Creator<FileItemSet>() {
        @Override
        public FileItemSet createFromParcel(Parcel in) {
            return new FileItemSet(in);
        }

        @Override
        public FileItemSet[] newArray(int size) {
            return new FileItemSet[size];
        }
    };

    private final Uri sourceUri;

    private final Uri targetUri;


    public FileItemSet(Uri sourceUri, Uri targetUri) {
        this.sourceUri = sourceUri;
        this.targetUri = targetUri;
    }

    /**
     * Read order must match writeToParcel: source first, then target.
     */
    private FileItemSet(Parcel parcel) {
        this.sourceUri = parcel.readParcelable(Uri.class.getClassLoader());
        this.targetUri = parcel.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileItemSet that = (FileItemSet) o;
        // Two sets are equal only when both the source and the target Uri match.
        return sourceUri.equals(that.sourceUri) && targetUri.equals(that.targetUri);
    }

    public FileEntry getSourceFile() {
        return new FileEntry(this.sourceUri);
    }

    /**
     * This is the destination directory, not the final file; the copy service joins it with the
     * source name.
     */
    public FileEntry getTargetDir() {
        return new FileEntry(this.targetUri);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sourceUri, flags);
        dest.writeParcelable(targetUri, flags);
    }
}
