package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import obbeZa.RecordStorage;

final class AdFetcher implements CommandListener {

    private AdController controller;
    private String imei;
    private String adUrl;
    private Random random;
    private String userAgent;
    private boolean useUserAgent;
    private int retryState;    // 0 not yet retried; 1 retried once; -1 retried again
    private int responseState; // 0 not checked yet; 1 done; -1 reading the response code failed
    
    private Command okCommand;
    
    private RecordStorage imeiStore;
    
    public AdFetcher(AdController controller) {
        this.controller = controller;
        userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
        imei = "358584031043848";
        adUrl = "http://www.adserver.example/MAPS/Advert.aspx?Duc=" + AdController.duc + "&AppId="
                + AdController.appId + "&W=350&H=100&TotAds=2&IMEI=";
        
        random = new Random();
        
        useUserAgent = true;
        retryState = 0;
        responseState = 0;
        
        imeiStore = new RecordStorage(null, "imAddImei");
        if (!imeiStore.loadString().equals("Error")) {
            imei = imeiStore.loadString();
        } else {
            imei = "" + new Date().getTime();
            imeiStore.saveString(imei);
        }
        
        imei = padImei(false, imei);
        adUrl = adUrl + imei;
    }
    
    private static String padImei(boolean doPad, String number) {
        String changeStr = new String(number);
        int i = changeStr.length();
        char[] chr = changeStr.toCharArray();
        int padSize = 15 - i; // 15 digits minus the current length
        padSize <<= 1;
        for (int j = 0; j < padSize && j <= (chr.length - 1); j++) {
            if ((j % 2) != 0) {
                changeStr = changeStr + chr[j];
            }
        }
        if (changeStr.length()<15){
            for (int j = 0; j < (15-changeStr.length()); j++) {
            changeStr = changeStr + "0";
            }
            return changeStr;
        }
        return changeStr;
    }
    
    final void loadAds() {
        try {
            String response = getDataFromUrl(adUrl);
            if (responseState == -1) {
                if (response.equals("<h1>Bad Request (Invalid Header Name)</h1>")) {
                    useUserAgent = false;
                    if (retryState == 1) {
                        response = getDataFromUrl(adUrl);
                        retryState = -1;
                        
                    }
                }
                responseState = 1;
            }
            if (response.equals("Nodata")) {
                showAddNote("Unable to Connect, Please Check your Connection Settings");
                return;
            } else if (response.startsWith("<Ads>")) {
                System.out.println("-11->>>>>>>>-RESPONSE---" + response);
                response = response.replace('?', '*').replace('&', '|');
                System.out.println("-22->>>>>>>>-RESPONSE---" + response);
                controller.startParser(response);
                AdController.parser.parse();
            } else if (response.startsWith("<Ads>")) {
                return;
            } else {
                int from = 1;
                int to = 0;
                int range = from - to;
                int chosen = to + (Math.abs(random.nextInt()) % range);
                int za = 0;

                if (za == 0) {
                    chosen = za;
                    AdController.topAdImage = AdController.topSourceImage;
                    AdController.bottomAdImage = AdController.bottomSourceImage;
                } else {
                    AdController.topAdImage = AdController.bottomSourceImage;
                    AdController.bottomAdImage = AdController.topSourceImage;
                }
                AdController.topTargetUrl = AdController.defaultUrl;
                AdController.bottomTargetUrl = AdController.defaultUrl;
            }
        } catch (NullPointerException npe) {
            showAlert("NullPointerException in getStream", npe.toString());
        } catch (Exception e) {
            showAlert("Exception in getStream", e.toString());
        }
    }
    
    public final void showAlert(String title, String sdata) {
        try {
            String messageText;
            if (sdata == null) {
                messageText = "serVer Responce is Null";
            } else {
                messageText = sdata;
            }
            Alert alert = new Alert(title, messageText, null, AlertType.CONFIRMATION);
            alert.setTimeout(2000);
            alert.addCommand(Alert.DISMISS_COMMAND);
            controller.display.setCurrent(alert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            AdController.exitApp();
        }
    }
    
    private void showAddNote(String s) {
        try {
            Form form = new Form("Note");
            okCommand = new Command("Ok", Command.OK, 5);
            form.addCommand(okCommand);
            form.append(s);
            form.setCommandListener(this);
            controller.display.setCurrent(form);
        } catch (Exception e) {
            System.out.println("Exception in  showAddNote= " + e);
        }
    }
    
    private String getDataFromUrl(String url) {
        try {
            System.out.println("getDataFromUrl =  " + url);
            InputStream iStrm = null;
            StringBuffer buffer = new StringBuffer();
            HttpConnection hConn = null;
            try {
                hConn = (HttpConnection) Connector.open(url);
            } catch (Exception e) {
                return "Nodata";
            }
            int responseCode = 0;
            try {
                try {
                    String uP = System.getProperty("microedition.platform");
                    String uCp = System.getProperty("microedition.profiles");
                    String uCl = System.getProperty("microedition.configuration");
                    userAgent = uP + ";Profile/" + uCp + " Configuration/" + uCl;
                } catch (Exception e) {
                    userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
                }
                if (useUserAgent) {
                    hConn.setRequestProperty("User-Agent", userAgent);
                }
                try {
                    if (responseState == 0) {
                        responseCode = hConn.getResponseCode();
                    }
                } catch (Exception e) {
                    responseState = -1;
                }
                if (responseCode == HttpConnection.HTTP_BAD_REQUEST) {
                    useUserAgent = false;
                    if (retryState == 0) {
                        retryState = 1;
                        hConn.close();
                        return getDataFromUrl(adUrl);
                    }
                } else if (responseCode == HttpConnection.HTTP_OK) {
                    responseState = 1;
                }
            } catch (Exception ioe) {
                if (hConn != null) {
                    hConn.close();
                }
                return "Nodata";
            }
            try {
                iStrm = hConn.openInputStream();
            } catch (IOException ioe) {
                if (hConn != null) {
                    hConn.close();
                }
                return "Nodata";
            }
            long contentLength = hConn.getLength();
            int ch;
            try {
                if (contentLength != -1) {
                    for (int i = 0; i < contentLength; i++) {
                        ch = iStrm.read();
                        if (ch != -1) {
                            buffer.append((char) ch);
                        }
                    }
                } else {
                    while (((ch = iStrm.read()) != -1)) {
                        iStrm.available();
                        buffer.append((char) ch);
                    }
                }
            } finally {
                iStrm.close();
                hConn.close();
            }
            return buffer.toString();
        } catch (ConnectionNotFoundException CNFe) {
            return "Nodata";
        } catch (SecurityException SecExpt) {
            return "Nodata";
        } catch (IOException io) {
            return "Nodata *";
        } catch (Exception e) {
            return "Nodata";
        }
    }
}
