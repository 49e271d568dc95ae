package yu.ac.bg.etf.javaqx.qswing;

/**
 * JQTextBrowser
 * 
 */
public class JQTextBrowser extends JQTextPane
{
	/**
	 * Creates empty text browser.
	 *
	 */
	public JQTextBrowser()
	{
		// Constructing a text browser always throws.
		throw new RuntimeException("Not implemented");
	}
}
