package yu.ac.bg.etf.javaqx.qswing;

/**
 * Holds the shortcut string exactly as given, with no parsing or validation.
 */
public class KeyStroke
{
	String shortcut;

	KeyStroke(String string)
	{
		shortcut = string;
	}

	/**
	 * Creates a key stroke from a shortcut string
	 * 
	 * @param string
	 *            the shortcut
	 * @return the key stroke
	 */
	public static KeyStroke getKeyStroke(String string)
	{
		return new KeyStroke(string);
	}
}
