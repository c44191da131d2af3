package job.search.pocket.app.utils.logging.logging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Merges set of files.
 */
public class FileMerger {

    private static String TAG = FileMerger.class.getSimpleName();

    private final String mergedFileDirectoryPath;
    private final String mergedFileName;
    /**
     * Default cap of 10 MB, that is 10,485,760 bytes.
     */
    private int maxMergedFileSize = 1024 * 1024 * 10;

    /**
     * @param mergedFileDirectoryPath directory path for merged file
     * @param mergedFileName          merged file name
     */
    public FileMerger(final String mergedFileDirectoryPath, final String mergedFileName) {
        this.mergedFileDirectoryPath = mergedFileDirectoryPath;
        this.mergedFileName = mergedFileName;
    }

    /**
     * Sets max merged file size. By default it is set to 10 MB.
     *
     * @param maxMergedFileSize max merged file size
     */
    public void setMaxMergedFileSize(final int maxMergedFileSize) {
        this.maxMergedFileSize = maxMergedFileSize;
    }

    /**
     * Merges files in forward chronological order (by last modification time). The input array is
     * cloned before sorting, so the caller's array is left untouched.
     * If nothing was merged, an empty file is returned; check the file size to detect that.
     *
     * @param inpFiles input files
     * @return null in case of merging fail or possibly empty file with merged content
     */
    public File mergeFiles(File[] inpFiles) {
        // The output is created before the inputs are read, so a failure here returns null with
        // nothing read. An existing file is deleted and recreated, so every call starts from an
        // empty file.
        File outpFile = createNewEmptyFileForMerge();
        if (outpFile == null) {
            return null;
        }
        inpFiles = inpFiles.clone();
        // Oldest first. Equal times keep their input order, as the object sort is stable; a
        // missing file reports 0 and sorts to the front.
        Arrays.sort(inpFiles, new Comparator<File>() {
            @Override
            public int compare(final File lhs, final File rhs) {
                return lhs.lastModified() < rhs.lastModified() ? -1 : lhs.lastModified() > rhs.lastModified() ? 1 : 0;
            }
        });
        BufferedOutputStream bfos;
        try {
            bfos = new BufferedOutputStream(new FileOutputStream(outpFile));
        } catch (final FileNotFoundException e) {
            return null;
        }
        FileInputStream fis;
        BufferedInputStream bfis = null;
        try {
            for (final File inpFile : inpFiles) {
                try {
                    // A missing input throws FileNotFoundException, is skipped, and merging goes
                    // on with the rest.
                    fis = new FileInputStream(inpFile);
                    bfis = new BufferedInputStream(fis);
                    final byte[] bytes = new byte[100];
                    int bytesRead;
                    // The cap is compared with the on-disk length, which does not yet count bytes
                    // still held in the output buffer, so the result can go past the cap by that
                    // amount.
                    while (outpFile.length() < maxMergedFileSize) {
                        try {
                            bytesRead = bfis.read(bytes);
                        } catch (final IOException readFailed) {
                            // an input that fails to read is skipped, merging goes on with the next one
                            break;
                        }
                        if (bytesRead < 1) {
                            break;
                        }
                        bfos.write(bytes, 0, bytesRead);
                    }
                    closeStreamSafely(bfis);
                } catch (final FileNotFoundException ignored) {
                } catch (final IOException e) {
                    e.printStackTrace();
                    closeStreamSafely(bfis);
                    // A write failure stops the whole merge; the partly written file is still
                    // returned.
                    break;
                }
            }
        } finally {
            // Closing flushes the buffer, so the file length is final only after this.
            closeStreamSafely(bfos);
        }
        return outpFile;
    }

    private File createNewEmptyFileForMerge() {
        File emptyFileForMerge;
        try {
            emptyFileForMerge = new File(mergedFileDirectoryPath + mergedFileName);
            if (!emptyFileForMerge.createNewFile()) {
                emptyFileForMerge.delete();
                emptyFileForMerge.createNewFile();
            }
        } catch (final IOException ignored) {
            emptyFileForMerge = null;
        }
        return emptyFileForMerge;
    }

    private static void closeStreamSafely(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

}
