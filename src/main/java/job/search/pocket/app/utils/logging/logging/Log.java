/*
 * Wraps Android logging so each debug, info, warning or error message also goes to a persistent
 * logger, with a thread-numbered tag and masked text. init must be called with a Context first.
 * Until then these methods log nothing except a notice that the context is missing. v skips
 * masking and persistence and goes straight to the system log.
 */
package job.search.pocket.app.utils.logging.logging;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.logging.Level;

import job.search.pocket.services.rest.RetrofitAdapter;

@SuppressLint("SystemLog")
public class Log {

    /**
     * The level constants copy the values of android.util.Log, so callers can compare against them
     * without importing it.
     */
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int ERROR = android.util.Log.ERROR;
    public static final int WARN = android.util.Log.WARN;
    public static final int ASSERT = android.util.Log.ASSERT;
    private static final String TAG_FORMAT = "%s(%d)";
    private static final String MESSAGE_FORMAT = "%s : %s";
    /**
     * Shared by all calls and set through init or by direct assignment. While it is null, no level
     * except verbose writes to either the persistent or the system log.
     */
    public static Context context;

    public static void init(Context context) {
        Log.context = context;
    }

    public static void d(final String tag, final String message) {
        // Masking runs before the context check, so a null message throws even when nothing would
        // be logged.
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            // Debug is persisted as the java.util.logging level FINE; info, warning and error map
            // to INFO, WARNING and SEVERE.
            PersistentLogFeature.getPersistantLogger(context).log(Level.FINE, String.format(MESSAGE_FORMAT, formattedTag, msg));
            android.util.Log.d(formattedTag, msg);
        }
    }

    public static void d(final String tag, final String message,
                         final Throwable throwable) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.FINE, String.format(MESSAGE_FORMAT, formattedTag, msg), throwable);
            android.util.Log.d(formattedTag, msg, throwable);
        }
    }

    public static void v(final String tag, final String message) {
        android.util.Log.v(tag, message);
    }

    public static void i(final String tag, final String message) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.INFO, String.format(MESSAGE_FORMAT, formattedTag, msg));
            android.util.Log.i(formattedTag, msg);
        }
    }

    public static void w(final String tag, final Throwable e) {
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            // Only the throwable is recorded here, with an empty message after the tag and no
            // masking.
            PersistentLogFeature.getPersistantLogger(context).log(Level.WARNING, String.format(MESSAGE_FORMAT, formattedTag, ""), e);
            android.util.Log.w(formattedTag, e);
        }
    }

    public static void w(final String tag, final String message,
                         final Throwable throwable) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.WARNING, String.format(MESSAGE_FORMAT, formattedTag, msg), throwable);
            android.util.Log.w(formattedTag, msg, throwable);
        }
    }

    public static void w(final String tag, final String message) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.WARNING,
                    String.format(MESSAGE_FORMAT, formattedTag, msg));
            android.util.Log.w(formattedTag, msg);
        }
    }

    public static String getStackTraceString(Throwable t) {
        return android.util.Log.getStackTraceString(t);
    }

    public static String getStackTraceString(StackTraceElement[] stack) {
        // Each frame is written on its own line followed by a newline; an empty array gives an
        // empty string.
        StringBuilder stacktrace = new StringBuilder();
        for(StackTraceElement elem : stack) {
            stacktrace.append(elem.toString());
            stacktrace.append('\n');
        }

        return stacktrace.toString();
    }

    public static void e(final String tag, final String message) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.SEVERE, String.format(MESSAGE_FORMAT, formattedTag, msg));
            android.util.Log.e(formattedTag, msg);
        }
    }

    public static void e(final String tag, final String message,
                         final Throwable throwable) {
        String msg = removeSecure(message);
        if (isContext()) {
            final String formattedTag = formatTag(tag);
            PersistentLogFeature.getPersistantLogger(context).log(Level.SEVERE, String.format(MESSAGE_FORMAT, formattedTag, msg), throwable);
            android.util.Log.e(formattedTag, msg, throwable);
        }
    }

    private static String formatTag(final String tag) {
        // Appends the current thread's id to the tag: tag Search on thread 1 becomes Search(1),
        // and the persisted line then reads Search(1) : message.
        return String.format(TAG_FORMAT, tag, Thread.currentThread().getId());
    }

    private static boolean isContext() {
        if (context == null) {
            android.util.Log.e("io.soulsdk.utils.log", "Context is not exist");
            return false;
        }
        return true;
    }

    private static String removeSecure(String msg)
    {
        // Strips the REST host from the message and replaces a fixed path fragment with a marker.
        // Both patterns are regular expressions, so a dot in the host matches any character.
        return msg.replaceAll(RetrofitAdapter.HOST, "")
                .replaceAll("api-server//","_d_");
    }
}
