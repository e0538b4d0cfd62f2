/*
 * Holds integer resource ids for theme attributes, keyed by attribute name. Three fields get their
 * values in the static initializer instead of inline. That makes them not compile-time constants,
 * so other classes read those three at run time rather than copying the numbers in when they
 * compile.
 */
package unnamed;

public final class AttrIds {
    public static final int alpha;
    public static final int font = 2130969212;
    public static final int fontProviderAuthority = 2130969214;
    public static final int fontProviderCerts = 2130969215;
    public static final int fontProviderFetchStrategy = 2130969216;
    public static final int fontProviderFetchTimeout = 2130969217;
    public static final int fontProviderPackage = 2130969218;
    public static final int fontProviderQuery = 2130969219;
    public static final int fontProviderSystemFontFamily = 2130969220;
    public static final int fontStyle = 2130969221;
    public static final int fontVariationSettings = 2130969222;
    public static final int fontWeight = 2130969223;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969707;
    public static final int shortcutMatchRequired = 2130969797;
    public static final int ttcIndex = 2130970131;

    static {
        // alpha, lStar and nestedScrollViewStyle are blank finals, so each must be assigned
        // exactly once here. Dropping or repeating an assignment is a compile error.
        alpha = 2130968627;
        lStar = 2130969349;
        nestedScrollViewStyle = 2130969623;
    }
}
