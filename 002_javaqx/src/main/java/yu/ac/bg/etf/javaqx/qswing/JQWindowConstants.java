package yu.ac.bg.etf.javaqx.qswing;

/**
 * A set of constants, relevant to {@link JQWindow}.
 * 
 * @see JQWindow
 * @see QSwingConstants
 */
public interface JQWindowConstants
{	
	/**
	 * Modality type. Window is not application/window modal,
	 * it has access to all other windows.
	 */
	public static final int 
		NON_MODAL = 0;
	
	/**
	 * Modality type. Window is modal with respect to it's
	 * owner. It has access to other windows, from same
	 * application.
	 */
	public static final int
		WINDOW_MODAL = 1;
	
	/**
	 * Modality type. Window is modal with respect to rest
	 * of application. It does not have access to any other 
	 * window from same application.
	 */
	public static final int 
		APPLICATION_MODAL = 2;
	
	/**
	 * Default close operation flag telling nothing will happen
	 * when window attempts to close.
	 */
	public static final int
		DO_NOTHING_ON_CLOSE = 0;
	
	/**
	 * Default close operation flag telling that window is just
	 * going to be hidden when it, eventually, attempts to close.
	 * This is default close operation setting of {@link JQWindow}.
	 */
	public static final int
		HIDE_ON_CLOSE = 1;
	
	/**
	 * Default close operation flag telling that window is going
	 * to be disposed as soon as it attempts to close. Calling
	 * {@link JQWindow#dispose() } has same effect.
	 */
	public static final int
		DISPOSE_ON_CLOSE = 2;
	
	/**
	 * Default close operation flag telling that application is
	 * going to exit as soon as window attempts to close.
	 */
	public static final int EXIT_ON_CLOSE = 3;
	
	/**
	 * Default close operation flag telling that the event loop
	 * is going to be stopped as soon as window attempts to close.
	 */
	public static final int QUIT_ON_CLOSE = 4;	
	
	/**
	 * Normal window state, default.
	 */
	public static final int NORMAL = 0;
	
	/**
	 * Window state telling that window is in minimized state.
	 */
	public static final int ICONIFIED = 1;
	
	/**
	 * Window state telling that window is in maximized state.
	 */
	public static final int MAXIMIZED = 8;
	
	/**
	 * Window state telling that window is in full screen state.
	 */
	public static final int FULL_SCREEN = 16;
	
	/**
	 * Custom position state.
	 */
	public static final int POSITION_CUSTOM = 4; 	
}
