/*
 * Holds the app's custom message permission name as a string constant.
 */
package job.search.pocket.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.jobfindservice103.app112013.permission.C2D_MESSAGE";
  }
}
