package vn.valbetia.servicehour;

/**
 * Holds defined Manifest permissions
 */
public final class ManifestPermissions {

  /**
   * Internet permission
   */
  public static final class Internet {
    /**
     * Access Internet
     */
    public static final String internetPermission = "android.permission.INTERNET";
  }
}
