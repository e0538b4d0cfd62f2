/*
 * Maps a JSON response onto a payload field and a status object. Success and the error text are
 * derived from that status. The two-argument constructor builds a status-only response from a code
 * and a label.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ApiResponse<T> {
	@SerializedName("AQQYXgYeEkstEBgHAA===")
	public T data;

	@SerializedName("AQQYXgYeEkstBw0SFR5d=")
	public ErrorBody status;

	public transient long delayMillis = 300L;
	public transient long intervalMillis = 400L;

	public ApiResponse() {}

	public long computeDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		// Adds both transient defaults to the argument, so with the initial values an input of 100
		// gives 400 + 300 + 100 = 800, which is logged and returned.
		delay = this.intervalMillis + this.delayMillis + delay;
		logDelay(delay);
		return delay;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		Logger4.logValue(
				"IyAsayQRE0VP=",
				new StringBuilder(), delay,
				StringResolver.decode("OiY+bycx="));
	}

	public int getStatusCode() {
		SelsaVex.SelsaVex &= 0xe;
		ErrorBody status = this.status;
		return status == null ? 0 : status.retryCount;
	}

	public String getErrorMessage() {
		SelsaVex.SelsaVex &= 0xe;
		ErrorBody status = this.status;
		if (status == null)
			return ResourceUtils.getString(R.string.iguana_unknown_error);
		return status.label;
	}

	public T getData() {
		SelsaVex.SelsaVex &= 0xe;
		return data;
	}

	public boolean isSuccess() {
		SelsaVex.SelsaVex &= 0xe;
		// 成功标志为状态码为0
		ErrorBody status = this.status;
		// A missing status also counts as success, which matches getStatusCode reporting 0 when
		// status is null.
		return status == null || status.retryCount == 0;
	}

	public ApiResponse(int code, String label) {
		status = new ErrorBody();
		status.retryCount = code;
		status.label = label;
	}

}
