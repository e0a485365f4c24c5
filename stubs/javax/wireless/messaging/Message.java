// Stand-in for the JSR 120 (Wireless Messaging API) Message interface;
// only what the app uses.
package javax.wireless.messaging;

public interface Message {
}
