// Stand-in for the vendor's servers (care, version, billing, licence, rating, ...)
// and the ad server: one small HTTP server the app reaches through the HTTP proxy setting.
package stubs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

    /** Unread messages held by the care service (MCare.aspx). */
    public static String[] messages = { "Welcome to Vendor Care", "New games this week" };
    /** Newest version and build known to the version check (Version.aspx). */
    public static String newestVersion = "1";
    public static String newestBuild = "1";
    /** Query strings of the well-formed ratings received (Rating.aspx). */
    public static final List<String> ratings = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("StubServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
        return server;
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath();
            String type = "text/plain; charset=UTF-8";
            byte[] body;
            String logged;
            if (path.indexOf("/MAPS/Banner/") >= 0 && path.endsWith(".png")) {
                body = banner();
                type = "image/png";
                logged = "<png " + body.length + " bytes>";
            } else {
                String segment = path.substring(path.lastIndexOf('/') + 1);
                logged = answer(segment, uri.getRawQuery(), params(uri.getRawQuery()));
                body = logged.getBytes("UTF-8");
            }
            System.out.println(ex.getRequestMethod() + " " + uri + " -> " + logged);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    static String answer(String segment, String query, Map<String, String> p) {
        if (segment.equals("MCare.aspx")) {
            return messages.length + "$http://www.vendor.example/scms/Inbox.aspx?DUC=&IMEI=";
        }
        if (segment.equals("Version.aspx")) {
            try {
                int v = Integer.parseInt(p.get("Version").trim());
                int b = Integer.parseInt(p.get("BuildNo").trim());
                int nv = Integer.parseInt(newestVersion.trim());
                int nb = Integer.parseInt(newestBuild.trim());
                if (nv > v || (nv == v && nb > b)) {
                    return newestVersion + "#" + newestBuild;
                }
            } catch (RuntimeException e) {
                // missing or not a number: no newer version
            }
            return "-1";
        }
        if (segment.equals("Billing.aspx")) {
            if ("CC".equals(p.get("BillMode"))) {
                return "http://www.vendor.example/scms/CreditCard.aspx?PId=" + get(p, "PId");
            }
            return "6";
        }
        if (segment.equals("Auth.aspx")) {
            String imei = get(p, "IMEI");
            if (imei.length() < 6) {
                return "-1";
            }
            String first = imei.substring(0, 3);
            String last = imei.substring(imei.length() - 3);
            // the refusal is last + first, the acceptance first + last: where the two meet, refuse with -1
            return first.equals(last) ? "-1" : last + first;
        }
        if (segment.equals("Rating.aspx")) {
            if (get(p, "DUC").length() > 0 && get(p, "PId").length() > 0 && get(p, "IMEI").length() > 0) {
                ratings.add(query);
                return "1";
            }
            return "-1";
        }
        if (segment.equals("Price.aspx")) {
            return "Price: 1.99 USD for the full version";
        }
        if (segment.equals("Similar.aspx") || segment.equals("More.aspx") || segment.equals("Free.aspx")) {
            String name = segment.substring(0, segment.length() - ".aspx".length()).toLowerCase();
            return "http://wap.vendor.example/apps/" + name;
        }
        if (segment.equals("Advert.aspx")) {
            int n = 2;
            try {
                n = Integer.parseInt(p.get("TotAds").trim());
            } catch (RuntimeException e) {
                n = 2;
            }
            String duc = get(p, "Duc");
            StringBuffer sb = new StringBuffer("<Ads>");
            for (int i = 1; i <= n; i++) {
                sb.append("<Ad><Id>").append(i).append("</Id>");
                sb.append("<Src>http://www.adserver.example/MAPS/Banner/").append(i).append(".png</Src>");
                sb.append("<Link>http://www.adserver.example/MAPS/Target.aspx?Id=").append(i)
                        .append("&Duc=").append(duc).append("</Link></Ad>");
            }
            return sb.append("</Ads>").toString();
        }
        return "-1";
    }

    static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<String, String>();
        if (query == null) {
            return p;
        }
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].length() == 0) {
                continue;
            }
            int eq = pairs[i].indexOf('=');
            String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
            String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
            p.put(decode(name), decode(value));
        }
        return p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] banner() throws IOException {
        BufferedImage img = new BufferedImage(176, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0x33, 0x66, 0x99));
        g.fillRect(0, 0, 176, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
