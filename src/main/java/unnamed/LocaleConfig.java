package unnamed;

/** The app's language setting, and the language the app's texts are written in. */
public final class LocaleConfig {
    /** The language of the app's own texts. */
    public static final String DEFAULT_LANGUAGE = "en";

    private LocaleConfig() {
    }

    /** See AccountManager2.getLanguage2: the saved language, or else the app locale's. */
    public static String getLanguage(boolean useCurrent) {
        return AccountManager2.getLanguage2(useCurrent);
    }
}
