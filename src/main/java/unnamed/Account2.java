package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * One server account (environment) that the app logs in to, as the account request returns it and
 * as GiftPrefs keeps it: its id and keys, and the hosts and paths that AppConfig builds the
 * endpoints from.
 */
public class Account2 {

    public String accountId;
    public String label;
    public long startTime;
    public String rootDir;
    public String appKey;
    public String appId;
    public String deviceId;
    public String userToken;
    public String extraKey;
    public String currentAppKey;
    public List<String> keys;
    public String bindKey;
    public int chatKey;
    public String alternateTypeName;
    public String defaultTypeName;
    public String reportSource;
    public String serverUrl;
    public String mediaHost;
    public String socketHost;

    /** An account without an id can't be logged in to. */
    public boolean isValid() {
        return !TextUtils.isEmpty(accountId);
    }
}
