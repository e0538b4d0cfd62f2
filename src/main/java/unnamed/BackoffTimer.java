/*
 * Holds four Gson-serialized GoodsList.Item values behind plain getters, plus two transient delay
 * settings. nextDelay adds both settings to its argument, logs the sum through logDelay and
 * returns it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class BackoffTimer implements Serializable {
	@SerializedName("BAAHQg===") private GoodsList.Item sessionKey;
	@SerializedName("AAgfSw===") private GoodsList.Item refreshKey;
	@SerializedName("EQ4ZSgwC=") private GoodsList.Item authKey;
	@SerializedName("EAkKRxs==") private GoodsList.Item userKey;

	/**
	 * Being transient, these are skipped by serialization, and after Java deserialization they
	 * read 0 because field initializers don't run for a Serializable class.
	 */
	public transient long baseDelay = 300;
	public transient long maxDelay = 400;

	public long nextDelay(long x) {
		SelsaVex.SelsaVex &= 0xe;
		// No cap is applied, so maxDelay is a second addend rather than a limit: with the
		// defaults, nextDelay(100) returns 300 + 400 + 100 = 800.
		long total = baseDelay + maxDelay + x;
		logDelay(total);
		return total;
	}

	public void logDelay(long total) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringResolver.decode("OiY+bycx=");
		LogHelper.log("IyAsayQRE0VP=", new StringBuilder(), total, tag);
	}

	public GoodsList.Item getAuthKey() {
		SelsaVex.SelsaVex &= 0xe;
		return authKey;
	}

	public GoodsList.Item getUserKey() {
		SelsaVex.SelsaVex &= 0xe;
		return userKey;
	}

	public GoodsList.Item getRefreshKey() {
		SelsaVex.SelsaVex &= 0xe;
		return refreshKey;
	}

	public GoodsList.Item getSessionKey() {
		SelsaVex.SelsaVex &= 0xe;
		return sessionKey;
	}
}
