package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stubs.StubServer;

public class CareTest {
    @Test
    public void careShowsTheUnreadCountTakesRatingsAndLinks() throws Exception {
        toWrapperMenu();
        select("Migital Care");
        waitFor("Unread Message (2)");
        select("Give Ratings");
        waitFor("*****");
        select("****");
        waitFor(" Rating Successfully updated");
        assertEquals(1, StubServer.ratings.size());
        press("Done");
        waitFor("*****");
        press("Back");

        waitFor("Unread Message (2)");
        select("Give Reviews");
        waitForRequest("http://www.vendor.example/scms/Reviews.aspx?");
        waitFor("Hot News");
        select("Hot News");
        waitForRequest("http://www.vendor.example/scms/News.aspx?");
        waitFor("Unread Message (2)");
        select("Unread Message (2)");
        waitForRequest("http://www.vendor.example/scms/Inbox.aspx?");
    }
}
