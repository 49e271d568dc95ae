package yu.ac.bg.etf.javaqx.qswing;

/**
 * A set of constants, relevant to general usage.
 * 
 * @see JQWindowConstants
 */
public interface QSwingConstants 
{

	/**
	 * Argument or location constant denoting center location. 
	 */
	public static final int CENTER = 0;
	
	/**
	 * Argument or location constant denoting top location.
	 */
	public static final int TOP = 1;
	
	/**
	 * Argument or location constant denoting left location. 
	 */
	public static final int LEFT = 2;
	
	/**
	 * Argument or location constant denoting bottom location.
	 */
	public static final int BOTTOM = 3;
	
	/**
	 * Argument or location constant denoting right location. 
	 */
	public static final int RIGHT = 4;
	
	/**
	 * Argument or location constant denoting leading location.
	 */
	public static final int LEADING = 10;	
	
	/**
	 * Argument or location constant denoting trailing location. 
	 */
	public static final int TRAILING = 11;
	
	/**
	 * Argument or location constant denoting horizontal direction.
	 */
	public static final int HORIZONTAL = 0;
	
	/**
	 * Argument or location constant denoting vertical direction.
	 */
	public static final int VERTICAL = 1;
}
