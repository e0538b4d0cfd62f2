/*
 * Builds the parameter maps for remote calls. Each static builder starts from buildParams, which
 * puts the endpoint string and shared entries (a user id when positive, a locale tag and an app
 * version), then adds call-specific entries under keys that StringResolver.decode produces. Most
 * methods first apply the SelsaVex.SelsaVex &= 0xe mask. The nested classes group builders by
 * area. Each nested class and the outer class also keeps its own baseOffset/extraOffset pair;
 * accumulate adds these to a local time and hands the total to logElapsed, which forwards it to
 * Logger4.logValue.
 */
package unnamed;

import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

/**
 * Only static builders and one per-instance timing pair live here; no constructor is declared, so
 * Java supplies the default public one.
 */
public final class ApiParams {
    public static final class Account2 {
        /**
         * Adds the page entry only when page is nonzero, so page 0 gives a map with no page entry
         * at all; negative pages are still added.
         */
        public static HashMap<String, Object> buildAccountPage(int page) {
            // Every method first masks SelsaVex.SelsaVex with 0xe, which clears bit 0 and every
            // bit above bit 3. Bits 1 to 3 are kept as they were.
            SelsaVex.SelsaVex &= 0xe;
            // buildParams returns a new HashMap on every call, so entries added here never leak
            // into another request's map.
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET0gdGBUcFg==="));
            if (page != 0)
                params.put(StringResolver.decode("HwAYWjYFEkcW="), page);
            return params;
        }

        public static HashMap<String, Object> buildAccountTier(int tier) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET10dGh4=="));
            // The tier is stored even when it is 0 or negative, unlike the page check in
            // buildAccountPage.
            params.put(StringResolver.decode("ABUKXB0=="), tier);
            return params;
        }

        public static HashMap<String, Object> buildAccountUpdate(String name, String email) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET0kXACkGAwdHCiMOQBUgAQc=="));
            params.put(StringResolver.decode("BxgbSw==="), name);
            params.put(StringResolver.decode("Bw4bRwovCEo=="), email);
            return params;
        }

        public static HashMap<String, Object> buildAccountStatus() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("Hg4GSwcET0kXAD8cAh5dJx8VRxQNOh0V="));
        }

        public static HashMap<String, Object> buildAccountRule(int strength, int reuse, int limit) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET1wXFxYeN1g=="));
            // The nested putAndResolveKey calls run innermost first, each receiving the same
            // params map. The String that each call returns becomes the key argument of the next
            // call, and the outermost result is the key under which limit is stored. Reordering
            // the nesting changes which key each value ends up paired with.
            params.put(Logger4.putAndResolveKey(reuse, params,
                    Logger4.putAndResolveKey(strength, params,
                            Logger4.putAndResolveKey(strength, params, StringResolver.decode("ABUKXB0=="), "AwAMSw==="),
                            "HQQTWjYeDlwfFRUsCAVKDAg=="),
                    "HQQTWjYAE0cdBhAHGDRHBxQEVg==="), limit);
            return params;
        }

        public static HashMap<String, Object> buildAccountSummary() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("Hg4GSwcET0oXGD8cAh5dJx8VRxQNOh0V="));
        }

        public static HashMap<String, Object> buildAccountReset() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("Hg4GSwcET0YTBzEaEh9BGwk=="));
        }

        public static HashMap<String, Object> buildAccount(String accountId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET0wAGw4ABD5dABQS="));
            params.put(StringResolver.decode("BhICSho=="), accountId);
            return params;
        }

        public static HashMap<String, Object> buildAccountQuota(int remaining, int limit) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET1odBBAQ="));
            // remaining goes through putAndResolveKey first, and the String it returns is the key
            // for limit, so limit is always put after that call.
            params.put(Logger4.putAndResolveKey(remaining, params, StringResolver.decode("ABUKXB0=="), "BxECSg==="), limit);
            return params;
        }

        public static HashMap<String, Object> buildAccountLimit(int current, int max) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("Hg4GSwcET0YbBw0cExI=="));
            // Same pattern: current is handled inside putAndResolveKey, and its returned String is
            // the key that max is stored under.
            params.put(Logger4.putAndResolveKey(current, params, StringResolver.decode("AwAMSw==="), "AAQT="), max);
            return params;
        }

        /**
         * These are per-instance offsets that stay 0 until a caller sets them; transient keeps
         * them out of default Java serialization. Each nested class has its own pair, so setting
         * one on Account2 leaves Profile and the outer class unchanged.
         */
        public transient long extraOffset;
        public transient long baseOffset;

        /**
         * Passes the latency, a fresh StringBuilder and two fixed strings to Logger4.logValue; the
         * first string is passed as written, while the second is decoded first.
         */
        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                    StringResolver.decode("OiY+bycx="));
        }

        /**
         * Example: localMs 100 with baseOffset 20 and extraOffset 5 gives 125, which is logged
         * before it is returned. The long sum wraps silently on overflow.
         */
        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Profile {
        public static HashMap<String, Object> buildProfile(String accountId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("GBUdAAsRFU0aMxwHLB5dABMoQBQb="));
            // A null accountId is stored as a null value, because HashMap accepts null values.
            params.put(StringResolver.decode("GgUY="), accountId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }
    }

    public static final class Message2 {
        /**
         * Delegates with total as the cursor and a limit of 0, so the map never carries the limit
         * entry; the mask step runs again inside buildMessagePage.
         */
        public static HashMap<String, Object> buildMessageCount(int total) {
            SelsaVex.SelsaVex &= 0xe;
            return buildMessagePage(total, 0);
        }

        public static HashMap<String, Object> buildMessageInbox() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("EgIfRx8ZFVdcExwHKQRaKBMVRwQdDQotAl0d="));
        }

        public static HashMap<String, Object> buildMessagePage(int cursor, int limit) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EgIfRx8ZFVdcExwHIwpABxUTYhsHDQ==="));
            params.put(StringResolver.decode("BxgbSw==="), cursor);
            // Only a positive limit is added. For example, buildMessagePage(3, 0) yields the base
            // entries plus the cursor alone.
            if (limit > 0)
                params.put(StringResolver.decode("AQgP="), limit);
            return params;
        }

        public static HashMap<String, Object> buildMessage(String accountId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EgIfRx8ZFVdcFxUaAgBsCB4PSwA=="));
            params.put(StringResolver.decode("EgIfZw0=="), accountId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                    StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }

        /**
         * The hot party activities. The method name is chosen here; only our server stand-in reads
         * it.
         */
        public static HashMap<String, Object> getHotActivityList() {
            // Unlike the builders around it, this one skips the SelsaVex mask and passes the
            // endpoint literally instead of through StringResolver.decode.
            return buildParams("activity.getHotList");
        }
    }

    public static final class Game {
        public static HashMap<String, Object> buildGameChat(int start, String reward) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVbGRQAWhc6FgcICEs=="));
            // A null reward is kept as a null value under its key; start is put after it.
            params.put(StringResolver.decode("HQ4fRwoV="), reward);
            params.put(StringResolver.decode("GgU=="), start);
            return params;
        }
        public static HashMap<String, Object> buildGameReset(int mapId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQsQRwAESQECkIdGDVBAg==="));
            // mapId goes under the same decoded key used by buildGameHint, buildGameLoad and
            // buildGameSave, so a reader can fetch the map id the same way from all four.
            params.put(StringResolver.decode("FQAGRwUJPkcW="), mapId);
            return params;
        }

        public static HashMap<String, Object> buildGameHint(int mapId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQsSx8WHAEyAkMZHARiGwcN="));

            params.put(StringResolver.decode("FQAGRwUJPkcW="), mapId);
            return params;
        }

        public static HashMap<String, Object> buildGameLevel(int mapId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVPGQANVzgbEB0nCkMAHBg=="));
            // Here mapId is stored under the key that buildGameChat and buildGameInvite use for
            // start and buildGameScore uses for level, not under the map key of buildGameReset.
            params.put(StringResolver.decode("GgU=="), mapId);
            return params;
        }

        public static HashMap<String, Object> buildGameReward(int level) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQozBEEE="));
            // level is stored under the key that buildGameReset uses for mapId.
            params.put(StringResolver.decode("FQAGRwUJPkcW="), level);
            return params;
        }

        public static HashMap<String, Object> buildGameScore(int level) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQooBUgG="));
            params.put(StringResolver.decode("GgU=="), level);
            return params;
        }

        public static HashMap<String, Object> buildGameSkin(int accountId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQsVzQVFBoNEn0AHRFCFw==="));
            // The int is boxed as an Integer in the map.
            params.put(StringResolver.decode("BggP="), accountId);
            return params;
        }

        public static HashMap<String, Object> buildGameTutorial() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQ1TwEfNRoSHw==="));
        }

        public static HashMap<String, Object> buildGameInvite(int start, String reward) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVbGRQAWhcnFRwGCkA=="));
            // The reward goes under a different decoded key from the one buildGameChat uses,
            // although both builders share the key for start.
            params.put(StringResolver.decode("AA0ESQge="), reward);
            params.put(StringResolver.decode("GgU=="), start);
            return params;
        }

        public static HashMap<String, Object> buildGameLoad(int mapId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQsQRwAETAJClwEJA5e="));
            params.put(StringResolver.decode("FQAGRwUJPkcW="), mapId);
            return params;
        }

        public static HashMap<String, Object> buildGameQuit() {
            SelsaVex.SelsaVex &= 0xe;
            return buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVfHBkVaBMZEB8Y="));
        }

        public static HashMap<String, Object> buildGameSave(int mapId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQsQRwAETICH0cfFTVBAg==="));
            params.put(StringResolver.decode("FQAGRwUJPkcW="), mapId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Logout {
        public static HashMap<String, Object> buildLogout() {
            SelsaVex.SelsaVex &= 0xe;
            // No entries beyond the buildParams defaults are added.
            return buildParams(StringResolver.decode("AQQbQRsET0kXACsWEQRcHTMOQBQdHg==="));
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Order {
        public static HashMap<String, Object> buildOrderItem(int index, int orderId, int itemId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("MgIfRwYeTmIHFxIKLx5DCxUTAAERDTAOBUgAFw==="));
            // index is handled innermost, and its returned key is passed into the call for
            // orderId. The String from that outer call becomes the key for itemId.
            params.put(Logger4.putAndResolveKey(orderId, params,
                    Logger4.putAndResolveKey(index, params, StringResolver.decode("AQgP="), "EA4CQDYTDkAUHR4sCA8=="),
                    "HRQGTAwCPk0dGh8aBjRHDQ==="), itemId);
            return params;
        }

        public static HashMap<String, Object> buildOrder(int orderId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("MgIfRwYeTmIHFxIKLx5DCxUTABURDTAOBUgAFw==="));
            // orderId is stored under the same decoded key that buildMessagePage uses for limit.
            params.put(StringResolver.decode("AQgP="), orderId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Purchase {
        public static HashMap<String, Object> buildPurchaseItem(int itemId, int index, String reward, String payload) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("EA4eXgUVT0EcNQoYIgRbGRwE="));
            // itemId is handled first, and the String returned becomes the key for index; reward
            // and payload are then put plainly, even when null.
            params.put(Logger4.putAndResolveKey(itemId, params, StringResolver.decode("BwAZSQwEPlsbEA==="), "AQgFSTYZBQ==="), index);
            params.put(StringResolver.decode("EA4FWgweFQ==="), reward);
            params.put(StringResolver.decode("GgwofiQDBmwdEAA=="), payload);
            return params;
        }

        public static HashMap<String, Object> buildPurchase(int index, int orderId, int itemId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("EA4eXgUVT0EcNRcAFg5cKh8UXh4R="));
            // index is resolved innermost, then orderId, and the key from the outermost call holds
            // itemId.
            params.put(Logger4.putAndResolveKey(orderId, params,
                    Logger4.putAndResolveKey(index, params, StringResolver.decode("FRMEQzYFCEo=="), "AQgFSTYZBQ==="),
                    "HBE0WhAABA==="), itemId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Transfer {
        /** One page (from 0) of the comments on sourceId. */
        public static HashMap<String, Object> listComments(int sourceId, int page) {
            // There is no mask step and the endpoint is a literal. sourceId is an int, so it is
            // boxed as an Integer, while the Transfer builders below store a Long under the same
            // decoded key.
            HashMap<String, Object> params = buildParams("comment/list");
            params.put(StringResolver.decode("BhICSg==="), sourceId);
            params.put(StringResolver.decode("HwAYWjYFEkcW="), page);
            return params;
        }

        public static HashMap<String, Object> buildTransferSchedule(long sourceId, long targetId, int amount, int count) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("EA4GQwweFQARGxQeBAVaKh8MQxcaDT8IGFo=="));
            // The long ids are boxed as Long. A reader that shares code with listComments must not
            // assume one boxed type for this key.
            params.put(StringResolver.decode("BhICSg==="), sourceId);
            params.put(StringResolver.decode("AAI0Rw0=="), targetId);
            // amount goes through putAndResolveKey, and the String it returns is the key under
            // which count is stored.
            params.put(Logger4.putAndResolveKey(amount, params, StringResolver.decode("ABUKXB0=="), "FAQfcQofFEAG="), count);
            return params;
        }

        public static HashMap<String, Object> buildTransferHistory(long sourceId, long targetId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EA4GQwweFQAHGgkBAAJdDDMOQx8RFwc=="));
            params.put(StringResolver.decode("BhICSg==="), sourceId);
            params.put(StringResolver.decode("AAI0Rw0=="), targetId);
            return params;
        }

        public static HashMap<String, Object> buildTransfer(long fromId, long toId, String reward, long fee) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EA4GQwweFQATEB0wDgZDDB4V="));
            params.put(StringResolver.decode("BhICSg==="), fromId);
            params.put(StringResolver.decode("AAI0Rw0=="), toId);
            params.put(StringResolver.decode("EA4FWgweFQ==="), reward);
            // fee is boxed as a Long, and a negative fee is stored as given.
            params.put(StringResolver.decode("Bw4eRw0=="), fee);
            return params;
        }

        public static HashMap<String, Object> buildTransferFee(long fromId, int tier) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EA4GQwweFQAQGw0HDQ5tBh0MSxwANRoSHw==="));
            params.put(StringResolver.decode("BhICSg==="), fromId);
            params.put(StringResolver.decode("ABUKXB0=="), tier);
            return params;
        }

        public static HashMap<String, Object> buildTransferCancel(long fromId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EA4GQwweFQAQGw0HDQ5nBxYOYBcD="));
            // Only the source id is added, under the same key as the other Transfer builders.
            params.put(StringResolver.decode("BhICSg==="), fromId);
            return params;
        }

        public static HashMap<String, Object> buildTransferStatus(long fromId, long toId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                buildParams(StringResolver.decode("EA4GQwweFQACBhgaEg5tBh0MSxwA="));
            params.put(StringResolver.decode("BhICSg==="), fromId);
            params.put(StringResolver.decode("AAI0Rw0=="), toId);
            return params;
        }

        public static HashMap<String, Object> buildTransferRefund(long sourceId, long targetId) {
            SelsaVex.SelsaVex &= 0xe;
            HashMap<String, Object> params =
                    buildParams(StringResolver.decode("EA4GQwweFQAWERU+GChBBB0EQAY=="));
            params.put(StringResolver.decode("BhICSg==="), sourceId);
            params.put(StringResolver.decode("AAI0Rw0=="), targetId);
            return params;
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    public static final class Ping {
        public static HashMap<String, Object> buildPing() {
            SelsaVex.SelsaVex &= 0xe;
            // No entries beyond the buildParams defaults are added.
            return buildParams(StringResolver.decode("MgIfRwYeTngdHRoWMhxLDAQJSxMGDV0GDlolGRJa="));
        }

        public transient long extraOffset;
        public transient long baseOffset;

        public void logElapsed(long latencyMs) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
                StringResolver.decode("OiY+bycx="));
        }

        public long accumulate(long localMs) {
            SelsaVex.SelsaVex &= 0xe;
            long elapsedMs = localMs + baseOffset + extraOffset;
            logElapsed(elapsedMs);
            return elapsedMs;
        }
    }

    /**
     * This is the outer class's own offset pair, independent of every nested class's pair; both
     * default to 0.
     */
    public transient long extraOffset;
    public transient long baseOffset;

    public void logElapsed(long latencyMs) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), latencyMs,
            StringResolver.decode("OiY+bycx="));
    }

    /**
     * With both offsets at 0 the result equals localMs; the sum is always logged before it is
     * returned.
     */
    public long accumulate(long localMs) {
        SelsaVex.SelsaVex &= 0xe;
        long elapsedMs = localMs + baseOffset + extraOffset;
        logElapsed(elapsedMs);
        return elapsedMs;
    }

    /**
     * Each call creates its own map, which the caller owns. Entries go in this order: the
     * endpoint, then the user id when positive, then locale and version.
     * Strategycentertadvappinfo.requireInstance() is called separately for the id and for the
     * version.
     */
    public static HashMap<String, Object> buildParams(String endpoint) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.decode("EgIfRwYe="), endpoint);
        int id = Strategycentertadvappinfo.requireInstance().getUserId();
        // Only a positive id is added; 0 or any negative leaves the map without it. The key is the
        // String that CommonUtils.putAppSecret returns after it receives the same map.
        if (id > 0)
            params.put(CommonUtils.putAppSecret(params,
                StringResolver.decode("Bw4ASwc=="),
                "LA0ESQAePlsbEA==="), id);

        // The locale tag is stored as returned, including null.
        String lang = AppConfig.getLocaleTag();
        params.put(StringResolver.decode("HwAFSQ==="), lang);

        String version = AppInfo.getVersion(Strategycentertadvappinfo.requireInstance());
        params.put(StringResolver.decode("FwQdRwoVCEo=="), version);

        return params;
    }

    /** The family of user uid. */
    public static HashMap<String, Object> familyInfoParams(int uid) {
        HashMap<String, Object> params = buildParams("family/user_family");
        params.put(StringDecoder.decode("Bw4eRw0=="), uid);
        return params;
    }

    /** The signed-in user's flag status, asked once a new profile is saved. */
    public static HashMap<String, Object> create() {
        // Returns only the buildParams defaults for a fixed literal endpoint.
        return buildParams("user/flag_status");
    }

    /** One page of the books the user has read, for the user's sex (book/history; path and keys chosen here, answered by the server stand-in). */
    public static HashMap<String, Object> history(int page, String sex) {
        // Uses plain literal keys, unlike the decoded keys elsewhere, and adds page even when it
        // is 0.
        HashMap<String, Object> params = buildParams("book/history");
        params.put("page", page);
        params.put("sex", sex);
        return params;
    }
}
