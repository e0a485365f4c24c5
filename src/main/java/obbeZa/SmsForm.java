package obbeZa;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Form that sends an invitation SMS on its own thread and reports the result in an alert.
 */
final class SmsForm implements Runnable, CommandListener {
	Form form;
	private TextField phoneField;
	private Alert alert;
	private MainScreen engine;
	private Command sendCommand;
	private Command backCommand;
	// typing this code shows the build info instead of sending an sms
    private String secretCode ="000111000";
   private String messageText="";
    /**
     * Reads config values 0, 2, 3 and 38, so configValues must hold at least 39 entries.
     */
    private static String buildInfo()
    {    
    	   String buildInfo ;
    	       buildInfo = "DUC: "+ConfigLoader.configValues[ConfigLoader.DUC_INDEX]+" ";
    	       buildInfo += "\n"+"Version : "+ConfigLoader.configValues[ConfigLoader.VERSION_NUMBER_INDEX]+" ";
    	       buildInfo += "\n"+"Build : "+ConfigLoader.configValues[ConfigLoader.BUILD_NUMBER_INDEX]+" ";
    	       buildInfo += "\n"+"Offset : "+ConfigLoader.configValues[ConfigLoader.OFFSET_VALUE_INDEX]+" ";
    
    return buildInfo;
    
    }

	public SmsForm(MainScreen engine) {
		// constructor for initializing some variable
		this.engine = engine;
		// The message text is fixed here, using URL value 60 from the config.
		messageText = "Hey,Checkout this Cool Mobile Software for Free! Download from : "+ this.engine.buildRequestUrl(ConfigLoader.urlValues[ConfigLoader.SMS_URL_VALUE_INDEX])+" Enjoy!";
		form = new Form("SMS");
		// Up to 15 characters. NUMERIC input cannot type '+', but isValidNumber still accepts one.
		phoneField = new TextField("Phone number", "", 15, TextField.NUMERIC);
		form.append(phoneField);
		form.append(messageText);
		sendCommand = new Command("Send", Command.OK, 1);
		form.addCommand(sendCommand);
		backCommand = new Command("Back", Command.EXIT, 1);
		form.addCommand(backCommand);
		form.setCommandListener(this);
	}

	private boolean sendSms(String number) {
		  boolean success = true;
		MessageConnection smsconn = null;
		try {
			String address = "sms://" + number;
			smsconn = (MessageConnection) Connector.open(address);
			TextMessage txtmessage = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
			txtmessage.setPayloadText(messageText);
			smsconn.send(txtmessage);
			
		} catch (SecurityException se) {
			success = false;
		} catch (Exception ee) {
			success = false;
		} finally {
			try {
				if (smsconn != null) smsconn.close();
			} catch (Exception e) { }
		}
		// The field is cleared whether or not sending succeeded.
		phoneField.setString(""); 
		return success;
	}

	private void showAlert(String msg_text) {
		alert = new Alert("", msg_text, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		// Because this form is the listener, dismissing the alert reaches the DISMISS_COMMAND
		// branch, which shows the form again.
		alert.setCommandListener(this);
		MainScreen.display.setCurrent(alert);
		
	}

	/**
	 * Accepts an optional leading '+' followed only by digits. "+4412" passes, "12-3" fails, ""
	 * fails, and "+" alone passes.
	 */
	private static boolean isValidNumber(String s) {
		char[] chArray = s.toCharArray();
		if (chArray.length == 0)
			return false;
		int i = 0;
		if (chArray[0] == '+')
			i = 1;
		for (int j = i; j < chArray.length; j++)
			if (!Character.isDigit(chArray[j]))
				return false;
		return true;
	}

	public final void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
		if (c == backCommand) {
			MainScreen.display.setCurrent(MainScreen.currentList);
			}
		if (c == sendCommand) {
			String phoneNum = phoneField.getString();
			System.out.print("number = "+phoneNum + "IsValid = " + isValidNumber(phoneNum));
			/**
			 * Get buildinfo command check
			 */
			if(phoneNum.equals(secretCode)){
				alert = new Alert("", buildInfo(), null, AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				alert.setCommandListener(this);
				MainScreen.display.setCurrent(alert);
				return;
			}
			/**
			 * end of buildinf command check
			 */
			if (isValidNumber(phoneField.getString())) {
				// Opening and sending can block or raise a permission prompt, so this work stays
				// off the event thread.
				new Thread(this).start();
				return;
			}
			alert = new Alert("", "Invalid Number", null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			alert.setCommandListener(this);
			MainScreen.display.setCurrent(alert);
		}
		if (c == Alert.DISMISS_COMMAND) {
			phoneField.setString("");
			MainScreen.display.setCurrent(form);
		}
	}

	
	public final void run() {
	// The number is read when the thread starts, so edits made before that point are what get
	// used.
	if (!sendSms(phoneField.getString())) {
		showAlert("Message sending failed..");
		return;
	}
	showAlert("Message sent successfully...");
	}
}
