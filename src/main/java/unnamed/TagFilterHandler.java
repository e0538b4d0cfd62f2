package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import selsavex.SelsaVex;

/**
 * Hooks into Html parsing. It takes over the XMLReader's content handler and forwards every SAX
 * event to the original one, except element events that ColorSizeTagHandler consumes.
 */
public final class TagFilterHandler implements ContentHandler, Html.TagHandler {
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    public final ColorSizeTagHandler filter;
    public Editable editable;
    public ContentHandler delegate;

    public TagFilterHandler(int i) {
        filter = new ColorSizeTagHandler(i);
    }

    public TagFilterHandler(int i, int i2) {
        filter = new ColorSizeTagHandler(i, i2);
    }

    public long addDelays(long l) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: 100 gives 400 + 300 + 100 = 800.
        long total = extraDelay + baseDelay + l;
        reportTotal(total);
        return total;
    }

    public void reportTotal(long l) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        TextBuilders.appendValue("IyAsayQRE0VP=", new StringBuilder(), l, s);
    }

    @Override
    public void characters(char[] cArr, int i, int i1) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        // Events only arrive after handleTag has installed this object, and delegate is set before
        // that happens. So the forwarding methods never see a null delegate.
        delegate.characters(cArr, i, i1);
    }

    @Override
    public void endDocument() throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.endDocument();
    }

    @Override
    public void endElement(String str, String str1, String str2) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        if (filter != null) {
            // A true result keeps the end tag from the original handler.
            if (!filter.handleTag(false, str1, editable, (Attributes) null)) {
                delegate.endElement(str, str1, str2);
            }
        }
    }

    @Override
    public void endPrefixMapping(String str) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.endPrefixMapping(str);
    }

    @Override
    public void handleTag(boolean z, String str, Editable editable, XMLReader xMLReader) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the first call swaps handlers, so delegate stays the original handler and never
        // this object. The Editable from that first call serves every later tag.
        if (delegate == null) {
            this.editable = editable;
            delegate = xMLReader.getContentHandler();
            xMLReader.setContentHandler(this);
        }
    }

    @Override
    public void ignorableWhitespace(char[] cArr, int i, int i1) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.ignorableWhitespace(cArr, i, i1);
    }

    @Override
    public void processingInstruction(String str, String str1) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.processingInstruction(str, str1);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String str) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.skippedEntity(str);
    }

    @Override
    public void startDocument() throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.startDocument();
    }

    @Override
    public void startElement(String str, String str1, String str2, Attributes attributes) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        if (filter != null) {
            // A true result keeps the start tag from the original handler.
            if (!filter.handleTag(true, str1, editable, attributes)) {
                delegate.startElement(str, str1, str2, attributes);
            }
        }
    }

    @Override
    public void startPrefixMapping(String str, String str1) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.startPrefixMapping(str, str1);
    }
}
