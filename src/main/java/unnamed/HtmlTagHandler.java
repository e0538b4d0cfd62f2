package unnamed;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Styles one kind of tag while Html parses: told of each opening (with its attributes) and
 * closing tag; returns true when it took the tag, so the parser's own handling is skipped.
 */
public interface HtmlTagHandler {
    boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
}
