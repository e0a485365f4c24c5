// Stand-in for the JSR 120 (Wireless Messaging API) TextMessage interface;
// only what the app uses.
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String data);
}
