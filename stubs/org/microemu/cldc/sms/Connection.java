// Stand-in for the phone's "sms://" protocol (JSR 120) in MicroEmulator:
// a plain outbox that appends each sent message to a file and prints it.
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private String number = "";

    public Connection() {
    }

    public javax.microedition.io.Connection open(String name) throws IOException {
        String prefix = "sms://";
        number = name.startsWith(prefix) ? name.substring(prefix.length()) : name;
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        String text = (msg instanceof Text) ? ((Text) msg).text : null;
        if (text == null) {
            text = "";
        }
        String file = System.getProperty("sms.outbox", "sms-outbox.txt");
        Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
        try {
            out.write(number + "\t" + text + "\n");
        } finally {
            out.close();
        }
        System.out.println("SMS to " + number + ": " + text);
    }

    public void close() {
    }

    static class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
