/*
 * Copies, recursively deletes, sums the sizes of and moves files. Each operation reports failure
 * by returning false, or zero for sizes, instead of throwing. move falls back on copy plus delete
 * on Android releases before O.
 */
package app.storage;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import app.util2.Logger;

public final class FileUtils {
    
    public static final String TAG = "a";
    
    /**
     * If the copy fails, false is returned and dst may be left partly written.
     */
    public static boolean copy(File src, File dst) {
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(src));
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dst))) {

            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }

            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        return false;
    }
    
    // 删除文件，可以删除目录
    public static boolean delete(File file) {
        // Children are deleted depth-first. The first failure stops the walk and leaves the
        // remaining entries in place.
        if(file.isDirectory()){
            File[] childs = file.listFiles();
            if(childs != null) {
                for (File child: childs) {
                    if(!delete(child)) {
                        Logger.w(TAG, "delete file fail:"+child);
                        return false;
                    }

                    Logger.d(TAG, "deleted file:"+child);
                }
            }
        }

        return file.delete();
    }

    public static long fileSize(File file) {
        // A null file counts as 0 bytes, and so does a directory that cannot be listed.
        if(file == null){
            return 0;
        }

        long size = 0;
        if(file.isDirectory()) {
            File[] childs = file.listFiles();
            if(childs != null) {
                for (File child : childs) {
                    size += fileSize(child);
                }
            }
        } else {
            size = file.length();
        }

        return size;
    }

    /**
     * Keeps the file's name inside toFolder.
     */
    public static boolean move(File file, File toFolder) {
        File moved = new File(toFolder, file.getName());
        // From API 26, Files.move replaces any existing target but does not create toFolder, so a
        // missing folder yields false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Path src = Paths.get(file.getPath());
                Path dst = Paths.get(moved.getPath());
                Files.move(src, dst, StandardCopyOption.REPLACE_EXISTING);
                Logger.d(TAG, "Files move finished:" + dst);
            } catch (Exception ex) {
                Logger.e(TAG, "Files move exception:" + ex.toString());
                return false;
            }

            return true;
        }

        if(!toFolder.exists()) {
            if(!toFolder.mkdirs()) {
                Logger.w(TAG, "target mkdirs fail");
                return false;
            }
        }

        if(!FileUtils.copy(file, moved)) {
            Logger.w(TAG, "copy fail:" + moved);
            return false;
        }

        // If the delete fails, the copy remains in toFolder and the source stays as well.
        if(!file.delete()) {
            Logger.w(TAG, "delete moved file fail:" + moved);
            return false;
        }

        Logger.d(TAG, "move finished:" + moved);

        return true;
    }
}
