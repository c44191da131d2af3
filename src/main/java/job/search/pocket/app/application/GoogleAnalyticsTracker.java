/*
 * Wraps a static Google Analytics tracker that is set up once from a context, and forwards events
 * to it as event hits.
 */
package job.search.pocket.app.application;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import job.search.pocket.app.R;
import job.search.pocket.app.utils.logging.logging.Log;

import org.json.JSONObject;

public class GoogleAnalyticsTracker implements EventListenerHolder.EventListener {

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    public static void init(Context context) {
        analytics = GoogleAnalytics.getInstance(context);
        // Hits are batched locally and dispatched every 1800 seconds, which is 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        // The tracking id comes from the google_analytics_id string resource.
        tracker = analytics.newTracker(context.getResources().getString(R.string.google_analytics_id));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    /**
     * Events with null params are dropped. Otherwise the hit uses category as its category,
     * eventType as its action and the JSON text of params as its label. If init has not run,
     * tracker is null and the event is only logged.
     */
    @Override
    public void send(String category, String eventName, String eventType, JSONObject params) {
        if(params!=null) {
            Log.d("psyh", "GoogleAnalyticsTracker: " + params.toString());

            if (tracker != null) {
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(eventType)
                        .setLabel(params.toString());
                tracker.send(builder.build());
            }
        }
    }
}
