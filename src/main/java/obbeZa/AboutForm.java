package obbeZa;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

/**
 * Shows the About menu list and its three text forms, and opens the two vendor links. It listens
 * for screen commands and for item commands on the links.
 */
final class AboutForm implements CommandListener,ItemCommandListener{
   public String[] items;  
   public static List menuList;
   
   /**
    * 1 means the menu list is on screen, and 2, 3 and 4 mean the product, company and license
    * forms are. Back uses this to choose between the menu and the previous screen.
    */
   private int menuState = 1;
      
   private Image logo; 
   private String websiteUrl = "http://www.vendor-net.example" ;
   private String mobileUrl = "http://www.vendor.example/scms/wap/index.aspx?DUC=S203" ;
   private StringItem mobileSiteItem;
   private StringItem websiteItem;
   private EngineMidlet midlet;
   private Form form;
   public static Displayable previous ;
   private String productText="";
   private String companyText=" ";
   private String licenseText="Error";
   
   
   private Command backCommand;
   private Command openCommand;
   
   
   private void buildMenu(){
   
   // menuList is static and is rebuilt on every call. Each call also replaces backCommand and
   // openCommand, so commands from an earlier list no longer match in commandAction.
   menuList = new List(MainScreen.appName, Choice.IMPLICIT, MainScreen.aboutItems , MainScreen.aboutIcons);
   backCommand = new Command("Back", Command.BACK, 0);
   // Both commands are of type BACK, so commandAction tells them apart by reference, not by type.
   openCommand = new Command("Select", Command.BACK, 1);
   menuList.addCommand(backCommand); 
   menuList.addCommand(openCommand);
   menuList.setCommandListener(this);
   }
   
   public AboutForm(EngineMidlet midlet, Displayable previous)
   {	Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	   try {	
	   this.midlet = midlet;
	   AboutForm.previous = previous;
	   logo = Image.createImage("/obbeZa/DLL_icons/about_icon/migitallogo.png");
		} catch (Exception e) {
			System.out.println("Exception in about = "+e);
		}
	   
	}
	
   /**
    * The menu is built only here, so this must run before the list is shown. If a config lookup
    * throws, the texts keep their defaults "" and " ", and the menu is still built.
    */
   public final void loadMenuText(){
	   try {
			productText = ConfigLoader.configValues[ConfigLoader.APP_NAME_INDEX]+" "+ConfigLoader.configValues[ConfigLoader.PRODUCT_INFO_INDEX];
			// "~" separators become line breaks; for example "A~B" gives "A\nB\n". Empty pieces
			// are dropped.
			productText = AboutForm.joinLines(ConfigLoader.splitString(productText, "~"));
			companyText = ConfigLoader.configValues[ConfigLoader.COMPANY_INFO_INDEX];
			companyText = AboutForm.joinLines(ConfigLoader.splitString(companyText, "!"));
		} catch (Exception e) {
		  System.out.println("setaboutsubMenu Exception in set_MenuString_about_sub = "+e);
		}
		this.buildMenu();
   }
   
   /**
    * Every line gets a trailing newline, including the last one. An empty array gives "".
    */
   private static String joinLines(String[] lines)
   {
      String result = "";
 
      for (int n = 0; n < lines.length; n++)
      {
         result += lines[n] +"\n";
      }
      
      return result;
   }
   
   private void openUrl(String url)
   {
      try
      {    
          // Only http: URLs are opened; anything else is silently ignored.
          if (! url.startsWith("http:")) return;
          
          boolean success = midlet.platformRequest(url);
          
          // In MIDP, true means the MIDlet must exit before the platform can fetch the URL, so it
          // is destroyed only in that case.
          if (! success) return;
              
          midlet.notifyDestroyed();
      }
      catch (ConnectionNotFoundException ex)
      {         showError("Unable to establish Connection !");
         return;
      }
      catch (SecurityException ex)
      {  showError("Unable to establish Connection !");
        return;
      }
      catch (Exception ex)
      { 
      showError("Unable to establish Connection !");
       return;
      }
   }
   private static void showError(String errorMsg)
   {
	   try {
		   Alert alert = new Alert("", errorMsg, null, AlertType.INFO);
		   alert.setTimeout(Alert.FOREVER);
		   alert.addCommand(Alert.DISMISS_COMMAND);
		   MainScreen.display.setCurrent(alert);
	} catch (Exception e) {
		e.printStackTrace();
	}
      
   }
   
  
   public final void commandAction(Command command, Item item)
   {
	   // openCommand here is the "Open" command that showAboutForm created and set as the links'
	   // default command.
	   if (command == openCommand) {
			// Links are identified by label, so these strings must match the labels in
			// showAboutForm exactly, including spaces.
			if(item.getLabel().equals("Mobile Site : ")){
				openUrl(mobileUrl);
			}else if(item.getLabel().equals("Website :")){
				 openUrl(websiteUrl);
			}
			
		}
   }  
   public final void commandAction(Command command, Displayable displayable)
   {	   
	   if(command == backCommand){
		   // from a sub form go back to the menu, from the menu to the previous screen
		   if(menuState != 1){
			   menuState = 1;
			   // Rebuilding restores backCommand and openCommand to the list's commands, because
			   // showAboutForm replaced them.
			   buildMenu();
			   MainScreen.display.setCurrent(menuList);
		   }else{
			   MainScreen.display.setCurrent(previous);
		   }
	   }
	   else    if (command==openCommand  ||   command == List.SELECT_COMMAND)
	      {String selection = menuList.getString(menuList.getSelectedIndex()).trim();
	      if (selection.equals("About Company"))
	      {        
	        showAboutForm("About Company",companyText); 
	        menuState = 3;
	        return;
	      }
	      if (selection.equals("About Product"))
	      {        
	       showAboutForm("About Product",productText);
	       menuState = 2;
	       return;
	      }
	      
	      if (selection.equals("About License"))
	      {  
	    	   // The text is built only while it still holds "Error". Later visits reuse the
	    	   // cached text.
	    	   if(licenseText.equals("Error")){
	    	    licenseText = "PIN :"+ EngineMidlet.getKey()+"\n"
	    		+"Valid Upto  :"+ LicenceFile.storedKey +"\n"
	    		+"Email :"+ LicenceFile.cachedKey+"\n"
	    		+ false;
	    	   }
	    	 showAboutForm("About License",licenseText);
		      menuState = 4;
		         return;
	    	   }
	      
	     
	      }
   }
   
   /**
    * Each call creates a new form and replaces the backCommand and openCommand fields.
    */
   private  void showAboutForm(String title,String text){
	   form = new Form(title);
	   mobileSiteItem = new StringItem("Mobile Site : ", "wap.vendor.example", StringItem.HYPERLINK);
	   websiteItem = new StringItem("Website :", "www.vendor.example", StringItem.HYPERLINK);
	   backCommand = new Command("Back", Command.BACK, 0);
	   openCommand = new Command("Open", Command.BACK, 1);
		  
	   	form.addCommand(backCommand);
	 		if(title.equals("About Company")){
	 			form.append(logo);
	 		}
	 		form.append("\n"+text);
	 		mobileSiteItem.setDefaultCommand(openCommand);
	 		mobileSiteItem.setItemCommandListener(this);
			websiteItem.setDefaultCommand(openCommand);
    		websiteItem.setItemCommandListener(this);
		       
           //=========================check for url command disply
	   if(ConfigLoader.configFields[ConfigLoader.OPTION_CMD_VALUE_INDEX].equals("1")){
		form.append(websiteItem);
		form.append(mobileSiteItem);
		}else{
			form.append("www.vendor.example");
		}
		
		form.setCommandListener(this);
		MainScreen.display.setCurrent(form);
   }
   	
}
