package obbeZa;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class EngineMidlet extends MIDlet {

   	public Display display;
	private unnamed.MainScreen menuController = null;
	public static MainScreen engine; 
	public static boolean started = false;
	private boolean firstLaunch = true;

	public static void showAbout(javax.microedition.lcdui.Displayable d) {
		MainScreen.showAbout(d);
	}

	public EngineMidlet() {
		 try{
	   		 System.out.println("debug");
			 DisplayHolder.midlet = this;
			 display = Display.getDisplay(this);
			 engine =new MainScreen(null, this,display);
			 System.out.println("debug 2 = ");
			 
		 }catch(Exception e){
			 // Any construction failure becomes a RuntimeException that carries only the message
			 // text, and the MIDlet is not created.
			 throw new RuntimeException(e.toString());
		 }
		
		// This is reached only if construction succeeded.
		MainScreen.exitIfAuthorized();
	}
	
	public void startApp() {
		// what the constructor put on screen is shown once the application runs
		display.setCurrent(display.getCurrent());
	}

	public void pauseApp() { }

	public void destroyApp(boolean unconditional) {
		super.notifyDestroyed();
	}

	public final void setDisplayable(javax.microedition.lcdui.Displayable d) {
		 display.setCurrent(d);
	}
	 
	public static String getKey(){
	   System.out.println("call get key function = "+ LicenceFile.licenceKey);
	 // "Error" in licenceKey means no key is held, so the install time is used instead.
	 if(!LicenceFile.licenceKey.equals("Error")){
		return KeyGenerator.padImei(false, LicenceFile.licenceKey);
	 }
	 else{ 
		return KeyGenerator.padImei(false, LicenceFile.installTime);
	 }
	
	}
	public static String getStoredKey(){
		
	 if(!LicenceFile.licenceKey.equals("Error")){
		 return LicenceFile.licenceKey;
		
	 }
	 else{
		 return LicenceFile.installTime;
	 }
	}
	
	/**
	 * Stores the screen in MidletBase.display and resets the failure count and exitOnCancel before
	 * the auth prompt is shown.
	 */
	public static void setCurrentScreen(javax.microedition.lcdui.Displayable s){
		MidletBase.display = s;
		 	MainScreen.failureCount =0;
		 	MainScreen.exitOnCancel =true;
			engine.showAuthPrompt();
	}
	
	
		public final void launchMidlet(){
		
		// Every exception in this method is swallowed, so a failure leaves the screen unchanged
		// with no message.
		try{
			System.gc();

			System.out.println("launchMidlet = ");
			 MainScreen.limitedVersion=true;
		
			 engine.screenState = 1;
			 engine.showList(engine.mainMenu,engine.mainIcons,MainScreen.currentList.getSelectedIndex());  //current
			 
			 // pendingAction is 0 only when authValue is exactly "VALID USER"; any other value
			 // gives 1.
			 if(MainScreen.authValue.equals("VALID USER")){
				 MainScreen.pendingAction = 0;
			 }else
					 MainScreen.pendingAction = 1;
					
			 
			 // The first call creates menuController. Later calls first restore the screen saved
			 // in MidletBase.display.
			 if(firstLaunch){//default call
			 	menuController = new unnamed.MainScreen(this);
				menuController.showScreen(this, MainScreen.currentList);
				firstLaunch = false;
			 }else{
				 display.setCurrent(MidletBase.display);
				 menuController.showScreen(this, MainScreen.currentList);
			 }
			
			}catch(Exception e){}
	}
	
}
