/*
 * Wraps a native top-level window and mirrors its settings in Java fields. Each setter follows one
 * pattern: validate the argument, skip if unchanged, call disposedCheck, push the value through a
 * native method keyed by _bridge, store the field, and for some properties fire a property change.
 * The native side reports window activity through the package-private underscore callbacks, which
 * wrap it in a WindowEvent for processWindowEvent. Ownership is kept on both sides: acquireWindow
 * and releaseWindow keep the owner's ownedWindows array and the child's owner field in step with
 * the native owner link.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.events.WindowEvent;
import yu.ac.bg.etf.javaqx.qswing.events.WindowListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageProducer;
import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;
import yu.ac.bg.etf.javaqx.qswing.layouts.LayoutManager;
import yu.ac.bg.etf.javaqx.qswing.properties.JQWindowProperties;

/**
 * A standard OS window. This implementation approximates
 * {@link java.awt.Window AWT Window}.
 * 
 * The implementation supports window transparency, modality,
 * window ownership, border decoration, z order, minimizing,
 * maximizing, toggling full screen mode, etc. The availability
 * of each feature depends on OS involved and it is out of
 * library's control.
 * 
 * @see JQFrame
 * @see JQDialog
 * @see JQToolWindow
 * @see JQSplashScreen
 */
public class JQWindow 
	extends JQContainer 
	implements JQWindowConstants, JQWindowProperties
{
	public static final int
		TYPE_WINDOW = 1,
		TYPE_DIALOG = 3,
		TYPE_TOOL = 11,
		TYPE_POPUP = 9,
		TYPE_SPLASH_SCREEN = 15;	
	
	public static final boolean 
		WINDOW_OPACITY_SUPPORTED,
		ALWAYS_ON_TOP_WINDOW_SUPPORTED,
		FULL_SCREEN_WINDOW_SUPPORTED,
		WINDOW_SHAPE_SUPPORTED;
	
	public static final int
		BORDER_SYSTEM_MENU = 1 << 13,
		BORDER_TITLE = 1 << 12,
		BORDER_MINIMIZE_BUTTON = 1 << 14,
		BORDER_MAXIMIZE_BUTTON = 1 << 15,		
		BORDER_HELP_BUTTON = 1 << 16,
		BORDER_UNDECORATED = 1 << 11;
	
	/**
	 * Complement of every known border flag, so any bit outside the six BORDER_ constants is
	 * caught; for example a decoration of 1 gives a non-zero AND and setBorderDecoration rejects
	 * it.
	 */
	static final int
		BORDER_DECORATION_CHECK = ~(BORDER_HELP_BUTTON | BORDER_MAXIMIZE_BUTTON | BORDER_MINIMIZE_BUTTON
				| BORDER_SYSTEM_MENU | BORDER_TITLE | BORDER_UNDECORATED);
	
	boolean
		alwaysOnTop,
		undecorated;
	int
		borderDecoration,		
		defaultCloseOperation,
		modalityType,		
		state;
	String
		title;
	
	/**
	 * ownedWindowCount is the number of used slots at the front of ownedWindows; slots from that
	 * index on are null or stale.
	 */
	int
		ownedWindowCount,
		windowType;
	
	Image 
		iconImage;
	
	JQWindow[]
		ownedWindows;
	
	
	/**
	 * Starts fully opaque; setOpacity compares against this stored value, not the native one.
	 */
	double
		opacity = 1.0;
	
	{		
		// The instance initializer runs after the superclass constructor returns and before the
		// constructor body, so these defaults are set before the title is applied.
		defaultCloseOperation = HIDE_ON_CLOSE;
		windowType = TYPE_DIALOG;		
	}	
	
	public JQWindow(LayoutManager layout, String title)
	{
		// Sends the initial title, including null, to the native window right after the superclass
		// is built; ownedWindows starts with one slot and grows in acquireWindow.
		super(layout);		
		this.title = title;		
		_setTitle(_bridge, title);
		ownedWindows = new JQWindow[1];
	}
	
	public JQWindow(LayoutManager layout)
	{
		this(layout, null);
	}
	
	public JQWindow(String title)
	{
		this(new BorderLayout(), title);
	}
	
	public JQWindow()
	{
		this(new BorderLayout(), null);
	}
	
	/**
	 * Called once from the static block before any of the support queries below.
	 */
	private static native void _initialize();
	private static native boolean _opacitySupported();
	private static native boolean _alwaysOnTopSupported();
	private static native boolean _fullScreenSupported();
	private static native boolean _windowShapeSupported();
	private static native JQWindow[] _getWindows();
	private static native JQWindow _getActiveWindow();
	private static native void _setWindowOwner(long bridge, long cbridge);		
	native long _create();
	native void _setAlwaysOnTop(long bridge, boolean ontop);
	native void _setOpacity(long bridge, double opacity);
	native void _setIconImage(long bridge, byte[] pixels, int length);
	native void _setIconImage(long bridge, long image);
	native void _setBorderDecoration(long bridge, int decoration);
	native void _setTitle(long bridge, String title);
	native void _setLocationRelativeTo(long bridge, long cbridge);
	native void _setAcceptClose(long bridge, boolean accept);
	native void _setModality(long bridge, int modality);
	native void _setState(long bridge, int state);	
	native void _setWindowType(long bridge, int type);
	native void _toFront(long bridge);
	native void _toBack(long bridge);
	
	void _windowActivated()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_ACTIVATED));
	}
	
	void _windowClosed()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
	}
	
	void _windowClosing()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	void _windowDeactivated()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_DEACTIVATED));
	}
	
	void _windowGainedFocus()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_GAINED_FOCUS));
	}
	
	void _windowLostFocus()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_LOST_FOCUS));
	}
	
	void _windowOpened()
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_OPENED));
	}
	
	/**
	 * The old and new values are window state constants such as NORMAL or MAXIMIZED, passed
	 * through unchanged to listeners.
	 */
	void _windowStateChanged(int oldState, int newState)
	{
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_STATE_CHANGED, oldState, newState));
	}	
	
	/**
	 * Makes this window the owner of the given one, first detaching it from any previous owner, so
	 * a window is listed in at most one ownedWindows array.
	 */
	void acquireWindow(JQWindow window)
	{
		if(window == this)
			throw new IllegalArgumentException("Self owning");
		
		JQWindow oldOwner = (JQWindow) window.owner;
		if(oldOwner != null)
			oldOwner.releaseWindow(window);
		
		// Runs after the old owner has already released the window, so a disposed new owner throws
		// with the window left unowned.
		disposedCheck();		
		_setWindowOwner(window._bridge, _bridge);
		window.owner = this;		
		
		if(ownedWindowCount >= ownedWindows.length)
		{
			JQWindow[] elements = ownedWindows;
			// Grows by half and adds one: a full array of 1 becomes 2, then 4, then 7; the added
			// one keeps a length-1 array from staying at 1.
			int capacity = (ownedWindows.length * 3) >> 1;			
			if(++capacity < ownedWindowCount)
				capacity = ownedWindowCount;
			
			ownedWindows = new JQWindow[capacity];
			System.arraycopy(elements, 0, ownedWindows, 0, ownedWindowCount);
		}		
		ownedWindows[ownedWindowCount++] = window;
	}
	
	public void addWindowListener(WindowListener listener)
	{
		if(listener != null)
		{
			// window event mask
			enableEvents(64L);
			listenerList.add(WindowListener.class, listener);
		}
	}
	
	/**
	 * Only three operations act here; HIDE_ON_CLOSE and DO_NOTHING_ON_CLOSE match no case and
	 * leave the window as it is.
	 */
	void doDefaultCloseOperation()
	{
		switch(defaultCloseOperation)
		{
			case DISPOSE_ON_CLOSE: dispose(); break;
			case EXIT_ON_CLOSE: System.exit(0); break;
			case QUIT_ON_CLOSE: QSwing.stopEventLoop(0); break;
		}
	}
	
	public static JQWindow getActiveWindow()
	{
		synchronized(QSwing.CLASS_LOCK)
		{
			// Holding the class lock keeps disposal from happening between the check and the
			// native query; after disposal the answer is null.
			return QSwing.isDisposed() ? null : _getActiveWindow();
		}
	}
	
	public int getBorderDecoration()
	{
		return borderDecoration;
	}
	
	public int getDefaultCloseOperation()
	{
		return defaultCloseOperation;
	}	
	
	public Image getIconImage()
	{
		return iconImage;
	}
	
	public int getModalityType()
	{
		return modalityType;
	}
	
	public double getOpacity()
	{
		return opacity;
	}
	
	public JQComponent[] getOwnedComponents()
	{
		// Regular child components come first, followed by owned windows, in a new array sized to
		// both counts.
		JQComponent[] all = new JQComponent[componentCount + ownedWindowCount];
		System.arraycopy(components, 0, all, 0, componentCount);
		System.arraycopy(ownedWindows, 0, all, componentCount, ownedWindowCount);
		return all;
	}
	
	public JQWindow[] getOwnedWindows()
	{
		JQWindow[] ws = new JQWindow[ownedWindowCount];
		System.arraycopy(ownedWindows, 0, ws, 0, ownedWindowCount);
		return ws;
	}
	
	public int getState()
	{
		return state;
	}

	public String getTitle()
	{
		return title;
	}
	
	public WindowListener[] getWindowListeners()
	{
		// Returns a fresh copy, so callers can change it without touching the listener list.
		int length = listenerList.getListenerCount(WindowListener.class);
		WindowListener[] wls = new WindowListener[length];
		if(length > 0)
			System.arraycopy(listenerList.getListenersArray(WindowListener.class), 0, wls, 0, length);
		return wls;
	}
	
	public final JQWindow getWindowOwner()
	{
		return (JQWindow) owner;
	}
	
	public int getWindowType()
	{
		return windowType;
	}
	
	public static JQWindow[] getWindows()
	{
		synchronized(QSwing.CLASS_LOCK)
		{
			// After disposal the shared empty array is returned instead of querying the native
			// side.
			return QSwing.isDisposed() ? JQWindow.EMPTY_WINDOW_ARRAY : JQWindow._getWindows();
		}
	}
	
	public boolean isAlwaysOnTop()
	{
		return alwaysOnTop;
	}
	
	public boolean isFullScreen()
	{
		return state == FULL_SCREEN;
	}
	
	public boolean isModal()
	{
		return modalityType != NON_MODAL;
	}

	public boolean isUndecorated()
	{
		// Reads the flag from borderDecoration, so it reflects the last value applied by
		// setBorderDecoration.
		return (borderDecoration & BORDER_UNDECORATED) != 0;
	}
	
	protected String paramString()
	{
		StringBuffer sb = new StringBuffer(super.paramString());		
		if(title != null)
		{
			sb.append(",title=\"");
			sb.append(title);
			sb.append('"');
		}			
		return sb.toString();
	}
	
	protected void processWindowEvent(WindowEvent event)
	{
		// Listeners run only while the window event mask is on; addWindowListener turns it on and
		// removeWindowListener turns it off when the last listener goes.
		if(eventEnabled(64L))
		{
			int length = listenerList.getListenerCount(WindowListener.class);
			if(length > 0)
			{
				WindowListener[] listeners = (WindowListener[]) listenerList.getListenersArray(WindowListener.class);
				switch(event.getID())
				{
					case WindowEvent.WINDOW_ACTIVATED:
					{
						// Listeners are called from the last array entry down to the first.
						for(int i=length;--i>=0;)
							listeners[i].windowActivated(event);
						break;
					}
					case WindowEvent.WINDOW_CLOSING:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowClosing(event);
						break;
					}
					case WindowEvent.WINDOW_CLOSED:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowClosed(event);
						break;
					}
					case WindowEvent.WINDOW_DEACTIVATED:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowDeactivated(event);
						break;
					}
					case WindowEvent.WINDOW_GAINED_FOCUS:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowGainedFocus(event);
						break;
					}
					case WindowEvent.WINDOW_LOST_FOCUS:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowLostFocus(event);
						break;
					}
					case WindowEvent.WINDOW_OPENED:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowOpened(event);
						break;
					}
					case WindowEvent.WINDOW_STATE_CHANGED:
					{
						for(int i=length;--i>=0;)
							listeners[i].windowStateChanged(event);
						break;
					}
				}
			}
		}
		
		// Runs whether or not any listener is registered, so the default close operation still
		// applies with no listeners.
		if(event.getID() == WindowEvent.WINDOW_CLOSING)
			doDefaultCloseOperation();
	}
	
	/**
	 * Does nothing when this window is not the owner, which also covers a window that was never
	 * acquired.
	 */
	void releaseWindow(JQWindow window)
	{
		if(window == null || window.owner != this)
			return;
		
		disposedCheck();
		_setWindowOwner(window._bridge, 0L);
		window.owner = null;
		
		JQWindow[] ws = ownedWindows;
		int index = ownedWindowCount;		
		while(--index >= 0 && ws[index] != window);		
		// Shifts later entries one slot left; removing B from [A, B, C] gives [A, C] and nulls the
		// old last slot.
		for(int i=index+1;i<ownedWindowCount;i++)				
			ws[index++] = ws[i];
		ws[--ownedWindowCount] = null;
	}
	
	public void removeWindowListener(WindowListener listener)
	{
		if(listener != null)
		{
			// The event mask is dropped only when no window listener remains.
			listenerList.remove(WindowListener.class, listener);
			if(listenerList.getListenerCount(WindowListener.class) == 0)
				disableEvents(64L);
		}
	}
	
	public void setAlwaysOnTop(boolean alwaysOnTop)
	{
		boolean oldValue = this.alwaysOnTop;
		if(oldValue != alwaysOnTop)
		{
			disposedCheck();
			_setAlwaysOnTop(_bridge, alwaysOnTop);
			this.alwaysOnTop = alwaysOnTop;
			firePropertyChange("alwaysOnTop", oldValue, alwaysOnTop);
		}		
	}
	
	public void setBorderDecoration(int bd)
	{
		// Rejects any bit outside the known flags before anything else changes.
		if((bd & BORDER_DECORATION_CHECK) != 0)
			throw new IllegalArgumentException("Invalid border decoration");		
		// With a fixed size the maximize button is stripped; if that leaves no flags, for example
		// a request for only BORDER_MAXIMIZE_BUTTON, the call returns with the current decoration
		// unchanged.
		if(fixedSize != null && (bd &= ~BORDER_MAXIMIZE_BUTTON) == 0)
			return;
		
		if(borderDecoration != bd)
		{
			disposedCheck();
			_setBorderDecoration(_bridge, bd);
			borderDecoration = bd;
		}		
	}
	
	public void setDefaultCloseOperation(int operation)
	{
		// Accepts only the range DO_NOTHING_ON_CLOSE through QUIT_ON_CLOSE, that is 0 to 4.
		if(operation < DO_NOTHING_ON_CLOSE || operation > QUIT_ON_CLOSE)
			throw new IllegalArgumentException("Invalid default close operation");
		
		int oldValue = defaultCloseOperation;
		if(oldValue != operation)
		{
			disposedCheck();
			defaultCloseOperation = operation;
			// The native window is told to accept a close request for every operation except
			// DO_NOTHING_ON_CLOSE.
			_setAcceptClose(_bridge, operation != DO_NOTHING_ON_CLOSE);
			firePropertyChange("defaultCloseOperation", oldValue, operation);
		}		
	}
	
	public void setFixedSize(Dimension fixedSize)
	{
		super.setFixedSize(fixedSize);
		// Clears the maximize flag only in the Java field; no native call is made here.
		if(fixedSize != null)
			borderDecoration &= ~BORDER_MAXIMIZE_BUTTON;
	}
	
	public void setFullScreen(boolean onoff)
	{
		if(onoff)
			setState(FULL_SCREEN);
		else
			setState(NORMAL);		
	}
	
	public void setIconImage(Image image)
	{
		Image oldValue = iconImage;
		// Equal images, or two nulls, return early so no pointer is released and reacquired for
		// the same icon.
		if(oldValue == null ? image == null : oldValue.equals(image))
			return;
		
		disposedCheck();
		if(oldValue instanceof QSwingImage)
			((QSwingImage) oldValue).releaseImagePointer();
		
		if(image == null)
			_setIconImage(_bridge, 0L);
		else if(image instanceof QSwingImage)
		{
			QSwingImage qsimg = (QSwingImage) image;
			// The pointer is held while the image is the window icon and released when the icon
			// is replaced.
			_setIconImage(_bridge, qsimg.acquireImagePointer());
		}
		else
		{
			// An image that is not a QSwingImage is drawn into a consumer, and its pixel bytes are
			// handed to the native side.
			ImageProducer producer = image.getSource();
			QSwingImage.QSwingImageConsumer consumer = new QSwingImage.QSwingImageConsumer();
			producer.startProduction(consumer);
			_setIconImage(_bridge, consumer.pixels, consumer.length);
		}
		this.iconImage = image;
		firePropertyChange("iconImage", oldValue, image);
	}
	
	public void setLocationRelativeTo(JQWindow window)
	{
		disposedCheck();
		// A null target passes a zero bridge to the native call.
		if(window == null)
			_setLocationRelativeTo(_bridge, 0L);
		else
		{
			if(window.isDisposed())
				throw new IllegalArgumentException("Window disposed");			
			_setLocationRelativeTo(_bridge, window._bridge);
		}		
	}
	
	public void setModalityType(int type)
	{
		// Accepts NON_MODAL through APPLICATION_MODAL, that is 0 to 2; no property change is fired
		// here.
		if(type < NON_MODAL || type > APPLICATION_MODAL)
			throw new IllegalArgumentException("Invalid modality type");
		
		if(modalityType != type)
		{
			disposedCheck();
			_setModality(_bridge, type);
			modalityType = type;
		}		
	}
	
	public void setOpacity(double opacity)
	{
		double oldValue = this.opacity;
		// Changes of 0.001 or less are ignored, so moving from 0.5 to 0.5005 leaves opacity at 0.5
		// with no native call or event.
		if(Math.abs(oldValue - opacity) > 0.001)
		{
			disposedCheck();
			_setOpacity(_bridge, opacity);
			this.opacity = opacity;
			firePropertyChange("opacity", oldValue, opacity);
		}
	}
	
	public void setState(int state)
	{
		// Only the four listed states pass; POSITION_CUSTOM is rejected here.
		if(state != NORMAL && state != ICONIFIED && state != MAXIMIZED && state != FULL_SCREEN)
			throw new IllegalArgumentException("Invalid window state");
		
		if(this.state != state)
		{
			disposedCheck();
			_setState(_bridge, state);
			this.state = state;
		}		
	}
	
	public void setTitle(String title)
	{
		String oldValue = this.title;
		if(oldValue == null ? title == null : oldValue.equals(title))
			return;
		
		disposedCheck();
		_setTitle(_bridge, title);
		this.title = title;
		firePropertyChange("title", oldValue, title);	
	}
	
	public void setUndecorated(boolean undecorated)
	{
		// Turning undecoration on replaces every other flag; turning it off clears only that bit
		// and keeps the rest.
		if(undecorated)
			setBorderDecoration(BORDER_UNDECORATED);
		else
			setBorderDecoration(borderDecoration & ~BORDER_UNDECORATED);
	}
	
	public void setWindowOwner(JQWindow owner)
	{		
		// A null owner returns at once, so this method cannot clear ownership; it only sets it.
		if(owner == null || this.owner == owner)
			return;
		
		disposedCheck();
		owner.acquireWindow(this);
	}
	
	protected void setWindowType(int type)
	{
		if((type != TYPE_WINDOW) && 
				(type != TYPE_DIALOG) && 
				(type != TYPE_POPUP) && 
				(type != TYPE_TOOL) && 
				(type != TYPE_POPUP) && 
				(type != TYPE_SPLASH_SCREEN))
			throw new IllegalArgumentException("Invalid window type");
		
		if(windowType != type)
		{
			disposedCheck();
			_setWindowType(_bridge, type);
			windowType = type;
		}		
	}
	
	public void toBack()
	{
		// Stacking changes are sent only for a visible window; hidden windows ignore both calls.
		if(visible)
		{
			disposedCheck();
			_toBack(_bridge);
		}		
	}
	
	public void toFront()
	{
		if(visible)
		{
			disposedCheck();
			_toFront(_bridge);
		}
	}
	
	public void toggleFullScreen()
	{
		// Leaving full screen always goes to NORMAL, so a window that was MAXIMIZED before comes
		// back as NORMAL.
		setFullScreen(state != FULL_SCREEN);
	}
	
	/**
	 * Update localized strings :
	 * 
	 * <ul>
	 * <li>title</li>
	 * </ul>
	 */
	public void updateLocalization()
	{
		super.updateLocalization();
		if(title != null)
			_setTitle(_bridge, localizeString(title));		
	}
	
	/**
	 * Shared empty result for getWindows after disposal.
	 */
	static final JQWindow[] 
		EMPTY_WINDOW_ARRAY = new JQWindow[0];	
	
	static 
	{
		// Native setup runs before the support flags are read, and the flags stay fixed for the
		// life of the class.
		_initialize();
		WINDOW_OPACITY_SUPPORTED = _opacitySupported();
		ALWAYS_ON_TOP_WINDOW_SUPPORTED = _alwaysOnTopSupported();		
		FULL_SCREEN_WINDOW_SUPPORTED = _fullScreenSupported();
		WINDOW_SHAPE_SUPPORTED = _windowShapeSupported();
	}
}
