// Stand-in for the JSR 120 (Wireless Messaging API) MessageConnection interface;
// only what the app uses.
package javax.wireless.messaging;

import java.io.IOException;

public interface MessageConnection extends javax.microedition.io.Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
