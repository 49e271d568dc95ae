/*
 * A JQWindow that sets windowType to 11 after its superclass constructor runs.
 */
package yu.ac.bg.etf.javaqx.qswing;

public class JQToolWindow extends JQWindow
{
	
	/*
	 * Initialization
	 */
	
	public JQToolWindow() {
		this((String) null);
	}
	
	public JQToolWindow(String title) {
		super(title);
		windowType = 11;
	}
	
	native long _create();
	
}
