/*
 * Static pass-throughs to the platform: createFromXml builds a drawable from the parser's current
 * element, and inflateDrawable fills an existing drawable from XML using the given theme.
 * getChangingConfigurations returns a TypedArray's configuration-change mask. Parser and IO
 * exceptions propagate unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableXmlUtils {
	public static Drawable createFromXml(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
			throws IOException, XmlPullParserException {
		return Drawable.createFromXmlInner(resources, parser, attrs, theme);
	}

	public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
			throws IOException, XmlPullParserException {
		drawable.inflate(resources, parser, attrs, theme);
	}

	public static int getChangingConfigurations(TypedArray typedArray) {
		return typedArray.getChangingConfigurations();
	}
}
