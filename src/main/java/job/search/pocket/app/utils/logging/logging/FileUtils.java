/*
 * Static file helpers for choosing an export directory, zipping one file, saving and loading
 * bitmaps as files, and deleting by path. The directory helpers return absolute paths ending in a
 * separator, so callers can append a file name directly.
 */
package job.search.pocket.app.utils.logging.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    private static String TAG = FileUtils.class.getSimpleName();

    private static final int BUFFER_SIZE = 1024 * 8;

    private static String getExternalStorage(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        // Prefers the app-specific external files directory and falls back to the shared external
        // storage root when that directory is null.
        return externalFilesDir != null ? externalFilesDir.getAbsolutePath() + File.separator : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    private static String getInternalDir(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.applicationInfo.dataDir + File.separator;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of this app's own package fails, the error surfaces as an unchecked
            // exception without the original cause.
            throw new RuntimeException();
        }
    }

    public static String getPathForExport(Context context) {
        // Chooses external storage only when StorageUtils reports it available and writeable;
        // otherwise it uses the app's internal data directory.
        return StorageUtils.isExternalStorageAvailableAndWriteable() ? getExternalStorage(context) : getInternalDir(context);
    }

    /**
     * Writes srcFile as a single entry, named after the file, into a fresh zip at zipFilePath.
     * Returns the zip, or null when an argument is null, the source is missing, or any step fails;
     * on failure the partial archive is deleted.
     */
    public static File compress(File srcFile, String zipFilePath) {
        if (srcFile == null) {
            return null;
        }
        if (!srcFile.exists()) {
            return null;
        }
        if (zipFilePath == null) {
            return null;
        }
        File zipFile = new File(zipFilePath);

        try {
            // An existing file at the path is deleted and recreated so the archive starts empty.
            if (!zipFile.createNewFile()) {
                zipFile.delete();
                zipFile.createNewFile();
            }
        } catch (IOException e) {
            return null;
        }
        Exception lastException = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(zipFile);
            zos = new ZipOutputStream(fos);

            zos.putNextEntry(new ZipEntry(srcFile.getName()));
            int bytesRead;
            while ((bytesRead = fis.read(buf)) > 0) {
                zos.write(buf, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            lastException = e;
        } catch (IOException e) {
            lastException = e;
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (IOException e) {
            }
            // Closing the zip stream also closes the file stream beneath it and writes the
            // archive's closing records, so a failure here counts as a failed archive. The file
            // stream is closed directly only when the zip stream was never built.
            if (zos != null) try {
                zos.close();
            } catch (IOException e) {
                lastException = e;
            }
            else if (fos != null) try {
                fos.close();
            } catch (IOException e) {
            }
        }
        if (lastException != null) {
            zipFile.delete();
            zipFile = null;
        }
        return zipFile;
    }

    public static void saveImageToFile(Bitmap bitmap, String filePath) {

        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(filePath);

            // Errors in opening or writing are printed, not thrown, and the method returns
            // nothing, so the caller gets no sign of whether the image was saved.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fileOut != null)
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }

    public static Bitmap getBitmapFromFilePath(String filePath) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Decodes at 32 bits per pixel; the result is null when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmOptions);

        return bitmap;
    }

    public static boolean deleteFile(final String path) {
        boolean deleted = false;
        try{
            File file = new File(path);
            // Returns false when nothing was deleted or the path could not be handled, for example
            // a null path that makes File's constructor throw.
            deleted = file.delete();
        }catch(Exception e){
        }

        return deleted;
    }

}
