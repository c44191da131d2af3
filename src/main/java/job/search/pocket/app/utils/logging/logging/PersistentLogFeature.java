/*
 * Builds, on first use, one java.util.logging Logger that writes through a single shared
 * FileHandler to the export directory. The logger uses no parent handlers and passes every level.
 * The handler rotates over 4 slice files of 5 MB each, named by a timestamp taken at class load.
 * Both lazy fields use double-checked locking on the class. createFileWithLastLog and
 * createStringWithLastLog rebuild the file path from logFileDirectoryPath, which only
 * getFileHandler sets, so a logger must have been obtained first.
 */
package job.search.pocket.app.utils.logging.logging;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PersistentLogFeature{

    private static final String	TAG					= "PersistentLogFeature";

    private static final int	LOG_FILE_SLICES_COUNT	= 4;
    /**
     * Total budget split across slices: 20 MB / 4 = 5 MB (5,242,880 bytes) per file.
     */
    private static final int	MAX_LOG_LENGTH			= 20 * 1024 * 1024;

    public static final int		SIZE_MB									= 1024 * 1024;

    private static final String	MERGED_LOG_FILE_EXTENSION	= ".log";
    private static final String	MERGED_LOG_FILE_NAME		= "application";

    /**
     * used for sharedFileHandler creation
     */
    private static final String	LOG_FILE_NAME			= String.valueOf(System.currentTimeMillis());


    private static Logger		persistentLOGGER		= null;
    private static Handler		sharedFileHandler;
    private static String		logFileDirectoryPath	= null;

    protected static Logger getPersistantLogger(Context context){
        if(persistentLOGGER == null){
            synchronized(PersistentLogFeature.class){
                if(persistentLOGGER == null){
                    persistentLOGGER = Logger.getLogger("amaretto");
                    // Keeps records out of the root logger's handlers so they go only to the file.
                    persistentLOGGER.setUseParentHandlers(false);
                    persistentLOGGER.setLevel(Level.ALL);
                    Handler handler = getFileHandler(context);
                    if(handler != null){
                        persistentLOGGER.addHandler(handler);
                    }
                }
            }
        }
        return persistentLOGGER;
    }

    /**
     * Drops only the logger reference; the shared handler stays and is added again on the next
     * getPersistantLogger call.
     */
    protected static synchronized void clearPersistentLogger(){
        persistentLOGGER = null;
    }

    protected static Handler getFileHandler(Context context){
        if(sharedFileHandler == null){
            synchronized(PersistentLogFeature.class){
                if(sharedFileHandler == null){
                    try{
                        initPaths(context);
                        String fileFullName = logFileDirectoryPath + LOG_FILE_NAME;
                        // Limit 5 MB and count 4 with append true. With no %g in the pattern,
                        // FileHandler appends ".0", ".1" and so on, and ".0" is the file currently
                        // written.
                        sharedFileHandler = new FileHandler(fileFullName, MAX_LOG_LENGTH / LOG_FILE_SLICES_COUNT, LOG_FILE_SLICES_COUNT, true);
                        Formatter formatter = new PureLogFormatter();
                        sharedFileHandler.setFormatter(formatter);
                    }
                    catch(Exception e){

                    }
                }
            }
        }
        return sharedFileHandler;
    }

    private static void initPaths(Context context){
        logFileDirectoryPath = FileUtils.getPathForExport(context);
    }

    /**
     * Returns the generation-0 slice, the one FileHandler is currently writing, without checking
     * that it exists.
     */
    public static synchronized File createFileWithLastLog(){
        File[] logFiles = new File[LOG_FILE_SLICES_COUNT];
        String fileFullName = logFileDirectoryPath + LOG_FILE_NAME;
        for(int i = 0; i < LOG_FILE_SLICES_COUNT; i++){
            logFiles[i] = new File(fileFullName + i);
        }

        final FileMerger fileMerger = new FileMerger(logFileDirectoryPath, MERGED_LOG_FILE_NAME + MERGED_LOG_FILE_EXTENSION);
        fileMerger.setMaxMergedFileSize(MAX_LOG_LENGTH);

        return new File(fileFullName+".0");
    }


    /**
     * Reads the last tailSizeInBytes bytes line by line and deletes the file on every path after
     * it is opened. The seek goes to length − tail, or 0 if the tail is not smaller. Example: a
     * 12,000-byte file with tail 4096 seeks to 7904, so the first line may be partial. readLine
     * maps each byte to one char.
     */
    public static synchronized String createStringWithLastLog(final long tailSizeInBytes){
        final File file = createFileWithLastLog();
        if(file == null){
            return null;
        }

        RandomAccessFile randomAccessFile;
        try{
            randomAccessFile = new RandomAccessFile(file,"r");
            randomAccessFile.seek(tailSizeInBytes<file.length()?file.length()-tailSizeInBytes:0);
        }
        catch(IOException e){
            file.delete();
            return null;
        }


        // Initial capacity is only a size hint of half the file length.
        final StringBuilder result = new StringBuilder((int)(file.length() / 2));
        try{
            String line;
            while((line = randomAccessFile.readLine()) != null){
                result.append(line);
                result.append(PureLogFormatter.LINE_SEPARATOR);
            }
        }
        catch(IOException e){
            closeStreamSafely(randomAccessFile);
            file.delete();
            return null;
        }

        closeStreamSafely(randomAccessFile);
        file.delete();
        return result.toString();
    }

    /**
     * Close errors are printed and not rethrown, so cleanup never interrupts the caller.
     */
    private static void closeStreamSafely(final Closeable stream){
        if(stream != null){
            try{
                stream.close();
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
    }
}
