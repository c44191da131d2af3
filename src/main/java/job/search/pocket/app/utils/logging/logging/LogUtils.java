/*
 * Collects diagnostic helpers for traced messages, chunked logging and support emails.
 * logWithTrace builds a message with the thread id and caller frames, and printLongLog splits a
 * long string into 1024-character records for a java.util.logging Logger. sendLogs picks a subject
 * and body ("hat") for each EMAIL_REASON and appends device details from createUserAgent. It
 * attaches a zipped copy of the file from PersistentLogFeature.createFileWithLastLog when one can
 * be made, and starts the mail chooser only if some activity can handle the intent. init must run
 * before getAddress, which reads the static context.
 */
package job.search.pocket.app.utils.logging.logging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import job.search.pocket.app.R;
import job.search.pocket.app.utils.GeoUtil;

public class LogUtils{

    public static String	pppVersion;
    private static final String	TAG	= "LogUtils";

    /**
     * Platform line separator; the hat builders use it to lay out the email body.
     */
    private static String	newLine	= System.getProperty("line.separator");
    /**
     * Set by init and read only by getAddress; sendLogs uses its own context parameter instead.
     */
    public static Context context;
    public static void init(Context context){
        LogUtils.context = context;
    }

    /**
     * sendLogs maps each value to a subject and body; JUST has no case of its own and takes the
     * default branch.
     */
    public enum EMAIL_REASON{
        APPEAL
        , BAD_FEEDBACK
        , NOSOUL_FEEDBACK
        , CUSTOMER_CARE
        , TRIAL_CUSTOMER_CARE
        , ERROR
        , PAYGATE
        , WANT_HOLD_ON
        , WHAT_TO_DO_HOLD_ON
        , JUST
    }

    // user friendly logWithTrace
    //
    private final static int LOG_WITH_TRACE_DEFAULT_DEPTH = 7;

    /**
     * Formats message with String.format and prefixes the thread id in brackets. It then appends
     * the method name and line number of stack frames from index 3 up to traceDepth, exclusive,
     * joined by " <- ". Example: traceDepth 7 on a 20-frame stack gives frames 3 to 6, four
     * entries. A traceDepth of 3 or less adds no frames and leaves the text ending in " <- ".
     */
    public static void logWithTrace(final int traceDepth, final String tag, final String message, final Object... objects){
        Thread thread;
        StackTraceElement[] stackTraceElements;
        thread = Thread.currentThread();
        stackTraceElements = thread.getStackTrace();
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("[").append(thread.getId()).append("] ").append(String.format(message, objects)).append(" <- ");

        // Clamps the depth to the real stack length so the loop never indexes past the array.
        int maxThreadDepth = stackTraceElements.length > traceDepth ? traceDepth : stackTraceElements.length;

        // the first frames belong to getStackTrace and this utility
        final int firstTraceIndex = 3;
        int currentTraceIndex = firstTraceIndex;
        while(currentTraceIndex < maxThreadDepth){
            logMessage.append(stackTraceElements[currentTraceIndex].getMethodName()).append("[").append(stackTraceElements[currentTraceIndex].getLineNumber())
                    .append("]");
            // Separator only between frames, so the last frame has none after it.
            if(currentTraceIndex + 1 != maxThreadDepth){
                logMessage.append(" <- ");
            }
            ++currentTraceIndex;
        }
    }

    /**
     * Uses the default depth of 7 and the class TAG.
     */
    public static void logWithTrace(final String message, final Object... objects){
        logWithTrace(LOG_WITH_TRACE_DEFAULT_DEPTH, TAG, message, objects);
    }

    public static void logWithTrace(final int traceDepth, final String message, final Object... objects){
        logWithTrace(traceDepth, TAG, message, objects);
    }

    private final static int	BATCH_SIZE	= 1024;

    /**
     * Emits full 1024-character slices while more than one slice remains, then the remainder.
     * Example: 2500 characters log as 0–1024, 1024–2048, then 2048–2500. For exactly 2048 the loop
     * logs one slice and the remainder step logs the second. An empty string logs nothing.
     */
    public static void printLongLog(final Logger logger, final Level logLevel, final String string){
        int i = 0;
        for(i = 0; i + BATCH_SIZE < string.length(); i += BATCH_SIZE){
            logger.log(logLevel, string.substring(i, i + BATCH_SIZE));
        }
        // Also handles strings no longer than one batch, which skip the loop entirely.
        if(i < string.length()){
            logger.log(logLevel, string.substring(i));
        }
    }

    public static void printLongLog(final Logger logger, final String string){
        // Defaults to Level.FINE, so the logger's level must allow FINE for anything to appear.
        printLongLog(logger, Level.FINE, string);
    }

    public static void printHeadAndTail(final String elementId, final Level logLevel, final String string){
        if(string.length() > 2 * BATCH_SIZE){
            string.substring(0, BATCH_SIZE);
            string.substring(string.length() - BATCH_SIZE);
        }
    }

    /**
     * Builds an ACTION_SEND_MULTIPLE intent to the customer care address, with a reason-specific
     * subject and body, and tries to attach the zipped last log.
     */
    public static void sendLogs(Context context, EMAIL_REASON email_reason){
        String hat;
        String userAgent;
        List<String> emails;
        String subject;
        String[] recipients;
        Intent sendIntent;
        userAgent = createUserAgent(context);
        sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        // One recipient, read from string resources.
        emails = Collections.singletonList(context.getString(R.string.email_customer_care));
        // CUSTOMER_CARE and ERROR reuse the trial body, WHAT_TO_DO_HOLD_ON shares WANT_HOLD_ON's
        // subject and body, and default gives a body of only the device details.
        switch(email_reason){
            case APPEAL:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.appeal_subject);
                hat = createAppealFeedbackHat(context, userAgent);
                break;
            case BAD_FEEDBACK:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.feedback_subject);
                hat = createBadFeedbackHat(context, userAgent);
                break;
            case NOSOUL_FEEDBACK:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.no_one_around);
                hat = createNoSoulFeedbackHat(context, userAgent);
                break;
            case TRIAL_CUSTOMER_CARE:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.trial_sendlog_subject);
                hat = createTrialFeedbackHat(context, userAgent);
                break;
            case CUSTOMER_CARE:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.customer_care);
                hat = createTrialFeedbackHat(context, userAgent);
                break;
            case PAYGATE:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.customer_care_paygate);
                hat = createPayGateFeedbackHat(context, userAgent);
                break;
            case ERROR:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.customer_care_error);
                hat = createTrialFeedbackHat(context, userAgent);
                break;
            case WANT_HOLD_ON:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.free_two_months);
                hat = createWantHolOnHat(context, userAgent);
                break;
            case WHAT_TO_DO_HOLD_ON:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.free_two_months);
                hat = createWantHolOnHat(context, userAgent);
                break;
            default:
                subject = context.getString(R.string.app_name) + " - " + context.getString(R.string.customer_care);
                hat = createFeedbackHat(userAgent);
                break;
        }
        // EXTRA_EMAIL expects a String array, not a List.
        recipients = emails.toArray(new String[emails.size()]);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, hat);

        ArrayList<Uri> uriArrayList = new ArrayList<>();//uris of attachments
        File zipLogFile = null;
        // The attachment is added only if both the log file and its zip are non-null; otherwise
        // the email goes out with text only.
        File targetFile = PersistentLogFeature.createFileWithLastLog();
        if(targetFile != null){
            zipLogFile = FileUtils.compress(targetFile, targetFile.getAbsolutePath() + ".zip");
            if(zipLogFile != null){
                Uri attachmentUri = Uri.fromFile(zipLogFile);
                uriArrayList.add(attachmentUri);
            }
        }
        // EXTRA_STREAM is put only when there is at least one attachment.
        if(uriArrayList.size() > 0)
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
        // The type is set before the query so activity resolution matches mail-capable handlers.
        sendIntent.setType("text/plain");
        List<ResolveInfo> listMails = context.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no matching activity, startActivity would throw ActivityNotFoundException, so a
        // toast is shown instead.
        if(listMails == null || listMails.size() < 1){
            Toast.makeText(context, R.string.error_setup_mail_app, Toast.LENGTH_LONG).show();
        }
        else{
            context.startActivity(sendIntent);
        }
    }

    /**
     * Starts with two blank lines so the user can type above the device details.
     */
    public static String createFeedbackHat(String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    /**
     * Each hat builder has the same shape: a resource text, a blank line, then the user agent
     * string.
     */
    public static String createAppealFeedbackHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.appeal_text_body)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    public static String createNoSoulFeedbackHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.no_one_around_text_body)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    public static String createTrialFeedbackHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.bad_feedback_text_body)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    public static String createPayGateFeedbackHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.paygate_text_body)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    public static String createWantHolOnHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.want_hold_on)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    public static String createBadFeedbackHat(Context context, String useragent){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.bad_feedback_text_body)).append(newLine).append(newLine).append(useragent).append(newLine);
        return stringBuilder.toString();
    }

    /**
     * Builds the device block as a newline, the fixed app version "3.1.33", "Android", OS release,
     * device model and default locale separated by "; ". A colon and line break follow, then the
     * country from GeoUtil on its own line. Example: "\n3.1.33; Android; <release>; <model>;
     * en_US:\n<country>\n".
     */
    private static String createUserAgent(Context context){
        return "\n3.1.33; Android; "+ Build.VERSION.RELEASE +"; "+Build.MODEL+"; " + Locale.getDefault().toString() + ":\n" + GeoUtil.getCountry(context) + "\n";
    }

    /**
     * Reverse-geocodes one result with the static context and returns locality, country name and
     * admin area on three lines. If the geocoder throws IOException or finds nothing, it returns
     * an empty string. Null fields appear as the text "null" through string concatenation.
     */
    private static String getAddress(double latitude, double longitude){
        String country = "";
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try{
            addresses = gcd.getFromLocation(latitude, longitude, 1);
        }
        catch(IOException e){
            e.printStackTrace();
        }
        if(addresses != null && addresses.size() > 0){
            country += addresses.get(0).getLocality() + "\n" + addresses.get(0).getCountryName() + "\n" + addresses.get(0).getAdminArea();
        }
        return country;
    }
}
