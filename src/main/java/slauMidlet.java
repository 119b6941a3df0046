/*
 * MIDlet entry point: it builds the first screen, shows it on start and exposes itself through
 * instance, so every form can reach the Display and quit.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class slauMidlet extends MIDlet {

	SizeForm startForm;
	static slauMidlet instance;
	
	public slauMidlet() {
		startForm = new SizeForm();
		instance = this;
	}
	
	public void destroyApp(boolean unconditional)
	{
	}

	public void pauseApp()
	{
	}

	public static void quit()
	{
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	public void startApp()
	{
		
		Display.getDisplay(this).setCurrent(startForm);
		
	}

}
