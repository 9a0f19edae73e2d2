package vn.valbetia.servicehour;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String APPLICATION_ID = "vn.valbetia.servicehour";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.1";
}
