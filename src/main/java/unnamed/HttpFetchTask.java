/*
 * Runs one HTTP GET-style fetch on whatever thread calls run and reports the outcome once to
 * callback's listener, posted through the owner's service scheduler. The constructor checks that
 * key, url and callback are present. run calls ensureReady, opens the connection, reads the
 * status, headers and full body, then reports them. If an IOException occurs, run reports that
 * exception with no body. The finished flag keeps the finally block from sending a second report
 * after a successful one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {

	public final NonSupportedFeature owner;
	public final URL url;
	public final ServiceHolder2 callback;
	public final String key;

	public HttpFetchTask(NonSupportedFeature owner, String key, URL url, byte[] postBody,
			Map headers, ServiceHolder2 callback) {
		this.owner = owner;

		Preconditions2.checkNotEmpty(key);
		Preconditions2.checkNotNull(url);
		Preconditions2.checkNotNull(callback);

		this.url = url;
		this.callback = callback;
		this.key = key;
	}

	private void notifyResult(int responseCode, Exception exception, byte[] body, Map headers) {
		// The listener is called through the scheduler's post rather than directly on the thread
		// executing run.
		owner.service.getScheduler().post(() -> callback.listener.onResult(key, responseCode, exception, body, headers));
	}

	@Override
	public final void run() {

		owner.ensureReady();

		var connection = (HttpURLConnection) null;
		var exception = (IOException) null;
		// set once the body has been read, so the result is reported only once
		var finished = false;

		var responseCode = 0;
		var headers = (Map<String, List<String>>) null;

		try {

			URLConnection urlConnection = url.openConnection();
			// A URL with a non-HTTP scheme yields another URLConnection type. Throwing here sends
			// it down the IOException path, so the listener gets response code 0 and the
			// exception.
			if (!(urlConnection instanceof HttpURLConnection)) {
				throw new IOException("Failed to obtain HTTP connection");
			}

			connection = (HttpURLConnection) urlConnection;
			connection.setDefaultUseCaches(false);

			owner.service.getConfig();
			// 此 URLConnection 的连接超时值（单位：毫秒）
			connection.setConnectTimeout(60000);
			owner.service.getConfig();
			// 从打开的连接读取时，要使用的超时值
			connection.setReadTimeout(61000);

			// 禁用 HTTP 重定向
			connection.setInstanceFollowRedirects(false);

			connection.setDoInput(true);

			// This sends the request and waits for the status line. If it throws, responseCode
			// stays 0 in the report.
			responseCode = connection.getResponseCode();

			var body = (byte[]) null;
			var inputStream = (InputStream) null;

			try {
				headers = connection.getHeaderFields();

				var outputStream = new ByteArrayOutputStream();
				// For an error status, getInputStream throws IOException after responseCode and
				// headers are set. A 404, for example, reports code 404, the exception, a null
				// body and the headers.
				inputStream = connection.getInputStream();
				var buffer = new byte[1024];
				while (true) {
					var byteCount = inputStream.read(buffer);
					// With a 1024-byte buffer, read returns 0 only for an empty buffer, so in
					// practice the loop ends at -1, end of stream.
					if (byteCount <= 0)
						break;

					outputStream.write(buffer, 0, byteCount);
				}

				body = outputStream.toByteArray();
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}

			finished = true;
			connection.disconnect();

			notifyResult(responseCode, null, body, headers);
		} catch (IOException exception2) {
			exception = exception2;
		} finally {
			// Reached on an IOException, or on a runtime exception before the body was read. The
			// runtime case reports with both exception and body null.
			if (!finished) {
				if (connection != null) {
					connection.disconnect();
				}

				if (exception != null) {
					notifyResult(responseCode, exception, null, headers);
				} else {
					notifyResult(responseCode, null, null, headers);
				}
			}
		}
	}
}
