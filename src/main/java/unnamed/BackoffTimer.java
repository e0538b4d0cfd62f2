package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class BackoffTimer implements Serializable {
	/**
	 * These names are the keys Gson reads and writes. Renaming them makes data stored under the
	 * old keys unreadable.
	 */
	@SerializedName("BAAHQg===") private KeyConfig.Entry sessionKey;
	@SerializedName("AAgfSw===") private KeyConfig.Entry refreshKey;
	@SerializedName("EQ4ZSgwC=") private KeyConfig.Entry authKey;
	@SerializedName("EAkKRxs==") private KeyConfig.Entry userKey;

	/**
	 * Transient fields are left out of Java serialization and, by default, out of Gson.
	 */
	public transient long baseDelay = 300;
	public transient long maxDelay = 400;

	/**
	 * With the defaults, nextDelay(100) returns 300 + 400 + 100 = 800.
	 */
	public long nextDelay(long x) {
		SelsaVex.SelsaVex &= 0xe;
		long total = baseDelay + maxDelay + x;
		logDelay(total);
		return total;
	}

	public void logDelay(long total) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringResolver.decode("OiY+bycx=");
		LogHelper.log("IyAsayQRE0VP=", new StringBuilder(), total, tag);
	}

	public KeyConfig.Entry getAuthKey() {
		SelsaVex.SelsaVex &= 0xe;
		return authKey;
	}

	public KeyConfig.Entry getUserKey() {
		SelsaVex.SelsaVex &= 0xe;
		return userKey;
	}

	public KeyConfig.Entry getRefreshKey() {
		SelsaVex.SelsaVex &= 0xe;
		return refreshKey;
	}

	public KeyConfig.Entry getSessionKey() {
		SelsaVex.SelsaVex &= 0xe;
		return sessionKey;
	}
}
