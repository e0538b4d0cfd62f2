package unnamed;

import android.os.SystemClock;

import java.util.List;

/**
 * The timed configuration the server hands ConfigRefresher: the refresh schedule and the entries
 * for the gift box, the charge tip, the popup and the pay rule.
 */
public class TimedConfig {
    public Schedule schedule;
    /** The ids of the schedules already run; ConfigRefresher adds to it. */
    public List<Integer> scheduleIds;
    public ConfigExpiry giftBox;
    public ConfigExpiry chargeInfo;
    public ConfigExpiry popupConfig;
    public ConfigExpiry expiry;
    /** The pay rule's pages and dialogs by data type, and the least time between two fee dialogs. */
    public List<Integer> pageTypes;
    public List<Integer> dialogTypes;
    public long intervalLimit;

    public Schedule getSchedule() {
        return schedule;
    }

    public ConfigExpiry getGiftBox() {
        return giftBox;
    }

    public ConfigExpiry getChargeInfo() {
        return chargeInfo;
    }

    public ConfigExpiry getPopupConfig() {
        return popupConfig;
    }

    /** When the configuration is fetched again: every intervalSeconds, until expireAt. */
    public static class Schedule {
        public int id;
        public int intervalSeconds;
        public transient long expireAt;

        public int getId() {
            return id;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }

        /** Milliseconds left until expireAt (on the elapsedRealtime clock); 0 or less once passed. */
        public long getRemainingTime() {
            return expireAt - SystemClock.elapsedRealtime();
        }
    }

    /** One configured entry: its type and status, a code and a text, and its timing. */
    public static class ConfigExpiry {
        public int type;
        public int status;
        public int code;
        public String text;
        public int duration;
        public long endTime;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public int getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
