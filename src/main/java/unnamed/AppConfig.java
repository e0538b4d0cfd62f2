/*
 * Holds the app's process-wide settings as static fields and builds its server and page addresses
 * from them. The static initializer runs first. It builds fixed fragments such as fileBase, reads
 * the app name, test flag, keys and env URL from resources, and points every address field at that
 * env URL. applyConfig later copies an Account2 into the fields and refills the shared key set. It
 * then moves most address fields to the configured root and rebuilds each endpoint string from the
 * root, ids, keys and the class-load fragments. getLocaleTag, isReady and the instance pair
 * addOffset/logValue are small helpers that do not touch the address fields.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

/**
 * Nearly all state is static and shared by every caller in the process. Only lastSeen and baseTime
 * belong to an instance, and only addOffset reads them.
 */
public final class AppConfig {
    /**
     * Every field from here down to fileQueryUrl3 has no initializer, so each is null
     * (sessionStartTime is 0) until applyConfig assigns it, and applyConfig assigns each one on
     * every call.
     */
    public static String fileQueryUrl4;
    public static String markerSuffixUrl;
    public static String markerQueryUrl1;
    public static String appKeyAppNameUrl;
    public static String fileQueryUrl5;
    public static String plainUrl3;
    public static String fileQueryUrl6;
    public static String plainUrl4;
    public static String fileQueryUrl7;
    public static String fileSuffixUrl;
    public static String fileQueryUrl8;
    public static long sessionStartTime;
    public static String fileDataUrl3;
    public static String fileDataUrl4;
    public static String rootDir;
    public static String fileDataUrl5;
    public static String appKey;
    public static String fileQueryUrl9;
    public static String appId;
    public static String fileQueryUrl10;
    public static String deviceId;
    public static String fixedFileUrl;
    public static String userToken;
    public static String fileQueryUrl11;
    public static String separatorFirstUrl;
    public static String fullPrefixUrl;
    public static String plainUrl1;
    public static String markerQueryUrl2;
    public static String markerQueryUrl4;
    public static String markerQueryUrl5;
    public static String userTokenUrl;
    public static String appIdQueryUrl;
    public static String appIdUrl3;
    public static String appIdUrl1;
    public static String appIdUrl2;
    public static String appKeyDataUrl;
    public static String fixedUrl1;
    public static String channelOnlyUrl;
    public static String fixedUrl2;
    public static String packageUrl;
    public static String channelSuffixUrl;
    public static String fileQueryUrl1;
    public static String deviceUrl1;
    public static String deviceUrl2;
    public static String deviceUrl3;
    public static String markerReportUrl;
    public static String markerQueryUrl3;
    public static String channelDataUrl2;
    public static String fileQueryUrl2;
    public static String fileDataUrl2;
    public static String channelAppNameUrl;
    public static String channelQueryUrl1;
    public static String channelQueryUrl2;
    public static String channelQueryUrl3;
    public static String sharedFileSuffixUrl1;
    public static String sharedFileSuffixUrl2;
    public static String sharedFileUrl;
    public static String sharedFileSuffixUrl3;
    public static String sharedFileSuffixUrl4;
    public static String channelDataUrl1;
    public static String fileDataUrl1;
    public static String fileQueryUrl3;
    /**
     * final fixes only the reference. Each applyConfig call clears the contents and refills them,
     * so readers see the set of the latest call. Being a set, it holds one copy of any repeated
     * key.
     */
    public static final HashSet pendingKeys = new HashSet<>();
    /**
     * These two initializers sit above the static block, and Java runs static initializers in
     * textual order. So both are already set when the block uses them to build fileBase. If they
     * were moved below the block, fileBase would be built with null in their place.
     */
    public static final String suffixMarker = StringResolver.decode("UCgvDQ===");
    public static final String separatorToken = StringResolver.decode("UDUkZSw+Qg===");
    /**
     * These finals have no initializer here. The static block below must assign each exactly once,
     * or the class does not compile.
     */
    public static final String prefixCache;
    public static final String prefixLog;
    public static final String prefixData;
    public static final String prefixReport;
    public static final String prefixTrace;
    public static final String channelTag;
    public static final String fileBase;
    public static final String cachePathMain;
    public static final String cachePathAlt;
    public static final String logTagMain;
    public static final String logTagSdk;
    public static final String logTagNet;
    public static final String logTagCore;
    public static final String logTagUi;
    public static final String logTagAux;
    public static final String pathRoot;
    public static final String pathRootAlt;
    public static final String resStringA;
    public static final String markerX;
    /**
     * Set to "" in the static block and then overwritten from resources in a try whose failures
     * are ignored, so each ends up either the resource value or "". applyConfig also overwrites
     * currentAppKey.
     */
    public static String currentAppId;
    public static String currentReportUrl;
    public static String currentAppKey;
    /**
     * Read once, at class load, from a boolean resource of the application instance.
     */
    public static final boolean isTestEnv;
    /**
     * Filled from a string resource at class load. It is later appended to appKeyDataUrl,
     * appKeyAppNameUrl, channelAppNameUrl and fullPrefixUrl.
     */
    public static final String appName;
    public static String extraSetting;
    public static String plainUrl2;
    public static String envUrl;
    public static String envUrlValue;
    public static String envUrlTest;
    public static String httpPrivateKey;
    public static String reportAppName;
    public static String fileQueryUrl12;
    /**
     * The server addresses the HTTP layer and its callers read. All start as the iguana_env_url
     * setting, read in the static block below; applyConfig moves all but ENV_URL to the root the
     * configuration names.
     */
    public static String ENV_URL;
    /**
     * Each field in this group gets the same string reference as ENV_URL at class load, through
     * the chained assignments in the static block.
     */
    public static String BASE_URL;
    public static String CACHED_HOST;
    public static String API_HOST;
    public static String WEB_HOST;
    public static String baseUrl;
    public static String baseLogPath;
    /** The invite status page; the room share link (prefixData in it stands for the room). */
    public static String INVITE_STATUS_VIEW;
    /**
     * applyConfig moves neither serviceUrl nor INVITE_STATUS_VIEW to the configured root, so both
     * keep the env URL read at class load.
     */
    public static String serviceUrl;
    public static String WORKER_URL;
    public static String JOIN_ACTIVITY;
    public static String joinActivityPath;
    public static String webLogPath;
    /** The privacy policy page that the login screens open. */
    /** The page a shared song links to; the song's number follows it. */
    public static String shareKeyUrl;
    public static String yamlPath;
    public static String xmlPath;
    /** The web pages the app opens, on the same server as the paths above. */
    public static String anrDataPath, anrHistoryPath, anrImagePath, anrTracePath, backupDirPath, backupPath;
    public static String cpTaskPath, crashDirPath, crashLogPath, dataDirPath, deviceDataPath, fullDataPath;
    public static String historyFilePath, imageCachePath, libDirPath, mainHistoryPath, mainImagePath, mainLogPath;
    public static String mediaCachePath, nativeDumpPath, nativeLogPath, netCachePath, ownDataPath, packageDataPath;
    public static String sessionDataPath, tempFilePath, tracePath, uploadLibPath, uploadNetPath;
    public static String PRIVACY_URL, OFFICIAL_NOTICE_URL, REPORT_URL, NOTICE_1234_URL, NOTICE_2000_URL, nobleUrl, RANK_FAMILY, GIVE_USERS_URL;
    /** The custom gifts' about page and the guardians' description page. */
    public static String cachedAuth, nativeDataPath, fallbackPathB;
    /** A profile's constellation until the server or the birthday gives one. */
    public static String defaultConstellation = "";
    /** The push token last sent with a login. */
    public static String cachedEnv;
    /**
     * Instance state for addOffset only; a new instance starts with both at 0.
     */
    public transient long lastSeen;
    public transient long baseTime;

    static {
        StringResolver.decode("UDIjbzs1PnorJDxQ=");
        StringResolver.decode("UCg4eCAgQg===");
        // The prefixes and channelTag are fixed at class load. applyConfig appends them into many
        // URLs, so changing one here changes every URL built from it.
        prefixCache = StringResolver.decode("UDIiako==");
        prefixLog = StringResolver.decode("UDQiako==");
        StringResolver.decode("UCciako==");
        prefixData = StringResolver.decode("UDMiako==");
        prefixReport = StringResolver.decode("UCUueCAzJHE7MFo==");
        prefixTrace = StringResolver.decode("UCYqYywvKGpR=");
        channelTag = StringResolver.decode("UA0KQA5T=");
        // fileBase chains channelTag, separatorToken and suffixMarker with fixed fragments.
        // applyConfig appends this prebuilt tail to most file URLs, so those URLs differ between
        // calls only in rootDir.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendPairs("HwAFSVQ==", builder, channelTag, "VRUERQweXA===", separatorToken);
        fileBase = builder.append(StringResolver.decode("VRQCSlQ==")).append(suffixMarker).toString();
        StringResolver.decode("UCwkfCwvKGA0O1o==");
        StringResolver.decode("Mg8PXAYZBQM==");
        // Takes the application instance that later lines also use for resources and, in
        // applyConfig, for the package name.
        ContextHolder.init(Strategycentertadvappinfo.requireInstance());
        // cacheDir is the cache directory path plus a fixed fragment. cachePathMain and
        // cachePathAlt both begin with cacheDir followed by BuildInfo.cacheSubDir and differ only
        // in their last fragment.
        String cacheDir = FileCache.getCacheDirPath() + StringResolver.decode("XA===");
        StringResolver.decode("GBUdbA4dTh5dARcSAghBBAAAQBsRHV0SBFsHFA===");
        String subDir = BuildInfo.cacheSubDir;
        StringResolver.decode("AQQIQRsUBFxcBBoe=");
        StringResolver.decode("EgIIQQQAAEALWgkQDA===");
        StringResolver.decode("AQQIQRsUBFxcHRcVDg===");
        StringResolver.decode("FwQIcQgTAkEfWgkQDA===");
        StringResolver.decode("BAAZQ0cdER0==");
        cachePathMain = cacheDir + subDir + StringResolver.decode("BQgPSwYvBUsRWg4SFw4==");
        cachePathAlt = TextBuilder.finish("BQgPSwYvBUsRWhUBAg===", TextBuilder.start(cacheDir, subDir));
        StringResolver.decode("AA4FSTYEBEMCWhQDUg===");
        StringResolver.decode("AQQIQRsUDF5BWg0eEQ===");
        StringResolver.decode("AQQIQRsUEU0fWg0eEQ===");
        StringResolver.decode("Fg8IAB0dEQ===");
        StringResolver.decode("AQQIQRsUDF5BWg0eEQ===");
        StringResolver.decode("AwkEQAwvD1sfFhwB=");
        StringResolver.decode("AwkEQAwvD1sfFhwBPg5ACh8FSw===");
        StringResolver.decode("AwAYXR4fE0o==");
        StringResolver.decode("BggP=");
        StringResolver.decode("EhEbcQAeB0E==");
        StringResolver.decode("BAAFWjYEDg===");
        StringResolver.decode("XQ===");
        StringResolver.decode("GxI==");
        StringResolver.decode("ABgYWgwd=");
        StringResolver.decode("ERMKQA0==");
        StringResolver.decode("Hg4PSwU==");
        StringResolver.decode("BQQZXQAfDw===");
        logTagMain = StringResolver.decode("GRFFQAgGBFxcGBAdBEVPBxQTQRsQ=");
        logTagSdk = StringResolver.decode("EA4GABMZD0lcDhgfDg===");
        logTagNet = StringResolver.decode("EA4GAA8RAksQGxYYTwRcChE==");
        logTagCore = StringResolver.decode("EA4GAB4YAFoBFQkD=");
        logTagUi = StringResolver.decode("EA4GAAAeEloTEwsSDEVPBxQTQRsQ=");
        StringResolver.decode("EA4GAB0HCFoGEQtdAAVKGx8ISg===");
        logTagAux = StringResolver.decode("EA4GABoeAF4RHBgHTwpADQIORxY==");
        StringResolver.decode("HxgZRwovDE8AHyY==");
        StringBuilder builder1 = new StringBuilder();
        // pathRoot and pathRootAlt both start from BuildInfo.rootName and differ only in the
        // fragment added after it.
        String rootName = BuildInfo.rootName;
        pathRoot = TextBuilder.buildWith(builder1, rootName, "Hw4ITwU==");
        pathRootAlt = TextBuilder.finish("Hw4ITwUvCloE=", Logger4.builderOf(rootName));
        resStringA = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_capricornus);
        markerX = StringResolver.decode("UAJI=");
        currentAppId = "";
        currentReportUrl = "";
        currentAppKey = "";
        // This test flag comes from a bool resource and is fixed for the life of the process.
        isTestEnv = Strategycentertadvappinfo.requireInstance().getResources().getBoolean(sak.ipa.rty.R.bool.iguana_test);
        appName = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app);
        extraSetting = "";
        plainUrl2 = "";
        envUrl = "";
        envUrlValue = "";
        envUrlTest = "";
        httpPrivateKey = "";
        reportAppName = "";
        fileQueryUrl12 = "";
        // A failure anywhere in this block is rethrown unchecked. Inside a static initializer that
        // makes class initialization fail with ExceptionInInitializerError, and any later use of
        // the class in the same process then fails with NoClassDefFoundError.
        try {
            String envUrlRead = envUrlValue = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_env_url);
            envUrlTest = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_env_url_test);
            envUrl = envUrlRead;
            httpPrivateKey = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_http_private_key);
            // A chained assignment is evaluated right to left, so every named field receives the
            // same envUrl string. PRIVACY_URL appears again on a later line and gets that same
            // value.
            ENV_URL = BASE_URL = CACHED_HOST = API_HOST = WEB_HOST = PRIVACY_URL = shareKeyUrl = baseUrl = baseLogPath = envUrl;
            WORKER_URL = JOIN_ACTIVITY = joinActivityPath = webLogPath = yamlPath = xmlPath = envUrl;
            anrDataPath = anrHistoryPath = anrImagePath = anrTracePath = backupDirPath = backupPath = envUrl;
            cpTaskPath = crashDirPath = crashLogPath = dataDirPath = deviceDataPath = fullDataPath = envUrl;
            historyFilePath = imageCachePath = libDirPath = mainHistoryPath = mainImagePath = mainLogPath = envUrl;
            mediaCachePath = nativeDumpPath = nativeLogPath = netCachePath = ownDataPath = packageDataPath = envUrl;
            sessionDataPath = tempFilePath = tracePath = uploadLibPath = uploadNetPath = envUrl;
            INVITE_STATUS_VIEW = serviceUrl = envUrl;
            PRIVACY_URL = OFFICIAL_NOTICE_URL = REPORT_URL = NOTICE_1234_URL = NOTICE_2000_URL = nobleUrl = RANK_FAMILY = GIVE_USERS_URL = cachedAuth = nativeDataPath = fallbackPathB = envUrl;
        } catch (Throwable error) {
            throw new RuntimeException(error);
        }
        // Unlike the block above, failures here are ignored. A missing resource leaves the field
        // at the "" set earlier in this initializer, and class loading goes on.
        try {
            reportAppName = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_report_data_app_name);
            currentAppId = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_crashreport_app_id);
            currentReportUrl = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_url_report_single);
        } catch (Throwable error) {}
        // These logging calls run during class load, before any applyConfig call. So the
        // currentAppKey value printed below is always the "" set earlier. Any failure while
        // printing is ignored.
        try {
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("MDMqfSEiJH49Ji0sIDt+NjklDk8==") + currentAppId);
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("MjE7cSw+N3EnJjVTXA===") + envUrlValue);
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("MjE7cSw+N3EnJjUsNS59PVBc=") + envUrlTest);
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("AQQbQRsEPl0bGh4fBDRKCAQAcRcaDywUGUJJTQ===") + currentReportUrl);
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("AAR2TOlSO0hDIhlMNEfB=") + currentAppKey);
            DebugLog.print(StringResolver.decode("OgMlKefEFrOlNn9IVu9u="), StringResolver.decode("ISQ7YTskPmozIDgsIDt+Nj4gYzdURA===") + reportAppName);
        } catch (Throwable error) {}
    }

    public static String getLocaleTag() {
        // Masking with 0xe keeps only bits 1 to 3 of the shared SelsaVex value. For example 13
        // (binary 1101) becomes 12 (1100). No method here reads the value afterward.
        SelsaVex.SelsaVex &= 0xe;

        try {
            Locale systemLocale = LocaleUtil.getDefaultLocale();
            // The stored account language wins when it is non-empty; otherwise the system default
            // locale supplies the language.
            String langCode = AccountManager2.getLanguage2(true);

            Locale domainLocale =
                    StringFormatter.isEmpty(langCode) ? systemLocale : Locale.forLanguageTag(langCode);

            // The language comes from the chosen locale, but the country always comes from
            // LocaleUtil.getCurrentLocale(), so the two parts can come from different sources. For
            // example, a stored "fr" with a current country of "CA" gives "fr", the separator,
            // then "CA".
            return domainLocale.getLanguage() + StringResolver.decode("Xg==") + LocaleUtil.getCurrentLocale().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the lookups gives "" after the stack trace is printed, so callers
            // must accept an empty tag.
            return "";
        }
    }

    // Rebuilds the key set and every endpoint URL from the given configuration.
    public static void applyConfig(Account2 config) {
        SelsaVex.SelsaVex &= 0xe;

        // These fields take the configuration's values as they are, including null. A later read
        // of the same field sees the new value.
        sessionStartTime = config.startTime;
        rootDir = config.rootDir;
        appKey = config.appKey;
        appId = config.appId;
        deviceId = config.deviceId;
        userToken = config.userToken;
        String extraKey = config.extraKey;
        currentAppKey = config.currentAppKey;

        // The set is cleared before it is filled, so keys from an earlier call do not carry over.
        // For example, keys [a, b, a] with extraKey c leave {a, b, c}. With a null list and an
        // empty extraKey the set ends up empty.
        pendingKeys.clear();
        List<String> keys = config.keys;
        if (keys != null) pendingKeys.addAll(keys);
        if (!TextUtils.isEmpty(config.extraKey)) {
            pendingKeys.add(config.extraKey);
        }

        // The server the configuration names is where the app's calls go from now on.
        if (!TextUtils.isEmpty(rootDir)) {
            BASE_URL = CACHED_HOST = API_HOST = WEB_HOST = PRIVACY_URL = shareKeyUrl = baseUrl = baseLogPath = rootDir;
            WORKER_URL = JOIN_ACTIVITY = joinActivityPath = webLogPath = yamlPath = xmlPath = rootDir;
            anrDataPath = anrHistoryPath = anrImagePath = anrTracePath = backupDirPath = backupPath = rootDir;
            cpTaskPath = crashDirPath = crashLogPath = dataDirPath = deviceDataPath = fullDataPath = rootDir;
            historyFilePath = imageCachePath = libDirPath = mainHistoryPath = mainImagePath = mainLogPath = rootDir;
            mediaCachePath = nativeDumpPath = nativeLogPath = netCachePath = ownDataPath = packageDataPath = rootDir;
            sessionDataPath = tempFilePath = tracePath = uploadLibPath = uploadNetPath = rootDir;
            PRIVACY_URL = OFFICIAL_NOTICE_URL = REPORT_URL = NOTICE_1234_URL = NOTICE_2000_URL = nobleUrl = RANK_FAMILY = GIVE_USERS_URL = cachedAuth = nativeDataPath = fallbackPathB = rootDir;
        }

        // Every URL from here on is rebuilt on each call. Java turns a null rootDir, appId,
        // appKey, deviceId or userToken into the text "null" when appending or concatenating it.
        plainUrl1 = TextBuilder.buildWith(new StringBuilder(), rootDir, "XAgFSgwIT14aBA===");
        plainUrl2 = TextBuilder.buildWith(new StringBuilder(), rootDir, "XAAbR0cACV4==");
        // This string starts with appId, not rootDir, and then carries separatorToken,
        // suffixMarker and channelTag after fixed fragments.
        StringBuilder builder = new StringBuilder();
        builder.append(appId);
        builder.append(StringResolver.decode("XA8OWRkRGAEbGh0WGUVGHR0N="));
        builder.append(StringResolver.decode("TBUERQweXA==="));
        TextBuilder.appendWith(builder, separatorToken, "VRQCSlQ==");
        TextBuilder.appendWith(builder, suffixMarker, "VQ0KQA5N=");
        appIdQueryUrl = builder.append(channelTag).toString();

        // The three appId URLs differ only in their fixed suffix, so each changes only when appId
        // changes.
        appIdUrl1 = TextBuilder.buildWith(new StringBuilder(), appId, "XAYEQQ4cBF4eFQBcERlBDQUCWj4dCgdPG0YZ=");
        appIdUrl2 = TextBuilder.buildWith(new StringBuilder(), appId, "XAYEQQ4cBF4eFQBcBg5aOxUCSxsEDV0RA14==");
        appIdUrl3 = TextBuilder.buildWith(new StringBuilder(), appId, "XAYEQQ4cBF4eFQBcBg5aJgIFSwBaCRsRVA===");
        StringResolver.decode("XAYEQQ4cBF4eFQAgFAkBGgUDfgAbHQYCH2IAAxUAAhwJ=");
        StringResolver.decode("XAYEQQ4cBF4eFQAgFAkBDhUVfQcWNgEFDlxHAAle=");
        StringResolver.decode("XAYEQQ4cBF4eFQAgFAkBDhUVfQcWKxYCDkcZBE9eGgQ==");
        // The key string is built in the order appKey, prefixData, prefixLog, appName, each joined
        // by a fixed fragment.
        StringBuilder keyBuilder = new StringBuilder();
        TextBuilder.appendWith(keyBuilder, appKey, "XBIDTxsVPlwdGxRcCAVKDAhPXhoERgEIDxM==");
        TextBuilder.appendWith(keyBuilder, prefixData, "VRQCSlQ==");
        TextBuilder.appendWith(keyBuilder, prefixLog, "VQAbXlQ==");
        appKeyDataUrl = keyBuilder.append(appName).toString();

        appKeyAppNameUrl = TextBuilder.finish("VRQYRw1N=",
                new StringBuilder().append(appKey).append(StringResolver.decode("XBIDTxsVPkwdAA0fBERHBxQEVlwEEQNe="))
                        .append(StringResolver.decode("EhEbEw===")).append(appName));
        StringResolver.decode("XAAbR0YGUAEHBBUcAA8BCAARQh0T=");
        // Only userToken varies between calls, so this value tracks the token from the latest
        // configuration.
        userTokenUrl = TextBuilder.buildWith(new StringBuilder(), userToken, "XAAbR0YGUAEAEQkcEx8BGhkPSR4R=");

        // The three device URLs share deviceId as their start and differ only in their fixed
        // suffix.
        deviceUrl1 = TextBuilder.buildWith(new StringBuilder(), deviceId, "XBEeXQEdBF0BFR4WThlLHyIEXh0GDQ===");
        deviceUrl2 = TextBuilder.buildWith(new StringBuilder(), deviceId, "XBEeXQEdBF0BFR4WTghCABMKfBcEFgEV=");
        deviceUrl3 = TextBuilder.buildWith(new StringBuilder(), deviceId, "XBEeXQEdBF0BFR4WTgdBChEVSyARCRwTHw===");
        StringFormatter.isEmpty(config.label);

        // These two depend on no configuration value, so each call assigns the same text again.
        fixedUrl1 = StringResolver.decode("GxUfXhpKTgEBEQsFCAhLRwMARRsEGAEVEh9ZQE9NHRlWAxMCWAgTGHETBAksEgpFAAAAXAYNVhoPD0sRXglaHxg==");
        fixedUrl2 = StringResolver.decode("GxUfXhpKTgEBEQsFCAhLRwMARRsEGAEVEh9ZQE9NHRlWAAQZWAATBHETBAksEgpFAAAAXAYNVhoPD0sRXglaHxg==");
        channelOnlyUrl = (rootDir + StringResolver.decode("XAkfQwVfElsCBBYBFURHBxQEVlwEEQM==")
                + StringResolver.decode("TA0KQA5N=") + channelTag);

        // The tail order here is channelTag, separatorToken, suffixMarker, and then one more fixed
        // fragment that channelQueryUrl1 to 3 do not have.
        channelSuffixUrl = (rootDir
                + StringResolver.decode("XAkfQwVfE0sCGwsHTgJADRUZABoAFB9eB08HF1w==")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker
                + StringResolver.decode("VRUEWwAUXA===");
        StringResolver.decode("XAkfQwVfCEAGHRQSAhIBAB4FSwpaEQcMBxEFEQ9JTw===");
        StringResolver.decode("VRUERQweXA===");
        StringResolver.decode("VRQCSlQ==");
        StringResolver.decode("VQIbewAUXA===");
        channelAppNameUrl = (rootDir
                + StringResolver.decode("XAkfQwVfAEAcGwwdAg5DDB4VARsaHRYZRUYdHQ0RHhUXFFw==")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker
                + StringResolver.decode("VQAbXlQ==")
                + appName;

        // This URL is rootDir, a fixed path, then fileBase. Many file URLs below follow the same
        // pattern and differ only in their path.
        fileQueryUrl1 = (rootDir
                + StringResolver.decode("XAkfQwVfFU8BH1YaDw9LEV4JWh8YRg===")
                + fileBase);
        StringResolver.decode("XAkfQwVfF0cCJAsaFwJCDBcEXV0dFxcEEwABBAxCTQ===");
        StringResolver.decode("XAkfQwVfE08cH1YBFAdLRxgVQx5LFRIPDBM==");
        StringResolver.decode("XAkfQwVfE0EdGVYBAAVFRxgVQx5LFRIPDBM==");
        StringResolver.decode("XAkfQwVfE0EdGVYACAVJDAI+XAcYHF0JH0MFTw1PHBNE=");
        StringResolver.decode("XAkfQwVfE08cH1YDAAdxGwUNS1wcDR4NVEIIHgYT=");

        // channelQueryUrl1, 2 and 3 share the same tail and differ only in the path after rootDir.
        channelQueryUrl1 = (rootDir
                + StringResolver.decode("XAkfQwVfFksTGA0bPgxcCBQEARsaHRYZRUYdHQ0RHhUXFFw==")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker;
        channelQueryUrl2 = (rootDir
                + StringResolver.decode("XAkfQwVfAEARHBYBTgJADRUZABoAFB9eB08HF1w==")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker;
        channelQueryUrl3 = (rootDir
                + StringResolver.decode("XAkfQwVfAEARHBYBJQpaCF8IQBYRAV0JH0MFTw1PHBNE=")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker;
        StringResolver.decode("XAkfQwVfE0EdGVYACAVJNhUZXh4VEB1PA1oEHF5CExoeTg===");
        // Apart from rootDir this text is fixed, so it changes only with the configured root;
        // plainUrl4 works the same way.
        plainUrl3 = (rootDir
                + StringResolver.decode("XAkfQwVfE08cHyYDEwJUDF8IQBYRAV0JH0MFTw1PHBNEUA0KQA5TR1sbEERQKC8NTwQORRcaRFA1JGUsPkIIERsMHRUZVyofBUtPVxocFAVaGwkiQRYRWlUVEl4MTUQfVgdfFwAfSz0JEUtPUUtXEg==="));

        plainUrl4 = (rootDir
                + StringResolver.decode("XAkfQwVfE08cHyYDEwJUDC8CQh0HHFwIBUoMCE9GBhkVTA0KQA5NQkITGh5QRx5HDU1CZzZXXwcOAEsHTUJ6PT88PUJNSggEBHoLBBxORFoKGg==="));
        // The package name is read from the application instance each time this runs, then
        // channelTag is appended after a fixed fragment.
        packageUrl = (rootDir
                + StringResolver.decode("XAkfQwVfDEEQHTobBAhFDAJORxwQHAtPG0YZTwNbHBAVFigPEw===")
                + Strategycentertadvappinfo.requireInstance().getPackageName())
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag;
        // The four shared-file variants and sharedFileUrl use the same path and fileBase.
        // sharedFileUrl is the bare form; the others add one trailing fragment.
        sharedFileSuffixUrl1 = (rootDir + StringResolver.decode("XAkfQwVfAl4zGhcaFw5cGhETV10dFxcEEwABBAxCTQ===") + fileBase + StringResolver.decode("UE4fTxob="));
        sharedFileSuffixUrl2 = (rootDir + StringResolver.decode("XAkfQwVfAl4zGhcaFw5cGhETV10dFxcEEwABBAxCTQ===") + fileBase + StringResolver.decode("UE4ZWwUV="));
        sharedFileUrl = (rootDir + StringResolver.decode("XAkfQwVfAl4zGhcaFw5cGhETV10dFxcEEwABBAxCTQ===") + fileBase);
        sharedFileSuffixUrl3 = (rootDir + StringResolver.decode("XAkfQwVfAl4zGhcaFw5cGhETV10dFxcEEwABBAxCTQ===") + fileBase + StringResolver.decode("UE4HWCwBFEcGDQ==="));
        sharedFileSuffixUrl4 = (rootDir + StringResolver.decode("XAkfQwVfAl4zGhcaFw5cGhETV10dFxcEEwABBAxCTQ===") + fileBase + StringResolver.decode("UE4IXAwRFW8RAA==="));
        StringResolver.decode("XAkfQwVfEUsABxYdPgpbHRgEQAYdGhIVAkEHXwhAFhEBXQkfQwVPDU8cE0Q==");
        StringResolver.decode("VRUERQweXA===");
        StringResolver.decode("VRQCSlQ==");
        // The two channel data URLs add prefixData as their last part, after the usual channel,
        // separator and suffix tail.
        channelDataUrl1 = rootDir
                + StringResolver.decode("XAkfQwVfDE8VHRoxDhMBAB4FSwpaEQcMBxEFEQ9JTw===")
                + channelTag
                + StringResolver.decode("VRUERQweXA===") + separatorToken
                + StringResolver.decode("VRQCSlQ==") + suffixMarker
                + StringResolver.decode("VRMCSlQ==") + prefixData;
        channelDataUrl2 = (rootDir
                + StringResolver.decode("XAkfQwVfEloAFRcUBC1PHRVORxwQHAtPA1oEHF5CExoeTg===")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker
                + StringResolver.decode("VRMCSlQ==")
                + prefixData;

        fileQueryUrl2 = (rootDir + StringResolver.decode("XAkfQwVfDFciBhYDEkRHBxQEVlwcDR4NVA===") + fileBase);

        StringResolver.decode("XAkfQwVfE0sEERcGBChLBwQEXF0dFxcEEwABBAxCTQ===");
        // The file data URLs are rootDir, a path, fileBase, a fixed fragment and prefixData;
        // fileDataUrl2 to 5 share this shape.
        fileDataUrl1 = (rootDir + StringResolver.decode("XAkfQwVfDE8ZET8BCA5ADQM+SwoEFRIIBQEAHgVLCloRBwwHEQ===") + fileBase + StringResolver.decode("VRMCSlQ==") + prefixData);
        fileQueryUrl3 = (rootDir + StringResolver.decode("XAkfQwVfE08cH1YUFApcDS8TWx4RVxsVBkJW=") + fileBase);
        StringResolver.decode("GxUfXhpKTgEVBhgDCUVICBMETB0bEl0CBENGVRIBAh0aBxQZS1YEGF4XSQoeAAdC=");
        fileQueryUrl4 = (rootDir + StringResolver.decode("XAkfQwVfD0EQGBxcCAVKDAhPRgYZFUw==") + fileBase);
        // The marker URLs put suffixMarker first and end with separatorToken, the reverse of the
        // order the channel URLs use.
        markerQueryUrl1 = (rootDir
                + StringResolver.decode("XAkfQwVfDVsRHwAxDhMBAB4FSwpaEQcMBxEcGQUT=")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken;
        markerSuffixUrl = (rootDir
                + StringResolver.decode("XAkfQwVfB08fHRUKNRlLCAMUXAtbEB0FDlZHGBVDHksMGgVW=")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag
                + StringResolver.decode("VRUERQweXA==="))
                + separatorToken
                + StringResolver.decode("VQcCSlQ==");
        fileDataUrl2 = (rootDir + StringResolver.decode("XAkfQwVfE0EdGSkSEx9XRhkPShcMVxsVBkJW=") + fileBase + StringResolver.decode("VRMCSlQ==") + prefixData);

        // Here the order is separatorToken, suffixMarker, then channelTag, different from both the
        // channel and the marker URLs.
        separatorFirstUrl = (rootDir + StringResolver.decode("XAkfQwVfBkcUACsWAgRcDQNORxwQHAtPA1oEHF5aHR8cHVw==")
                + separatorToken
                + StringResolver.decode("VRQCSlQ==")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag);
        StringResolver.decode("XAkfQwVfElsCEQs/CABLPRkRXV0dFxcEEwABBAxCTQAWGAQFEw===");
        StringResolver.decode("VRQCSlQ==");
        fileQueryUrl5 = (rootDir + StringResolver.decode("XAkfQwVfCU8eGDYVJwpDDF8IQBYRAV0JH0MFTw===") + fileBase);
        fileQueryUrl6 = (rootDir + StringResolver.decode("XAkfQwVfBkcUAC0aERgBAB4FSwpaEQcMBxE==") + fileBase);
        StringResolver.decode("XAkfQwVfDEsWFRUhAAVFRhkPShcMVxsVBkJW=");
        fileQueryUrl7 = rootDir + StringResolver.decode("XAkfQwVfB08fHRUKLARAHRgNVz4dCgdOAkANFRkAGgAUH14==") + fileBase;
        fileSuffixUrl = rootDir + StringResolver.decode("XAkfQwVfB08fHRUKNBhLGzwIXQZbEB0FDlZHGBVDHks==") + fileBase + StringResolver.decode("VRUSXgxN=");

        markerQueryUrl2 = (rootDir
                + StringResolver.decode("XAkfQwVfAEAcGwwdAg5DDB4VaBMZEB8YREcHFARWXBwNHg1UWwAUXA===")
                + suffixMarker + StringResolver.decode("VQ0KQA5N=") + channelTag)
                + StringResolver.decode("VRUERQweXA===") + separatorToken;

        // Like the other marker URLs, but it goes on past separatorToken to end with prefixReport.
        markerReportUrl = rootDir + StringResolver.decode("XAkfQwVfAkEbGgo+BBlNAREPWl0dFxcEEwABBAxCTQEQF1w==")
                + (suffixMarker)
                + StringResolver.decode("VQ0KQA5N=")
                + (channelTag)
                + StringResolver.decode("VRUERQweXA===")
                + separatorToken
                + StringResolver.decode("VQUOWAATBHEbEEQ==")
                + prefixReport;

        markerQueryUrl3 = rootDir + StringResolver.decode("XAkfQwVfA0oxERcHBBkBAB4FSwpaEQcMBxEcGQUT=")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag
                + StringResolver.decode("VRUERQweXA===")
                + separatorToken;

        markerQueryUrl4 = (rootDir + StringResolver.decode("XAkfQwVfAEAcGwwdAg5DDB4VaRsSDVwIBUoMCE9GBhkVTBQCSlQ==")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag
                + StringResolver.decode("VRUERQweXA===")
                + separatorToken);
        markerQueryUrl5 = (rootDir + StringResolver.decode("XAkfQwVfEUsABxYdAAdrEQAEXBsRFxAEOUsKHxNKXR0XFwQTAAEEDEJNARAXXA===")
                + suffixMarker
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag
                + StringResolver.decode("VRUERQweXA===")
                + separatorToken);

        fileQueryUrl8 = rootDir + StringResolver.decode("XAkfQwVfDEsfFhwBLApACBcEQxcaDSEECEEbFBIBGxodFhlFRh0dDREUHR1ORFoKGlY==") + (fileBase);

        fileDataUrl3 = (rootDir + StringResolver.decode("XAkfQwVfE0EdGSoQDhlLOxEPRV0dFxcEEwABBAxCTQAAAwRWC1hUEgg==")
                + fileBase
                + StringResolver.decode("VRMCSlQ==")) + prefixData;

        fileDataUrl4 = rootDir + StringResolver.decode("XAkfQwVfF0cCJxocEw58CB4KARsaHRYZRUYdHQ0RBg0JFlxOH00DRw===")
                + fileBase
                + StringResolver.decode("VRMCSlQ==")
                + prefixData;

        fileDataUrl5 = rootDir + StringResolver.decode("XAkfQwVfE0EdGT4BDh5eOwUNS10dFxcEEwABBAxCTR0XGhUlWwRNRB9WB18==")
                + fileBase
                + StringResolver.decode("VRMCSlQ==")
                + prefixData;

        fileQueryUrl9 = (rootDir + StringResolver.decode("XAkfQwVfCEAEHQ0WIAhaAAYIWgtbEB0FDlZHGBVDHks==")
                + fileBase);

        fileQueryUrl10 = rootDir + StringResolver.decode("XAkfQwVfBk8fESsSDwABAB4FSwpaEQcMBxE==")
                + fileBase;

        // This one does not start with rootDir; it joins a fixed prefix, fileBase and a fixed
        // ending, so only fileBase shapes it.
        fixedFileUrl = StringResolver.decode("GxUfXhpKTgEBEQsFCAhLRwMARRsEGAEVEh9ZQE9NHRlWFwQHSx0VPk8RFxYGDx9xGhEKRwIVCwcYREcHFARWXBwNHg1U=")
                + fileBase
                + StringResolver.decode("UE4PSwUVFUs==");

        fileQueryUrl11 = rootDir + StringResolver.decode("XAkfQwVfA0cWWxAdBQ5WRxgVQx5L=")
                + fileBase;

        fileQueryUrl12 = rootDir + StringResolver.decode("XAkfQwVfAlsBABYeLApKDDcoSAYmDB8EREcHFARWXBwNHg1U=")
                + fileBase;

        // Combines the most class-load parts of any URL here: prefixData, prefixLog, appName,
        // prefixTrace and channelTag, in that order.
        fullPrefixUrl = rootDir + StringResolver.decode("XAkfQwVfEkYTBhw0AAZLRhwUSh1bEB0FDlZHAAleTQYQF1w==")
                + prefixData
                + StringResolver.decode("VRQCSlQ==")
                + prefixLog
                + StringResolver.decode("VQAbXlQ==")
                + appName
                + StringResolver.decode("VQYKQww5BRM==")
                + prefixTrace
                + StringResolver.decode("VQ0KQA5N=")
                + channelTag;

    }

    /**
     * The result is whatever StringFormatter.isRtl() reports; no field of this class is checked.
     */
    public static boolean isReady() {
        SelsaVex.SelsaVex &= 0xe;
        return StringFormatter.isRtl();
    }

    public long addOffset(long extra) {
        SelsaVex.SelsaVex &= 0xe;

        // Long addition wraps silently on overflow. For example, baseTime 1000, lastSeen 200 and
        // extra 5 give 1205. On a new instance both fields are 0, so the result equals extra.
        long total = baseTime + lastSeen + extra;

        // The total is logged before it is returned, so every call writes one log entry, even when
        // extra is 0.
        logValue(total);
        return total;
    }

    /**
     * Each call builds a fresh StringBuilder and hands it to the logger with the value and a fixed
     * label, so calls share no buffer.
     */
    public void logValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, label);
    }

    /** The pages the gift panel opens for a luck box and for a gift's description; none is known, so they stay empty (and open nothing) until set. */
    public static String luckBoxUrl;
    /**
     * Neither this nor luckBoxUrl has an initializer, and nothing here assigns either, so both
     * read as null rather than "", unlike RANK_PAGE.
     */
    public static String giftDescUrl;

    /** The rank page the member center opens, its one slot taking the rank type; no address is known, so it stays empty until set. */
    public static String RANK_PAGE = "";
}
