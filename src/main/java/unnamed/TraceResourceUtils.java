package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

@SuppressLint("LogConditional")
public final class TraceResourceUtils {

	public static String callerMethodLabel() {
		final StackTraceElement ste = new Throwable().getStackTrace()[1];
		return (".(" + ste.getFileName() + ":" + ste.getLineNumber() + ") " + ste
				.getMethodName() + "()");
	}

	public static String callerLineLabel() {
		final StackTraceElement ste = new Throwable().getStackTrace()[1];
		return (".(" + ste.getFileName() + ":" + ste.getLineNumber() + ")");
	}


	public static String getResourceName(final Context context, final int resourceId) {
		try {
			return (resourceId != View.NO_ID ? context.getResources().getResourceEntryName
					(resourceId) : "UNKNOWN");
		} catch (final Exception e) {
			return "?" + resourceId;
		}
	}


	public static String getViewResourceName(final View view) {
		try {
			return view.getContext().getResources().getResourceEntryName(view.getId());
		} catch (final Exception e) {
			return "UNKNOWN";
		}
	}


	public static String getLayoutResourceName(final MotionLayout ml,
											   final int resourceId) {
		return abbreviateResourceName(ml, resourceId, View.NO_ID);
	}


	public static String abbreviateResourceName(final MotionLayout ml,
												final int resourceId, final int maxCharCount) {
		if (resourceId == View.NO_ID) {
			return "UNDEFINED";
		}

		String s = ml.getContext().getResources().getResourceEntryName(resourceId);

		if (maxCharCount != View.NO_ID) {
			// if name is too long
			if (s.length() > maxCharCount) {
				// remove vowels following other than underscore
				s = s.replaceAll("([^_])[aeiou]+", "$1");
			}

			// if still longer than max
			if (s.length() > maxCharCount) {
				// estimate number of words proxied by underscores
				final int n = s.replaceAll("[^_]", "").length();

				// if have any underscores
				if (n > 0) {
					// generate regex string that drops characters in front of each underscore
					final String cn = CharBuffer.allocate((s.length() - (maxCharCount)) / n).toString()
							.replace('\u0000', '.');
					s = s.replaceAll(cn + "_", "_");
				}
			}
		}
		return s;
	}


	@SuppressWarnings("SameParameterValue")
	public static void logStackTrace(final String tag, final String label,
									  final int limit) {
		String indent = " ";
		String s;
		final StackTraceElement[] e = new Throwable().getStackTrace();
		final int n = Math.min(limit, e.length - 1);
		for (int i = 0; i++ < n; ) {
			s = (".(" + e[i].getFileName() + ":" + e[i].getLineNumber() + ") " + e[i]
					.getMethodName());
			indent = indent + " ";
			Log.v(tag, label + indent + s + indent);
		}
	}
}
