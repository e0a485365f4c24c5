package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class AdResponseParser extends DefaultHandler {
    private AdParser owner;

    AdResponseParser(AdParser owner) {
        this.owner = owner;
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        System.out.println("no error till here In parseTheString()" + qName);
        if (qName.equals("Src") || qName.equals("src")) {
            owner.inSrc = true;
        } else if (qName.equals("Link") || qName.equals("link")) {
            owner.inLink = true;
        } else if (qName.equals("Error") || qName.equals("error")) {
            owner.inError = true;
        } else if (qName.equals("Id") || qName.equals("id")) {
            owner.inId = true;
        }
    }
    
    public final void characters(char[] ch, int start, int length) {
        System.out.println("no error till here---------in  characters()----");
        String str;
        if (owner.inSrc) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.inSrc = false;
        } else if (owner.inLink) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.inLink = false;
        } else if (owner.inError) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.inError = false;
        } else if (owner.inId) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.inId = false;
        }
    }
}
