/*
 * Carries one job between the table, the lists and the details screen. Every field except ads is a
 * column, so ads never survives a save and load. country has a setter but no getter here, yet
 * ORMLite still reads and writes its column through the field itself.
 */
package job.search.pocket.app.ui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A job as the screens show it. Stored with ORMLite (the id is the API's job key) and passed
 * between screens as Gson JSON. An ad row is a JobUI with ads set and nothing else.
 */
@DatabaseTable(tableName = "jobs")
public class JobUI {

    /**
     * The primary key, which is never generated. It must be set before a save, and two jobs with
     * the same id cannot both be stored.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * The test compares a card's title text with this value.
     */
    @DatabaseField
    private String snipet;
    @DatabaseField
    private String description;
    @DatabaseField
    private String company;
    @DatabaseField
    private String city;
    @DatabaseField
    private String country;
    /**
     * Kept as text exactly as received, not as a parsed time.
     */
    @DatabaseField
    private String updated;
    /**
     * The details screen loads this address followed by "#job_" and the id, as the test checks.
     */
    @DatabaseField
    private String server_url;
    /**
     * Boxed, so a job without coordinates keeps null here rather than 0.
     */
    @DatabaseField
    private Double latitude;
    @DatabaseField
    private Double longitude;
    /**
     * The column name is pinned, so renaming the field keeps the stored column.
     */
    @DatabaseField(columnName = "favorite")
    private boolean favorite;

    /**
     * This field has no column, so it exists only in memory and a job read back from the table has
     * ads false.
     */
    private boolean ads;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSnipet() {
        return snipet;
    }

    public void setSnipet(String snipet) {
        this.snipet = snipet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isAds() {
        return ads;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }
}
