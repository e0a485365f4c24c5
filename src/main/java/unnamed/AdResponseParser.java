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
            owner.sawUrl = true;
        } else if (qName.equals("Link") || qName.equals("link")) {
            owner.sawText = true;
        } else if (qName.equals("Error") || qName.equals("error")) {
            owner.sawBottom = true;
        } else if (qName.equals("Id") || qName.equals("id")) {
            owner.sawTop = true;
        }
    }
    
    public final void characters(char[] ch, int start, int length) {
        System.out.println("no error till here---------in  characters()----");
        String str;
        if (owner.sawUrl) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.sawUrl = false;
        } else if (owner.sawText) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.sawText = false;
        } else if (owner.sawBottom) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.sawBottom = false;
        } else if (owner.sawTop) {
            str = new String(ch, start, length);
            AdParser.addEntry(owner,str);
            owner.sawTop = false;
        }
    }
}
