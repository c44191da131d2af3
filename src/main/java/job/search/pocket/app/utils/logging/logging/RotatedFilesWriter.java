/*
 * Appends byte data to a ring of countOfRotatedFiles files named prefix plus index, with a ".lock"
 * suffix marking the one being written. The constructor resumes at an existing locked file or
 * locks the first file it can create. write rotates when the current file exceeds oneFileSize or
 * when writing throws. Rotation renames the locked file back to its plain name, then deletes the
 * next non-null slot in ring order and recreates it empty as ".lock". Slots whose files cannot be
 * created are set to null and skipped afterwards.
 */
package job.search.pocket.app.utils.logging.logging;

import android.annotation.SuppressLint;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SystemLog")
public class RotatedFilesWriter {
    private static final String TAG = "RotatedFilesWriter";

    private final String fileNamePrefix;
    private final int countOfRotatedFiles;
    private final int oneFileSize;

    private int currentFileIndex;
    private final File[] files;

    public RotatedFilesWriter(final int countOfRotatedFiles, final int oneFileSize, final String fileNamePrefix){
        this.countOfRotatedFiles = countOfRotatedFiles;
        this.fileNamePrefix = fileNamePrefix;
        this.oneFileSize = oneFileSize;
        files = new File[countOfRotatedFiles];
        currentFileIndex = createFiles(files, fileNamePrefix);
    }

    public File[] getFiles(){
        return files;
    }

    /**
     * Returns silently when no slot survives or no file is locked.
     */
    public void write(final byte[] dataToWrite){
        if(!atLeastOneFileExists() || currentFileIndex == -1){
            return;
        }

        File fileToWrite = files[currentFileIndex];
        // Size is checked before writing, so a file can grow past oneFileSize by one write.
        // Example: limit 1000, size 990, a 50-byte write leaves 1040, and the next write rotates
        // first.
        if( fileToWrite.length()>oneFileSize){
            rotateFiles();
            fileToWrite = files[currentFileIndex];
        }
        BufferedOutputStream bos = null;
        try {
            // Opens in append mode on every call and closes right after, so no stream is held
            // between writes.
            bos = new BufferedOutputStream(new FileOutputStream(fileToWrite, true));

            bos.write(dataToWrite);
            bos.close();
        } catch (Exception e) {
            if (bos != null) try {
                bos.close();
            } catch (IOException ignored) {
            }
            // After a failed write, rotation moves later writes to a fresh file.
            rotateFiles();
        }
    }

    private boolean atLeastOneFileExists(){
        for(int i=0; i< files.length; i++){
            if(files[i]!=null){
                return true;
            }
        }
        return false;
    }

    /**
     * The search starts at the slot after the current one and wraps. Example: 3 files and current
     * index 2 try slot 0 first, then 1. With every other slot null, the loop comes back to the
     * current slot and reuses it.
     */
    private void rotateFiles(){
        if(!atLeastOneFileExists()){
            return;
        }

        files[currentFileIndex] = renameFile(files[currentFileIndex], fileNamePrefix + currentFileIndex);
        File currentFile = null;
        int oldIndex = currentFileIndex;
        for(int i = 0; i< countOfRotatedFiles; i++){
            currentFileIndex = (currentFileIndex+1)% countOfRotatedFiles;
            currentFile = files[currentFileIndex];
            if(currentFile!=null){
                currentFile.delete();
                break;
            }
        }
        if(currentFile!=null){
            try {
                currentFile.createNewFile();
            } catch (IOException e) {
                // If the new file cannot be created, the slot is nulled, the index restored and
                // rotation retried. Each retry removes one slot, so it stops once none remain.
                files[currentFileIndex] = null;
                currentFileIndex = oldIndex;
                rotateFiles();
                return;
            }
            files[currentFileIndex] = renameFile(currentFile, fileNamePrefix + currentFileIndex + ".lock");
        }
    }

    /**
     * An existing lock file is reused for its slot; otherwise the plain file is created if
     * missing, and its slot is nulled if creation fails. When several lock files exist, the
     * highest index wins. Returns the locked index, or -1 if nothing could be locked.
     */
    private static int createFiles(final File[] destination, final String filePrefix){
        int currentLockedFile = -1;

        for(int i=0; i<destination.length; i++){
            final String freeFileName = filePrefix + i;
            final String lockFileName = freeFileName + ".lock";
            if(isFileExists(lockFileName)){
                destination[i] = new File(lockFileName);
                currentLockedFile = i;
            }
            else{
                destination[i] = new File(freeFileName);
                if(!destination[i].exists()){
                    try {
                        destination[i].createNewFile();
                    } catch (IOException e) {
                        destination[i] = null;
                    }
                }
            }
        }

        // no locked file, lock first existing
        if(currentLockedFile == -1){
            // The plain file at that index is deleted and replaced by an empty ".lock" file; if
            // creation fails, the search moves to the next slot.
            for(int i=0; i<destination.length; i++){
                if(destination[i]!=null){
                    destination[i].delete();
                    destination[i] = new File(filePrefix + i + ".lock");
                    try {
                        destination[i].createNewFile();
                        currentLockedFile = i;
                        break;
                    } catch (IOException e) {
                        destination[i] = null;
                    }
                }
            }
        }

        return currentLockedFile;
    }

    private static boolean isFileExists(final String string){
        final File file = new File(string);
        return file.exists();
    }

    /**
     * Returns a File for the new name whatever renameTo reports.
     */
    private static File renameFile(final File src, final String newName){
        final File renamedFile = new File(newName);
        src.renameTo(renamedFile);
        return renamedFile;
    }
}
