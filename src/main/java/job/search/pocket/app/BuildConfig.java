package job.search.pocket.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jobfindservice103.app112013";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pocketjobsearch";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "3.1.33";
}
