package im.zego.realtimetranslation;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean ENABLE_CONSOLE_LOG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "im.zego.realtimetranslation";

  public static final String VERSION_NAME = "1.5.1.151";

  public static final int VERSION_CODE = 353370263;
}
