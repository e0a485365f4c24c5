package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.xml.parsers.SAXParserFactory;

public final class AdParser {
    public static String topAdText = "0";
    public static String bottomAdText = "0";
    boolean inSrc;
    boolean inLink;
    boolean inError;
    boolean inId;
    private boolean sawError;
    private String xml;
    private Vector entries = new Vector();

    public AdParser(String xml, AdFetcher fetcher, AdController controller) {
        this.xml = xml;
    }

    // the values of Id, Src, Link and Error, in the order of the answer
    static void addEntry(AdParser owner, String value) {
        if (owner.inError) {
            owner.sawError = true;
        }
        owner.entries.addElement(value.trim());
    }

    public final void parse() throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()),
                new AdResponseParser(this));
        if (sawError || entries.size() < 6) {
            return;
        }
        // the answer came with '?' as '*' and '&' as '|'
        AdController.topAdImage = loadImage(entry(1));
        AdController.topTargetUrl = entry(2);
        topAdText = entry(0);
        AdController.bottomAdImage = loadImage(entry(4));
        AdController.bottomTargetUrl = entry(5);
        bottomAdText = entry(3);
    }

    private String entry(int i) {
        return ((String) entries.elementAt(i)).replace('*', '?').replace('|', '&');
    }

    private static Image loadImage(String url) throws Exception {
        HttpConnection connection = (HttpConnection) Connector.open(url);
        InputStream in = null;
        try {
            in = connection.openInputStream();
            return Image.createImage(in);
        } finally {
            if (in != null) {
                in.close();
            }
            connection.close();
        }
    }
}
