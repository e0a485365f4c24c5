package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AdsRetryTest {
    static final AtomicInteger adRequests = new AtomicInteger();
    /** The ad requests up to this count are answered 400 Bad Request. */
    static volatile int badAnswers = Integer.MAX_VALUE;

    @Test
    public void aBadRequestIsRetriedOnceAndTheRetrysAdsAreShown() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                String path = ex.getRequestURI().getPath();
                int status = 200;
                byte[] body = "-1".getBytes();
                if (path.endsWith(".png")) {
                    body = Files.readAllBytes(Paths.get("src/main/resources/staticAddTop.png"));
                } else if (path.endsWith("Advert.aspx")) {
                    status = adRequests.incrementAndGet() <= badAnswers ? 400 : 200;
                    body = (status == 400 ? "Bad Request" : "<Ads><Ad><Id>7</Id><Src>http://www.adserver.example/MAPS/Banner/7.png</Src>"
                            + "<Link>http://www.adserver.example/7</Link></Ad><Ad><Id>8</Id>"
                            + "<Src>http://www.adserver.example/MAPS/Banner/8.png</Src><Link>http://www.adserver.example/8</Link></Ad></Ads>").getBytes();
                }
                ex.sendResponseHeaders(status, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

        // a server that keeps answering 400: asked once more, then the note
        toConnectPrompt(false);
        press("No");
        waitFor("Unable to Connect, Please Check your Connection Settings");
        assertEquals(2, adRequests.get());

        // 400, then the ads: the retry's ads are the ones parsed
        Field retryState = AdFetcher.class.getDeclaredField("retryState");
        retryState.setAccessible(true);
        retryState.setInt(AdController.fetcher, 0);
        badAnswers = 3;
        AdController.refreshAds();
        assertEquals(4, adRequests.get());
        assertEquals("7", AdParser.topAdText);
        assertEquals("8", AdParser.bottomAdText);
        server.stop(0);
    }
}
