package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Factory for creating {@link UriSources.Source} instances backed by {@link Uri}s.
 */
public final class UriSourceFactory {

  /**
   * Creates a new {@link UriSources.Source} for the given {@link Uri}, choosing the
   * implementation by API level.
   *
   * @param context A {@link Context}.
   * @param uri The {@link Uri} to wrap.
   * @return The new instance.
   */
  public static UriSources.Source create(Context context, Uri uri) {
    // The boundary is strict: API levels below 24 get UriSource, and 24 and above get
    // ContentUriSource.
    if (Build.VERSION.SDK_INT < 24) {
      return new UriSources.UriSource(context, uri);
    } else {
      return new UriSources.ContentUriSource(context, uri);
    }
  }

}
