package job.search.pocket.app.utils.logging.logging;

import android.os.Environment;

/**
 * Each public check re-reads the storage state first, so the flags reflect the moment of the call.
 */
public class StorageUtils{

    private static boolean	externalStorageAvailable	= false;

    // Flag to hold if the external storage is writeable or not
    private static boolean	externalStorageWriteable	= false;

    private static void checkStorage(){
        String state = Environment.getExternalStorageState();

        if(Environment.MEDIA_MOUNTED.equals(state)){
            // We can read and write the media
            externalStorageAvailable = externalStorageWriteable = true;
        }
        else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
            // We can only read the media
            externalStorageAvailable = true;
            // A read-only mount counts as available but not writeable.
            externalStorageWriteable = false;
        }
        else{
            // Something else is wrong. It may be one of many other states, but all we need
            // to know is we can neither read nor write
            externalStorageAvailable = externalStorageWriteable = false;
        }
    }

    /*
     * Returns whether external storage is available
     */
    public static boolean isExternalStorageAvailable(){
        checkStorage();
        return externalStorageAvailable;
    }

    /*
     * Returns whether external storage is writeable
     */
    public static boolean isExternalStorageWriteable(){
        checkStorage();
        return externalStorageWriteable;
    }

    /*
     * Returns whether external storage is available AND writeable
     */
    public static boolean isExternalStorageAvailableAndWriteable(){
        checkStorage();
        return (externalStorageAvailable && externalStorageWriteable);
    }
}
