/*
 * Gathers static helpers for Android file work: fixed system paths, reading and rewriting
 * build.prop, building view and camera intents, and creating or extracting zip archives. Zip
 * creation walks directories recursively through addToZip, while both extraction methods pass
 * every destination path through entryFile so that no entry can land outside the target folder.
 * Reading build.prop reloads the file on every call. Writing edits a copy in memory and pushes it
 * back through root shell commands. The only shared state is the constant File and String fields.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cytera.base.utils.Shell;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import permission.UriHelper;
import app.util2.Logger;

public class FileHelper {

    public static final File DIR_ROOT = Environment.getRootDirectory();
    public static final File DIR_DATA = Environment.getDataDirectory();
    public static final File DIR_SYSTEM_APP = new File(DIR_ROOT, "/app"); // /system/app
    public static final File DIR_SYSTEM_PRIV_APP = new File(DIR_ROOT, "/priv-app"); // /system/priv-app
    public static final File DIR_SYSTEM_ETC = new File(DIR_ROOT, "/etc"); // /system/etc
    public static final File DIR_DATA_APP = new File(DIR_DATA, "/app"); // /data/app
    public static final File DIR_DATA_APP_LIB = new File(DIR_DATA, "/app-lib"); // /data/app-lib
    public static final File DIR_DATA_SYSTEM = new File(DIR_DATA, "/system"); // /data/system
    public static final File DIR_SYSTEM_FRAMEWORK = new File(DIR_ROOT, "/framework"); // /system/framework
    public static final File DIR_DATA_LOCAL = new File(DIR_DATA, "/local");
    public static final File DIR_DALVIK_CACHE  = new File(DIR_DATA, "/dalvik-cache");
    public static final File DIR_DATA_MISC = new File(DIR_DATA, "misc");

    public static final File DIR_MNT = new File("/mnt");
    public static final File DIR_MNT_ASEC = new File(DIR_MNT, "/asec");

    /**
     * These hold only a file name with no parent, so on their own they resolve against the process
     * working directory.
     */
    public static final File FILE_BASE_ODEX = new File("base.odex");
    public static final File FILE_CLASSES_DEX = new File("classes.dex");
    public static final File FILE_BUILD_PROP = new File(DIR_ROOT, "build.prop");

    public static final String PATH_DBDATA_SYSTEM = "/dbdata/system";

    /**
     * Extra keys that getCaptureIntent puts on the camera intent.
     */
    public static final String RETURN_DATA = "return-data";
    public static final String OUTPUT_FORMAT = "outputFormat";

    private static final String TAG = FileHelper.class.getSimpleName();

    /**
     * Writes one file, or a whole directory tree, into the open stream under the path prefix dir.
     * Directories get no entry of their own, so an empty directory leaves no trace in the archive.
     */
    private static void addToZip(File inFile, ZipOutputStream out, String dir) throws IOException{
        // For example, dir "" and a.txt give "a.txt", while dir "docs" gives "docs/a.txt". A blank
        // dir adds no separator, so top-level items sit at the archive root.
        String entryName=dir+(dir.trim().length()==0?"":File.separator)+inFile.getName();

        if(!inFile.isDirectory()){
            byte[] buffer = new byte[1024*1024];
            // The file is copied in 1 MiB chunks, and its entry is closed before the next one is
            // opened.
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(inFile), 1024*1024);
            out.putNextEntry(new ZipEntry(entryName));
            int count = 0;
            while ((count = bis.read(buffer)) != -1){
                out.write(buffer, 0, count);
            }
            bis.close();
            out.flush();
            out.closeEntry();
        }else{
            File[] files=inFile.listFiles();
            // listFiles returns null when the directory cannot be read, so failing here stops the
            // whole zip instead of silently dropping a subtree.
            if (files == null) {
                throw new IOException("Cannot list directory: " + inFile);
            }
            for(File file : files){
                // The current entryName becomes the prefix for the children, which builds nested
                // paths one level per recursion.
                addToZip(file, out, entryName);
            }
        }
    }

    /**
     * @return dir if it exists or could be created, otherwise null
     */
    public static File existsOrMkdirs(File dir) {
        if(dir.exists()) return dir;
        if(dir.mkdirs()) return dir;
        return null;
    }

    /**
     * Parses build.prop again on each call. If reading fails, the stack trace is printed and
     * whatever was loaded is returned, possibly an empty Properties.
     */
    public static Properties getBuildProperties() {
        Properties props = new Properties();
        try {
            FileReader reader = new FileReader(FILE_BUILD_PROP);
            props.load(reader);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return props;
    }

    /**
     * Reloads the whole file on every lookup, so callers reading many keys should call
     * getBuildProperties once instead.
     */
    public static String getBuildProperty(String key, String defVal) {
        return getBuildProperties().getProperty(key, defVal);
    }

    /**
     * Asks a camera app to save its picture to target. The read-grant flag gives the receiving app
     * access to that Uri.
     */
    public static Intent getCaptureIntent(Uri target) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.putExtra(RETURN_DATA, true);
        intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());

        return intent;
    }

    @SuppressWarnings("rawtypes")
    public static Enumeration<?> getEntriesEnumeration(File file) throws IOException {
        // The entries are copied into a list before try-with-resources closes the ZipFile, so the
        // returned enumeration stays usable after the archive is closed.
        try (ZipFile zipFile = new ZipFile(file)) {
            return Collections.enumeration(Collections.list(zipFile.entries()));
        }
    }

    /**
     * Names keep the archive's entry order, and directory entries are included alongside file
     * entries.
     */
    public static ArrayList<String> getEntriesNames(File targetZip) throws IOException{
        ArrayList<String> names = new ArrayList<String>();
        @SuppressWarnings("rawtypes")
        Enumeration<?> entries = getEntriesEnumeration(targetZip);
        ZipEntry entry;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            names.add(getEntryName(entry));

        }
        return names;
    }

    // 取得压缩文件中的文件对象注释
    public static String getEntryComment(ZipEntry ze) {
        return ze.getComment();
    }

    // 取得压缩文件对象的名字
    public static String getEntryName(ZipEntry ze) {
        return ze.getName();
    }

    /**
     * The extension is the text after the last dot: "a.tar.gz" gives "gz". A name with no dot, or
     * an extension the map does not know, falls back to the generic binary type.
     */
    public static String getMimeType(File file) {
        String extension = "";
        int i = file.getName().lastIndexOf('.');
        if (i >= 0) {
            extension = file.getName().substring(i + 1);

            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                return mimeType;
            }
        }

        return "application/octet-stream";
    }

    public static Intent getViewFileIntent(Context context, File file, String mimeType) {
        return getViewIntent(UriHelper.getFileUri(context, file), mimeType);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, and the read grant
     * lets the viewer open the Uri.
     */
    public static Intent getViewIntent(Uri target, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(target, mimeType);

        return intent;
    }

    /**
     * This is also true when dir is not a directory, does not exist or cannot be listed, because
     * listFiles then returns null.
     */
    public static boolean isEmpty(File dir) {
        File[] files = dir.listFiles();
        return (files == null || files.length == 0);
    }

    @SuppressWarnings("rawtypes")
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        try (ZipFile zf = new ZipFile(zipFile)) {
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String zipEntryName = folderPath + File.separator + entry.getName();

                // Throws IOException for entries whose resolved path escapes folderPath, and that
                // aborts the rest of the extraction. For example, with "/sdcard/out", the entry
                // "../x" resolves to "/sdcard/x" and is rejected.
                File file = entryFile(folderPath, zipEntryName);
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                if (!file.exists()) {
                    // The parent is created here because a file's directory entry may come after
                    // it in the archive, or be missing entirely.
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs(); // 如果在没有父目录，创建
                    }
                    file.createNewFile();
                }

                // FileOutputStream truncates any existing file, so stale content never survives a
                // re-extraction.
                try (InputStream ins = zf.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    int len = 0;
                    byte[] buf = new byte[1024*1024];
                    while ((len = ins.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public static ArrayList<File> upZipSelectedFile(File zipFile, String folderPath, String filterFileName) throws IOException {
        ArrayList<File> result = new ArrayList<File>();

        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdir();
        }

        try (ZipFile zf = new ZipFile(zipFile)) {
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                if (entry.getName().contains(filterFileName)) {
                    String str = folderPath + File.separator + entry.getName();

                    File desFile = entryFile(folderPath, str);
                    if (entry.isDirectory()) {
                        desFile.mkdirs();
                        continue;
                    }
                    if (!desFile.exists()) {
                        File fileParentDir = desFile.getParentFile();
                        if (!fileParentDir.exists()) {
                            fileParentDir.mkdirs();
                        }
                        desFile.createNewFile();
                    }

                    try (InputStream inputStream = zf.getInputStream(entry);
                         OutputStream out = new FileOutputStream(desFile)) {
                        byte buffer[] = new byte[1024*1024];
                        int realLength;
                        while ((realLength = inputStream.read(buffer)) > 0) {
                            out.write(buffer, 0, realLength);
                        }
                    }

                    // Only written files are returned. Matching directory entries are created but
                    // left out of the result.
                    result.add(desFile);
                }

            }
        }

        return result;
    }

    /**
     * The trailing separator keeps "/out" from accepting "/outside". Both paths are canonicalised,
     * so ".." and symlinks are resolved before the prefix check.
     */
    private static File entryFile(String folderPath, String entryPath) throws IOException {
        String base = folderPath + File.separator;
        // getCanonicalPath drops a trailing separator, which is why one is added back just after.
        String basePath = new File(base).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        File file = new File(entryPath);
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryPath);
        }
        return file;
    }

    /**
     * Infers the MIME type from the file extension using getMimeType.
     */
    public static void viewFile(Context context, File file) {
        viewFile(context, file, getMimeType(file));
    }

    /**
     * The Uri comes from UriHelper, and the activity is started immediately, so this throws if no
     * app can handle the intent.
     */
    public static void viewFile(Context context, File file, String mimeType) {
        Intent intent = getViewIntent(UriHelper.getFileUri(context, file), mimeType);
        context.startActivity(intent);
    }

    @SuppressWarnings("resource")
    public static boolean writeBuildProperty(String key, String value){
        File buildProp = FILE_BUILD_PROP;

        boolean needToWrite = false;
        File tempFile = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(buildProp));
            String line = "";
            String totalLine = "";
            while ((line = reader.readLine()) != null) {
                // Matching is by substring, so "ro.debug" also hits "ro.debuggable=0". A matching
                // line without '=' stays unchanged but still triggers the write.
                if (line.contains(key)) {
                    String[] kv = line.split("=");
                    if(kv.length > 1) {
                        // Only the part before the first '=' is kept. For example, "ro.x=0" with
                        // value "1" becomes "ro.x=1".
                        line = kv[0] + "=" + value;
                    }

                    Logger.d(TAG, "line modified:" + line);
                    needToWrite = true;
                }
                // Every line is rebuilt with "\n", so the rewritten file always ends in a newline.
                totalLine += (line + "\n");
            }
            reader.close();

            File system = FileHelper.DIR_ROOT;
            if (needToWrite) {
                File backup = new File(system, buildProp.getName() + ".bak");
                // The system directory is remounted read-write and build.prop is backed up to
                // build.prop.bak through su. If that chain fails, nothing is changed and false is
                // returned.
                if(Shell.command().remount(Shell.MountType.RW, system.getPath()).dd(buildProp, backup).su().success()) {
                    // The new content is staged in a temporary file and then copied over
                    // build.prop, followed by chmod 644 and a read-only remount.
                    tempFile = File.createTempFile(buildProp.getName(), ".tmp");
                    Logger.d(TAG, "temp:"+tempFile.getPath());
                    if (!TextUtils.isEmpty(totalLine)) {
                        FileWriter writer = new FileWriter(tempFile);
                        writer.write(totalLine);
                        writer.flush();
                        writer.close();
                    }

                    if(tempFile.exists() && Shell.command().dd(tempFile, buildProp)
                            .chmod("644", buildProp)
                            .remount(Shell.MountType.RO, system.getPath())
                            .su().success()) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if(tempFile != null){
                tempFile.delete();
            }
            return false;
        } finally {
            if(tempFile != null){
                tempFile.delete();
            }
        }

        return false;
    }

    /**
     * @param files file to zip
     * @param targetZip target save path
     * @throws IOException
     */
    public static void zipFiles(Collection<File> files, File targetZip) throws IOException {
        // Each input file or directory is placed at the archive root with its own name. Closing
        // the stream finishes the archive even when addToZip throws.
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetZip), 1024*1024))) {
            for (File file : files) {
                addToZip(file, out, "");
            }
        }
    }

    public static void zipFiles(Collection<File> files, File targetZip, String comment) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetZip), 1024*1024))) {
            for (File file : files) {
                addToZip(file, out, "");
            }

            // The archive comment is stored when the stream finishes, so it must be set before
            // try-with-resources closes out.
            out.setComment(comment);
        }
    }
}
