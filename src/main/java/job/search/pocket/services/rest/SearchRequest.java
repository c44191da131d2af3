/*
 * Holds the search form's fields and turns the four keyword fields into one API query. Every field
 * starts non-null. getQuery splits each keyword field into words with words(), then joins the
 * parts in a fixed order: the any-of group, the all-of words, the excluded words, and the title
 * group. start and limit describe the page to ask for, and limit has no setter.
 */
package job.search.pocket.services.rest;

import java.util.ArrayList;
import java.util.List;

import job.search.pocket.app.ui.request.RequestPresenter;

/**
 * The search form's values, saved as JSON between runs, and the page to ask the API for.
 */
public class SearchRequest {
    private String keys_Or = "";
    private String keys_And = "";
    private String keys_Not = "";
    private String keys_inTitle = "";
    private String location = "";
    private String country = "";
    /**
     * These four start at RequestPresenter's defaults; radius is kept as text even though its
     * default is a number.
     */
    private String jobType = RequestPresenter.JOB_CODE_DEFAULT;
    private String sort = RequestPresenter.SORT_CODE_DEFAULT;
    private String fromage = RequestPresenter.DATE_CODE_DEFAULT;
    private String radius = String.valueOf(RequestPresenter.RADIUS_VAL_DEFAULT);
    /**
     * Stays 0 until a caller sets it, and the page size starts at 10.
     */
    private Integer start = 0;
    private Integer limit = 10;

    /**
     * The API's query from the four key fields: "(a or b)" for any of the what words, the with-all
     * words as they are, "-c" for each word to leave out and "title:(d)" for the title words.
     * Never null: "" when all four are empty.
     */
    public String getQuery() {
        // Example: keys_Or "java  kotlin", keys_And "senior", keys_Not "intern", keys_inTitle
        // "android dev" give "(java or kotlin) senior -intern title:(android dev)".
        List<String> parts = new ArrayList<>();
        List<String> any = words(keys_Or);
        // A single any-of word is added bare, since parentheses only matter when "or" joins two or
        // more.
        if (any.size() == 1) {
            parts.add(any.get(0));
        } else if (any.size() > 1) {
            parts.add("(" + String.join(" or ", any) + ")");
        }
        parts.addAll(words(keys_And));
        for (String word : words(keys_Not)) {
            parts.add("-" + word);
        }
        List<String> title = words(keys_inTitle);
        // An empty title field adds no "title:()" part at all.
        if (!title.isEmpty()) {
            parts.add("title:(" + String.join(" ", title) + ")");
        }
        return String.join(" ", parts);
    }

    /**
     * Returns the words of text in order, or an empty list for null, empty or blank text, so a
     * field set to null acts as empty.
     */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            // Trimming first keeps leading spaces from producing an empty first token.
            for (String word : text.trim().split("\\s+")) {
                // Splitting "" still yields one empty token, which this check drops.
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    public String getKeys_Or() {
        return keys_Or;
    }

    public void setKeys_Or(String keys_Or) {
        this.keys_Or = keys_Or;
    }

    public String getKeys_And() {
        return keys_And;
    }

    public void setKeys_And(String keys_And) {
        this.keys_And = keys_And;
    }

    public String getKeys_Not() {
        return keys_Not;
    }

    public void setKeys_Not(String keys_Not) {
        this.keys_Not = keys_Not;
    }

    public String getKeys_inTitle() {
        return keys_inTitle;
    }

    public void setKeys_inTitle(String keys_inTitle) {
        this.keys_inTitle = keys_inTitle;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFromage() {
        return fromage;
    }

    public void setFromage(String fromage) {
        this.fromage = fromage;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getLimit() {
        return limit;
    }
}
