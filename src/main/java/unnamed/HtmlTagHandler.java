package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An Html tag handler that sees tags with their attributes. At the first tag Html leaves to it, it
 * puts itself between the parser and Html's own content handler; from then on every opening and
 * closing tag is offered to handleTag(opening, tag, output, attributes), and a tag it does not
 * take goes on to Html as before. This base takes none, so Html renders the text as usual.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    private ContentHandler original;
    private Editable output;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (original == null) {
            this.output = output;
            original = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    /** Returns true when the tag was taken here, so Html does not handle it too. */
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        return false;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (!handleTag(true, localName, output, atts)) {
            original.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (!handleTag(false, localName, output, (Attributes) null)) {
            original.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        original.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        original.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        original.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        original.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        original.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        original.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        original.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        original.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        original.skippedEntity(name);
    }
}
