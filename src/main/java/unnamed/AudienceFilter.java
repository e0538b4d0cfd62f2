package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Class extended by all audience filters.
 */
public abstract class AudienceFilter {

    public final String name;

    public final int type;

    public Boolean includeMatch;

    public Boolean excludeMatch;

    public Long maxVersion;

    public Long minVersion;

    public AudienceFilter(String name,
                          int type) {
        this.name = name;
        this.type = type;
    }

    public abstract int getFilterType();

    public abstract boolean isExact();

    public abstract boolean isCaseSensitive();

    /**
     * Use the provided settings to determine if the string matches the filter.
     *
     * @param s          the string to match
     * @param type       the type of match
     * @param exact      whether the match is case sensitive
     * @param sub        the expression to match
     * @param set        the list of values, used for type 7 (can be null)
     * @param prefix     the regular expression, used only for type 2 (can be null)
     * @param logger     used to report an invalid regular expression (can be null)
     *
     * @return true if target corresponds to the filter, false if it will not correspond, null if can't figure out
     */
    private static Boolean matchString(String s, int type, boolean exact, String sub, List<String> set, String prefix, Logger logger) {

        // Returns null when the filter lacks what its type needs: type 7 needs a non-empty list,
        // and every other type needs an expression.
        if (type == 7) {
            if (set == null || set.isEmpty()) return null;
        } else if (sub == null) {
            return null;
        }

        String s1 = s;

        // Case-insensitive matching upper-cases the input here, so the caller must pass sub and
        // set already upper-cased. Type 2 is skipped because its regex flags handle case instead.
        // A fixed locale keeps the result independent of the device's default locale.
        if (!exact && type != 2) s1 = s1.toUpperCase(Locale.ENGLISH);

        switch (type) {
            case 2:
                if (prefix == null) return null;
                try {
                    // matches() requires the whole string to match, not just a part of it, so "ab"
                    // against the expression "a" gives false.
                    Pattern p = Pattern.compile(prefix, true == exact ? 0 : (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
                    return p.matcher(s1).matches();
                } catch (PatternSyntaxException e) {
                    // A bad expression yields undecided rather than false, after an optional
                    // warning.
                    if (logger != null) logger.warn().log("Invalid regular expression in REGEXP audience filter. expression", prefix);
                    return null;
                }
            case 3:
                return s1.startsWith(sub);
            case 4:
                return s1.endsWith(sub);
            case 5:
                return s1.contains(sub);
            case 6:
                return s1.equals(sub);
            case 7:
                if (set == null) return null;
                // Only whole-element equality counts; no prefix or substring matching is done
                // within the list.
                return set.contains(s1);
            // Type 1 and any unknown type are undecided.
            case 1:
            default:
                return null;
        }

    }

    /**
     * Use the settings to determine if the BigDecimal object matches the filter.
     *
     * @param db         the BigDecimal object
     * @param settings   the settings used to filter the object
     * @param tolerance tolerance used for the target equality
     *
     * @return true if target corresponds to the settings / filter, false if it will not correspond, null if can't figure out
     */
    public static Boolean matchNumber(BigDecimal db,
                                      SettingsMessage3 settings,
                                      double tolerance) {

        Preconditions2.checkNotNull(settings);

        // A missing comparison type, or type 1, means undecided. Type 5 is a range with a min and
        // a max, while the other types need a single comparison value.
        if (!settings.hasComparisonType() || settings.getComparisonType() == 1) return null;

        if (settings.getComparisonType() == 5) {
            if (!settings.hasMinComparisonValue() || !settings.hasMaxComparisonValue()) return null;
        } else {
            if (!settings.hasComparisonValue()) return null;
        }
        int type = settings.getComparisonType();
        BigDecimal left = null;
        BigDecimal right = null;
        BigDecimal target = null;
        if (settings.getComparisonType() == 5) {
            if (!StringUtils.isNumber(settings.getMinComparisonValue()) || !StringUtils.isNumber(settings.getMaxComparisonValue())) return null;
            try {
                left = new BigDecimal(settings.getMinComparisonValue());
                right = new BigDecimal(settings.getMaxComparisonValue());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!StringUtils.isNumber(settings.getComparisonValue())) return null;
            try {
                target = new BigDecimal(settings.getComparisonValue());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        // For type 5 only left is checked, because left and right are always assigned together.
        if (!(type == 5 ? left != null : target != null)) return null;

        switch (type) {
            case 2:
                return db.compareTo(target) < 0;
            case 3:
                return db.compareTo(target) > 0;
            case 4:
                if (tolerance != 0) {
                    // With a tolerance the match is an open interval of twice the tolerance around
                    // target. Target 10 with tolerance 0.5 matches values above 9 and below 11,
                    // with both ends excluded.
                    return db.compareTo(target.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) > 0 && db.compareTo(target.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) < 0;
                } else {
                    // compareTo ignores scale, so 5 and 5.00 count as equal.
                    return db.compareTo(target) == 0;
                }
            case 5:
                // Both bounds are inclusive, and if min exceeds max nothing matches.
                return db.compareTo(left) >= 0 && db.compareTo(right) <= 0;
            default:
                return null;
        }
    }

    /**
     * Use the audience filter to determine if the string matches the filter.
     *
     * @param str     the string to evaluate
     * @param config  the audience filter
     * @param logger  the logger for evaluation of regexp
     *
     * @return true if the string matches the filter, false if it does not, null if it can't be decided
     */
    public static Boolean evaluateString(String str,
                                         ConfigMessage config,
                                         Logger logger) {
        Preconditions2.checkNotNull(config);

        // A missing value is undecided, not a mismatch.
        if (str == null) {
            return null;
        }

        if (!config.hasMatchType() || config.getMatchType() == 1) return null;

        if (config.getMatchType() == 7) {
            if (config.getExpressionListCount() == 0) return null;
        } else {
            if (!config.hasExpression()) return null;
        }

        final int type = config.getMatchType();
        final boolean exact = config.isCaseSensitive();
        // For case-insensitive matching the expression is upper-cased to line up with the
        // upper-cased input. Regex and list types keep the raw expression, since the regex uses
        // case flags and the list is handled below.
        final String target = exact || type == 2 || type == 7 ? config.getExpression() : config.getExpression().toUpperCase(Locale.ENGLISH);
        List<String> set = null;

        if (config.getExpressionListCount() != 0) {
            set = config.getExpressionList();
            // List entries are upper-cased into a new list, so the config's own list is left
            // unchanged.
            if (!exact) {
                List<String> set_ = new ArrayList<>(set.size());
                for (String s : set) {
                    set_.add(s.toUpperCase(Locale.ENGLISH));
                }
                set = Collections.unmodifiableList(set_);
            }
        }

        String prefix = null;

        if (type == 2) {
            prefix = target;
        }

        return AudienceFilter.matchString(str, type, exact, target, set, prefix, logger);
    }

    /**
     * Use the audience filter to determine if the value matches the filter.
     *
     * @param db      the value as a double
     * @param filter  the audience filter
     *
     * @return true if the value matches the filter, false if it does not, null if it can't be decided
     */
    public static Boolean evaluateDouble(double db, SettingsMessage3 filter) {
        Boolean result = null;
        try {
            // The tolerance is one ulp of the value, so type 4 accepts values within two ulps of
            // the target; for 1.0 that is about 4.4e-16 on either side. NaN and infinities make
            // new BigDecimal throw, which ends as null.
            result = AudienceFilter.matchNumber(new BigDecimal(db), filter, Math.ulp(db));
        } catch (NumberFormatException e) {
            // nop
        }
        return result;
    }

    /**
     * Use the audience filter to determine if the value matches the filter.
     *
     * @param la      the value as a long
     * @param filter  the audience filter
     *
     * @return true if the value matches the filter, false if it does not, null if it can't be decided
     */
    public static Boolean evaluateLong(long la, SettingsMessage3 filter) {
        Boolean result = null;
        try {
            // Zero tolerance makes type 4 an exact comparison.
            result = AudienceFilter.matchNumber(new BigDecimal(la), filter, 0);
        } catch (NumberFormatException e) {
            // nop
        }
        return result;
    }

    /**
     * Use the settings to determine if the numeric string matches the filter.
     *
     * @param s         the string to match
     * @param filter    the filter used to match
     *
     * @return true if target corresponds to the settings / filter, false if it will not correspond, null if can't figure out
     */
    public static Boolean evaluateNumericString(String s, SettingsMessage3 filter) {
        // Non-numeric input is undecided, and the catch below also turns any later parse failure
        // into null.
        if (!StringUtils.isNumber(s)) {
            return null;
        }

        Boolean result = null;
        try {
            result = AudienceFilter.matchNumber(new BigDecimal(s), filter, 0);
        } catch (NumberFormatException e) {
            // nop
        }
        return result;
    }

    /**
     * Helper to apply negation to boolean result.
     * @param booleanResult the result to negate, can be null
     * @param negated whether the result is inverted
     * @return null or negated result
     */
    public static Boolean applyNegation(Boolean booleanResult, boolean negated) {
        // Undecided stays undecided and is never flipped.
        if (booleanResult == null) {
            return null;
        }
        // This acts as XOR: true with negated gives false, and false with negated gives true.
        return booleanResult != negated;
    }
}
