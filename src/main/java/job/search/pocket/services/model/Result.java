/*
 * Gson fills these fields by name from the API's JSON, setting them directly because the class has
 * no setters. Each field name must match a key of one result exactly, and a missing key leaves its
 * field null.
 */
package job.search.pocket.services.model;

/**
 * One job of a search response, as the job search API sends it.
 */
public class Result {
    private String jobkey;
    private String jobtitle;
    private String company;
    private String city;
    private String country;
    private String snippet;
    private String url;
    /**
     * The API's ready-made wording of the job's age, shown as it is.
     */
    private String formattedRelativeTime;
    /**
     * Boxed so that a result without coordinates stays null instead of 0.
     */
    private Double latitude;
    private Double longitude;

    public String getJobkey() {
        return jobkey;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public String getCompany() {
        return company;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getUrl() {
        return url;
    }

    public String getFormattedRelativeTime() {
        return formattedRelativeTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
