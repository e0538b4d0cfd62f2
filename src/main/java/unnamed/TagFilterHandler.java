/*
 * Hooks into an HTML parse as an Html.TagHandler: on its first handleTag call it makes itself the
 * XMLReader's ContentHandler, keeping the previous handler and the output Editable. From then on
 * every SAX event passes through it. Element starts and ends go first to a ColorSizeTagHandler and
 * reach the previous handler only when that filter returns false, while all other events are
 * forwarded unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import selsavex.SelsaVex;

public final class TagFilterHandler implements ContentHandler, Html.TagHandler {
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Set by each constructor, from the color alone or from the color with a font size in dip.
     */
    public final ColorSizeTagHandler filter;
    public Editable editable;
    /**
     * Null until the first handleTag call; a ContentHandler method reached before that throws
     * NullPointerException.
     */
    public ContentHandler delegate;

    public TagFilterHandler(int color) {
        filter = new ColorSizeTagHandler(color);
    }

    public TagFilterHandler(int color, int fontSizeDip) {
        filter = new ColorSizeTagHandler(color, fontSizeDip);
    }

    public long addDelays(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + base;
        reportTotal(total);
        return total;
    }

    public void reportTotal(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        TextBuilders.appendValue("IyAsayQRE0VP=", new StringBuilder(), total, s);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        if (filter != null) {
            // End tags carry no attributes, so the filter receives null for them.
            if (!filter.handleTag(false, localName, editable, (Attributes) null)) {
                delegate.endElement(uri, localName, qName);
            }
        }
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.endPrefixMapping(prefix);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the first call installs this object; later calls, even with a different Editable or
        // reader, change nothing.
        if (delegate == null) {
            this.editable = output;
            // Read before setContentHandler replaces it; otherwise delegate would point back at
            // this object.
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        if (filter != null) {
            // A true result means the filter handled the tag, so the previous handler never sees
            // it.
            if (!filter.handleTag(true, localName, editable, attributes)) {
                delegate.startElement(uri, localName, qName, attributes);
            }
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        SelsaVex.SelsaVex &= 0xe;
        delegate.startPrefixMapping(prefix, uri);
    }
}
