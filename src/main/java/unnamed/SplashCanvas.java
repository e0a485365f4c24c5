/*
 * Shows a timed splash sequence and then hands off to the menu screen. The constructor loads
 * images, starts a timer that drives RepaintTask, shows this canvas and creates MenuCanvas2 only
 * if ImageLoader reports loaded. Each paint call advances frameCount, which selects the stage:
 * intro text, then the midlet's logo, then background with logo. After frame 20 it cancels the
 * timer and shows the menu, but only if the menu exists.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	
	public MainScreen midlet;	
	private Image logoImage;
	private Image backgroundImage;
	private Timer timer;	
	public MenuCanvas2 menuCanvas;
	/**
	 * Counts paint calls; paint uses it as the stage clock.
	 */
	private int frameCount = 0; 
	private Font font;
	/**
	 * Drawn as a centred block during frames 0–9.
	 */
	private String[] introLines = {"This is free application","it can run only when a"," proper connectivity","is found."};

	public SplashCanvas(MainScreen m) {
		
		setFullScreenMode(true);
		this.midlet = m;
		font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		// If either image fails to load, the error is printed and the field stays null.
		try {
			logoImage = Image.createImage("/image-stripper100X80.png");
			backgroundImage = Image.createImage("/BACK-GROUND.png");
		}
		catch (Exception e) {
			System.out.println("Prob in Welcome Image Load="+e);
		}
		
		
		timer = new Timer();
		// First task runs after 700 ms, then every 500 ms, until paint cancels it.
		timer.schedule(new RepaintTask(this), 700, 500);
		
		midlet.showScreen(this);
		
		// The loaded flag is read right after construction; if it is false, menuCanvas stays null
		// and paint never switches screens.
		new ImageLoader();
		if(ImageLoader.loaded){
			menuCanvas = new MenuCanvas2(this);
			}
	} // end SplashCanvas
	
	public final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());		
				
		if (frameCount <= 9)
		 {  	
	       	g.setColor(0xffffff);
	       	g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
	       	int y=0;
			// The text starts two font heights above centre, so four lines span centre ± 2h; with
			// h = 12 the first line is drawn 24 pixels above centre.
			for(int i=0;i<introLines.length;i++)
			{ 
			  g.setColor(0);
			  g.drawString(introLines[i],(getWidth()/2),
			  getHeight()/2-(2*font.getHeight())+y ,
				Graphics.TOP | Graphics.HCENTER);
				
				y+=font.getHeight();
			}
		 }
		
		else if(frameCount > 9 && frameCount <= 14)
			{
			System.out.println("check  3");
				g.setColor(0x000000);
		       	g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
		       	// Draws the midlet's logo, not this canvas's own logoImage.
		       	g.drawImage(midlet.logoImage, g.getClipWidth()/2, g.getClipHeight()/2,
						Graphics.VCENTER | Graphics.HCENTER);
			}
		else if (frameCount > 14) {
			g.drawImage(this.backgroundImage, g.getClipWidth()/2, g.getClipHeight()/2,
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(this.logoImage, getWidth()/2,
					getHeight()/2, Graphics.VCENTER |Graphics.HCENTER);
		}
		frameCount++;
		// Reached only from frame 21 on; until menuCanvas exists, later paints keep drawing the
		// background stage.
		if (this.menuCanvas != null && frameCount > 20) {
			if (this.timer != null)
				this.timer.cancel();
			midlet.showScreen(menuCanvas);
		}	
	} // paint
	
} // SplashCanvas class end
