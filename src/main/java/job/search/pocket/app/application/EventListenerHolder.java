/*
 * Keeps one static list of event listeners, each receiving a category, event name, event type and
 * JSON parameters.
 */
package job.search.pocket.app.application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Event listener implementation
 */
public class EventListenerHolder {

    public static List<EventListenerHolder.EventListener> eventListeners = new ArrayList<>();

    /**
     * Duplicates are found with equals, so registering the same listener twice adds it only once.
     */
    public static void registerListener(EventListenerHolder.EventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public interface EventListener {
        void send(String category, String eventName, String eventType, JSONObject params);
    }
}
