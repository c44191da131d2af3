/*
 * Stores app data in two places: saved jobs in an ORMLite table reached through DatabaseHelper's
 * cached DAO, and settings in the default SharedPreferences. Job methods print any SQLException
 * and fall back to null or an empty list instead of throwing. The current SearchRequest is kept as
 * Gson JSON under an unprefixed key. save, getString, getInt, saveInteger and getBoolean prefix
 * every key with the package name, and string lists are stored as JSON arrays through save and
 * getString.
 */
package job.search.pocket.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.utils.GeoUtil;
import job.search.pocket.services.rest.SearchRequest;

public class Database {
    private static final String TAG = "DatabaseManager";
    public static final String BLOCKED_LIST = "BLOCKED_LIST";
    public static final String CURRENT_SEARCH_REQUEST = "CURRENT_SEARCH_REQUEST";
    public static final String RETENTION_ENABLED = "RETENTION_ENABLED";
    public static final String RETENTION_CURRENT_PERIOD_DAYS = "RETENTION_CURRENT_PERIOD_DAYS";

    private Context context;

    private DatabaseHelper helper;

    @Inject
    public Database(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }

    /**
     * Returns null when no row has this id or the query fails.
     */
    public JobUI getSavedJob(String jobId) {
        JobUI item = null;
        try {
            item = helper.getJobDAO().queryForId(jobId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public void saveJob(JobUI item) {
        try {
            helper.getJobDAO().createOrUpdate(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the row up by id first and then deletes that entity through the DAO.
     */
    public void deleteJob(String jobId) {
        JobUI item = getSavedJob(jobId);
        try {
            helper.getJobDAO().delete(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<JobUI> getAllJobs() {
        List<JobUI> items = new ArrayList<>();
        try {
            items = helper.getJobDAO().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Each non-favourite job costs one lookup and one delete, because deleteJob looks it up again
     * by id.
     */
    public void removeAllNotFavoriteJobs() {
        List<JobUI> items = getAllJobs(false);
        for (JobUI i : items) {
            deleteJob(i.getId());
        }
    }

    public List<JobUI> getAllJobs(boolean isFavorite) {
        List<JobUI> items = new ArrayList<>();
        try {
            // Filters on the column named favorite, so this string must match the JobUI column
            // name.
            items = helper.getJobDAO().queryBuilder().where().eq("favorite", isFavorite).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * An empty stored value, including the empty string written for a null request, or any parse
     * failure, yields a new request. That request is preset with the device's country when GeoUtil
     * returns a non-empty one.
     */
    public SearchRequest getSearchRequest() {
        SearchRequest request;
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(CURRENT_SEARCH_REQUEST, "");
            if (json == null || json.isEmpty()) {
                request = createNewSearchRequest();
            } else {
                request = gson.fromJson(json, SearchRequest.class);
            }
        } catch (Exception e){
            e.printStackTrace();
            request = createNewSearchRequest();
        }

        return request;
    }

    /**
     * Uses commit, which writes synchronously, unlike save and saveInteger, which use apply.
     */
    public void saveCurrentSearchRequest(SearchRequest searchRequest) {
       SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (searchRequest == null) {
            editor.putString(CURRENT_SEARCH_REQUEST, "");
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(searchRequest);
            editor.putString(CURRENT_SEARCH_REQUEST, json);
        }

        editor.commit();
    }

    private SearchRequest createNewSearchRequest() {
        SearchRequest request = new SearchRequest();
        String countryCode = GeoUtil.getCountry(context);
            if (countryCode != null && !countryCode.isEmpty()) {
                request.setCountry(countryCode);
            }
        return request;
    }

    public void save(String key, String val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The package name is joined to the key with no separator, so BLOCKED_LIST is stored as
        // the package name followed directly by BLOCKED_LIST. getString, getInt and getBoolean
        // apply the same prefix.
        editor.putString(context.getPackageName() + key, val);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getPackageName() + key, defaultValue);
    }

    /**
     * A missing key reads as "[]", giving an empty list; malformed JSON leaves the fresh empty
     * ArrayList.
     */
    public List<String> getSavedList(String key) {
        List<String> list = new ArrayList<>();
        try {
            list = new Gson().fromJson(getString(key, "[]"), new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean isItemInSavedList(String key, String item) {
        List<String> list = getSavedList(key);
        return list.contains(item);
    }

    public void saveList(String key, List<String> list) {
        save(key, new Gson().toJson(list));
    }

    /**
     * Keeps entries unique by skipping an item that is already present; the list is rewritten
     * either way.
     */
    public void addItemToSavedList(String key, String item) {
        List<String> list = getSavedList(key);
        if (!list.contains(item)) {
            list.add(item);
        }
        save(key, new Gson().toJson(list));
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeItemFromSavedList(String key, String item) {
        List<String> list = getSavedList(key);
        if (list.contains(item)) {
            list.remove(item);
        }
        saveList(key, list);
    }

    /**
     * Reads the same prefixed key that saveInteger writes.
     */
    public int getInt(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getPackageName() + key, defaultValue);
    }

    public void saveInteger(String key, int val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context.getPackageName() + key, val);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getPackageName() + key, defaultVal);
    }
}
