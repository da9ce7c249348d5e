package nl.vallelix.vallelix;

/** The build's constants (Gradle would generate this class; the Maven build keeps it here). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "nl.vallelix.mytao";
    public static final int DATABASE_VERSION = 2;
}
