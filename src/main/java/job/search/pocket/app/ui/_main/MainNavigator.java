/*
 * Drives the main screen's navigation: it builds the five-tab bottom bar, maps each tab to a page,
 * and swaps one fragment at a time in the activity's container. setActivity must be called first,
 * since it finds the navigation view that every page switch updates and opens the starting page.
 * Every page switch goes through selectPage, which records the previous page and fragment, shows
 * or hides the bar, selects the matching tab and commits the fragment swap. A stack of pages lets
 * back presses return through pages opened with saveToBackStack, and tab openings clear it.
 */
package job.search.pocket.app.ui._main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.solvovia.lover.custom.view.PureBottomNavigation;
import com.solvovia.lover.custom.view.PureBottomNavigationButton;
import com.solvovia.lover.custom.view.PureNavigationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui.details.DetailsActivity;
import job.search.pocket.app.ui.details.DetailsFragment;
import job.search.pocket.app.ui.likes.LikesFragment;
import job.search.pocket.app.ui.map.MapJobFragment;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.request.RequestFragment;
import job.search.pocket.app.ui.search.SearchFragment;
import job.search.pocket.app.ui.settings.SettingsFragment;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.SearchRequest;

@PerActivity
public class MainNavigator {

    private static final String TAG = "MainNavigator";

    /**
     * Request code passed with the details screen intent; the result comes back to
     * MainActivity.onActivityResult.
     */
    public static final int DETAILS_INTENT = 100;

    private MainActivity activity;

    /**
     * Both start as UNKNOWN so the first open call of any page passes the current-page check.
     */
    private Page currentPage = Page.UNKNOWN;
    private Page previousPage = Page.UNKNOWN;

    /**
     * previousFragment is what setFragment removes before placing the new one.
     */
    private Fragment currentFragment;
    private Fragment previousFragment;

    private BottomNavigationView tabsView;
    private PureBottomNavigation navigation;
    private boolean menuIsHidden = false;

    private List<PureBottomNavigationButton> buttons = new ArrayList<>();

    /**
     * Pages to return to on back; pushed by selectPage only when saveToBackStack is true and
     * popped by openPreviousOrCloseApp.
     */
    private Stack<Page> pagesOpened = new Stack<>();
    /**
     * Read in setActivity to decide the starting page.
     */
    private Database storage;

    private enum Page {
        REQUEST,
        SEARCH,
        LIKES,
        MAP,
        SETTINGS,
        DETAILS,
        UNKNOWN
    }

    /**
     * Only the database is injected; the activity arrives later through setActivity.
     */
    @Inject
    public MainNavigator(Database storage) {
        this.storage = storage;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;

        // Button ids 0 to 4 must match both the listener's switch below and the indexes selectPage
        // passes to navigation.openPage.
        PureBottomNavigationButton searchBtn = new PureBottomNavigationButton(activity, 0, R.layout.view_tab_ico_search, true);
        buttons.add(searchBtn);
        PureBottomNavigationButton resultBtn = new PureBottomNavigationButton(activity, 1, R.layout.view_tab_ico_result, true);
        buttons.add(resultBtn);
        PureBottomNavigationButton likesBtn = new PureBottomNavigationButton(activity, 2, R.layout.view_tab_ico_likes, true);
        buttons.add(likesBtn);
        PureBottomNavigationButton mapBtn = new PureBottomNavigationButton(activity, 3, R.layout.view_tab_ico_map, true);
        buttons.add(mapBtn);
        PureBottomNavigationButton settingsBtn = new PureBottomNavigationButton(activity, 4, R.layout.view_tab_ico_settings, true);
        buttons.add(settingsBtn);

        // navigation is assigned before any page opens, because selectPage calls it for tab
        // selection and visibility.
        navigation = activity.findViewById(R.id.mainTabsRefactored);
        PureNavigationListener clickListener = button -> {
            switch (button.get_id()) {
                case 0:
                    openRequest();
                    break;
                case 1:
                    openSearch();
                    break;
                case 2:
                    openLikes();
                    break;
                case 3:
                    openMap();
                    break;
                case 4:
                    openSettings();
                    break;
                default:
                    break;
            }
        };
        navigation.setClickListener(clickListener);
        navigation.setButtons(buttons);

        // Without a saved query the user starts on the request page with the menu hidden
        SearchRequest request = storage.getSearchRequest();
        if (request.getQuery().isEmpty()) {
            openRequest();
            // hideMenu must follow openRequest, since selecting REQUEST shows the menu; the other
            // order would leave the bar visible.
            hideMenu();
        } else {
            openSearch();
        }
    }

    public void openRequest() {
        // Tab openings reset back history, then skip reselection so a tap on the page already
        // shown does not rebuild its fragment; for example tapping Likes while on LIKES only
        // empties the stack.
        clearBackStack();
        if (currentPage != Page.REQUEST) {
            selectPage(Page.REQUEST);
        }
    }

    public void openSearch() {
        clearBackStack();
        if (currentPage != Page.SEARCH) {
            selectPage(Page.SEARCH);
        }
    }

    public void openLikes() {
        clearBackStack();
        if (currentPage != Page.LIKES) {
            selectPage(Page.LIKES);
        }
    }

    public void openMap() {
        clearBackStack();
        if (currentPage != Page.MAP) {
            selectPage(Page.MAP);
        }
    }

    /**
     * The job reaches the map only if MAP is not already current; otherwise nothing beyond
     * clearing the stack happens.
     */
    public void openMap(JobUI job) {
        clearBackStack();
        if (currentPage != Page.MAP) {
            selectPage(Page.MAP, job);
        }
    }

    public void openSettings() {
        clearBackStack();
        if (currentPage != Page.SETTINGS) {
            selectPage(Page.SETTINGS);
        }
    }

    public void openChatRoom(String channelName) {
        // Unlike the tab openings, this keeps the back stack and pushes the page being left, so a
        // back press returns to it.
        if (currentPage != Page.SETTINGS) {
            selectPage(Page.SETTINGS, true);
        }
    }

    public void openOthersProfile() {
        if (currentPage != Page.DETAILS) {
            selectPage(Page.DETAILS, true);
        }
    }

    /**
     * Opens the system app-details screen for this package in a new task, kept out of history and
     * recents; it does nothing before setActivity.
     */
    public void openSystemSettings() {
        if (activity != null) {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + activity.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(i);
        }
    }

    public void openPreviousOrCloseApp() {
        boolean gotActivity = checkActivity();
        if (gotActivity) {
            // Worked example: from SEARCH, openChatRoom pushes SEARCH and shows SETTINGS; back
            // pops SEARCH and shows it without pushing; the next back finds the stack empty and
            // finishes the activity.
            if (pagesOpened.size() == 0) {
                Log.i(TAG, "openPreviousOrCloseApp: Closing app, no items in backstack...");
                activity.finish();
            } else {
                Page toOpen = pagesOpened.pop();
                Log.i(TAG, "openPreviousOrCloseApp: Opening: " + toOpen + "; Pages left: " + pagesOpened);
                selectPage(toOpen);
            }
        }
    }

    private void clearBackStack() {
        Log.i(TAG, "clearBackStack: Clearing backstack...");
        // A new empty stack replaces the old one rather than clearing it in place.
        pagesOpened = new Stack<>();
    }

    private void selectPage(Page page) {
        selectPage(page, false, null);
    }

    private void selectPage(Page page, boolean saveToBackStack) {
        selectPage(page, saveToBackStack, null);
    }

    private void selectPage(Page page, JobUI job) {
        selectPage(page, false, job);
    }

    /**
     * Page and fragment bookkeeping happens before the switch so setFragment can remove the
     * outgoing fragment.
     */
    private void selectPage(Page page, boolean saveToBackStack, JobUI job) {
        Log.i(TAG, "selectPage: Navigating to page: " + page);
        previousPage = currentPage;
        currentPage = page;
        previousFragment = currentFragment;

        Fragment newFragment = null;
        // For UNKNOWN no case matches, so newFragment stays null and no fragment swap happens,
        // though currentPage still changes.
        switch (currentPage) {
            case REQUEST:
                showMenu();
                newFragment = new RequestFragment();
                navigation.openPage(0);
                break;
            case SEARCH:
                showMenu();
                newFragment = new SearchFragment();
                navigation.openPage(1);
                break;
            case LIKES:
                showMenu();
                newFragment = new LikesFragment();
                navigation.openPage(2);
                break;
            case MAP:
                showMenu();
                if (job == null) {
                    newFragment = new MapJobFragment();
                } else {
                    newFragment = MapJobFragment.newInstance(job);
                }
                navigation.openPage(3);
                break;
            case SETTINGS:
                showMenu();
                newFragment = new SettingsFragment();
                navigation.openPage(4);
                break;
            // DETAILS hides the bar and selects no tab.
            case DETAILS:
                hideMenu();
                newFragment = new LikesFragment();
                break;
        }

        if (newFragment != null) {
            currentFragment = newFragment;
            setFragment(currentFragment);
        }
        // Pushes the page that was current before this call, which is UNKNOWN if nothing was
        // selected yet.
        if (saveToBackStack) {
            pagesOpened.add(previousPage);
        }

    }

    /**
     * Removing the previous fragment and replacing the container happen in one transaction.
     */
    private void setFragment(Fragment fragment) {
        boolean result = checkActivity();
        if (result) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (previousFragment != null) {
                Log.i(TAG, "setFragment: Removing old fragment: " + previousFragment);
                transaction.remove(previousFragment);
            }
            if (fragment != null) {
                Log.i(TAG, "setFragment: Setting new fragment: " + fragment);
                transaction.replace(R.id.fragment_container, fragment);
            }
            transaction.commit();
            // commit only schedules the transaction; executing pending transactions applies the
            // swap before this method returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * True only when an activity is set and it has a fragment manager; callers skip their work
     * otherwise.
     */
    private boolean checkActivity() {
        boolean result = false;
        if (activity == null) {
            Log.e(TAG, "setFragment: Can't set fragment! MainActivity is not initialized!");
        } else {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager == null) {
                Log.e(TAG, "setFragment: Wow, can't find FragManager in MainActivity!");
            } else {
                result = true;
            }
        }
        return result;
    }

    private void hideMenu() {
        menuIsHidden = true;
        navigation.setVisibility(View.GONE);
    }

    private void showMenu() {
        menuIsHidden = false;
        navigation.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the job as a Gson JSON string under DetailsFragment.JOB_UI_OBJECT_EXTRA and starts
     * the details screen for a result with DETAILS_INTENT; nothing happens before setActivity.
     */
    public void openDetails(JobUI jobUI, boolean showMapOption) {
        if (activity != null) {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra(DetailsFragment.JOB_UI_OBJECT_EXTRA, new Gson().toJson(jobUI));
            activity.startActivityForResult(intent, DETAILS_INTENT);
        }
    }
}
