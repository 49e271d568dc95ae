/*
 * Wraps one native widget, reached through the numeric handle in _bridge, as a Java component with
 * cached properties, listener lists and property-change support. Public setters follow one
 * pattern: they return early when the value is unchanged, push the change to the native side
 * through a matching native method, update the Java-side cache, invalidate layout where size can
 * be affected, and then fire a property change. The non-native underscore methods turn raw
 * notifications (coordinates, key codes, new sizes, focus changes) into event objects and route
 * them through the process methods to the registered listeners. An event mask records which
 * categories of notification the native side should report: adding the first listener of a kind
 * sets its bit, and removing the last one clears it. Style-derived values such as background, font
 * and cursor are fetched lazily from the native side and cached until clearCache drops them.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import yu.ac.bg.etf.javaqx.core.AbstractDisposable;
import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.ComponentEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ComponentListener;
import yu.ac.bg.etf.javaqx.qswing.events.ContextMenuEvent;
import yu.ac.bg.etf.javaqx.qswing.events.FocusEvent;
import yu.ac.bg.etf.javaqx.qswing.events.FocusListener;
import yu.ac.bg.etf.javaqx.qswing.events.KeyEvent;
import yu.ac.bg.etf.javaqx.qswing.events.KeyListener;
import yu.ac.bg.etf.javaqx.qswing.events.MouseEvent;
import yu.ac.bg.etf.javaqx.qswing.events.MouseListener;
import yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener;
import yu.ac.bg.etf.javaqx.qswing.events.MouseWheelEvent;
import yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener;
import yu.ac.bg.etf.javaqx.qswing.events.PropertyChangeSupport;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.graphics.FontMetrics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Graphics;
import yu.ac.bg.etf.javaqx.qswing.graphics.Insets;
import yu.ac.bg.etf.javaqx.qswing.graphics.Point;
import yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle;
import yu.ac.bg.etf.javaqx.qswing.properties.JQComponentProperties;

/**
 * Abstract base whose disposal runs through the final disposeObject. Subclasses hook in through
 * destroyComponent, disposeComponent, filterEvents and processStyleChange, which are empty here.
 */
public abstract class JQComponent extends AbstractDisposable implements JQComponentProperties {

    static {
        QSwing.initialize();
        _initialize();
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lazy
     * Class-cache expressions used throughout can call it inline without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cause) {
            throw new NoClassDefFoundError(cause.getMessage());
        }
    }

    /**
     * Zero-length array shared by every instance through getOwnedComponents; with no elements,
     * callers have nothing in it to change.
     */
    static final JQComponent[] EMPTY_COMPONENT_ARRAY = {};
    /**
     * These Class fields start null and are filled on first use by the pattern "field == null ?
     * (field = classForName(...)) : field". The listener classes serve as keys into listenerList,
     * and colorClass and fontClass are passed to the native getters.
     */
    static Class componentListenerClass;
    static Class focusListenerClass;
    static Class keyListenerClass;
    static Class mouseListenerClass;
    static Class mouseMotionListenerClass;
    static Class mouseWheelListenerClass;
    static Class colorClass;
    static Class fontClass;

    private static native void _initialize();
    /**
     * Native handle returned by _create. It stays 0 when the constructor is called with create
     * false, and disposeObject sets it back to 0 after _destroy; disposeObject skips its native
     * teardown when it is 0.
     */
    long _bridge;
    /**
     * Non-null only while _paint runs. paintComponent checks it to recognise the graphics object
     * made for the current paint, and isPainting reports it.
     */
    QSwingGraphics _graphics;
    /**
     * Holds either an explicit colour (backgroundSet true) or one fetched lazily from the native
     * side (backgroundSet false). clearCache drops only the fetched kind; the same split applies
     * to foreground, font and cursor with their Set flags.
     */
    Color background;
    boolean backgroundSet;
    /**
     * Cached geometry, kept current by the setters and by _positionChanged and _sizeChanged. The
     * getters read it without a native call.
     */
    Rectangle bounds;
    PropertyChangeSupport changeSupport;
    /**
     * Created with capacity 3 on the first putClientProperty; until then every lookup returns
     * null.
     */
    HashMap clientProperties;
    ComponentOrientation componentOrientation;
    JQMenu contextMenu;
    Cursor cursor;
    boolean cursorSet;
    boolean displayable;
    /**
     * Within this class only _enabledChanged assigns this field. setEnabled forwards the request
     * to the native side without touching it.
     */
    boolean enabled = true;
    /**
     * Bit set of enabled event categories. enableEvents and disableEvents send it to the native
     * side through _setEnabledEvents whenever it actually changes.
     */
    long eventMask;
    /**
     * A non-null value means the component is pinned to that size, and setFixedSize then keeps
     * resizable false.
     */
    Dimension fixedSize;
    boolean focusable;
    boolean focused;
    Font font;
    FontMetrics fontMetrics;
    boolean fontSet;
    Color foreground;
    boolean foregroundSet;
    Insets insets;
    protected final EventListenerList listenerList;
    Locale locale;
    Dimension maximumSize;
    Dimension minimumSize;
    String name;
    boolean opaque;
    /**
     * Component that owns this one, such as a component holding its context menu. It is separate
     * from parent, the container this component sits in, and acquireComponent,
     * acquireFreeComponent and releaseComponent manage it.
     */
    JQComponent owner;
    JQContainer parent;
    Dimension preferredSize;
    /**
     * True only after setPreferredSize with a non-null value. While false, preferredSize is a
     * computed cache that getPreferredSize or clearCache may replace.
     */
    boolean preferredSizeSet;
    boolean resizable;
    String resourceBundleName;
    String statusTipText;
    StyleSheet styleSheet;
    /**
     * Guards the native style-sheet property calls so that _setStyleSheetProperties and
     * _removeStyleSheetProperties run only on a change of state.
     */
    boolean styleSheetSet;
    String toolTipText;
    boolean updatesEnabled;
    /**
     * Cleared by invalidate, which also walks up the parent chain, and set again only by validate.
     * getPreferredSize recomputes while it is false.
     */
    boolean valid;
    boolean visible;
    String whatsThisText;
    /**
     * Used by setVisible for components without a parent: the first show goes through _showWindow,
     * and later changes go through _setVisible.
     */
    boolean windowShown;

    /**
     * Delegates with create true, so a native object is always made.
     */
    protected JQComponent() {
        this(true);
    }

    /**
     * The name is pushed to the native side only when it is non-null. No change listener can exist
     * yet, so no event is fired.
     */
    protected JQComponent(String name) {
        this(true);
        if (name != null) {
            this.name = name;
            _setName(_bridge, name);
        }
    }

    /**
     * Sets the Java-side defaults before touching native code. With create false, no native object
     * is made here and _bridge stays 0.
     */
    protected JQComponent(boolean create) {
        displayable = true;
        valid = true;
        focusable = true;
        resizable = true;
        updatesEnabled = true;
        bounds = new Rectangle();
        componentOrientation = ComponentOrientation.UNKNOWN;
        listenerList = new EventListenerList();
        if (create) {
            _bridge = _create();
            // The native side reports an allocation failure as a zero handle, which is turned into
            // an OutOfMemoryError so that no component is left holding a zero handle.
            if (_bridge == 0)
                throw new OutOfMemoryError("Component creation failed");
        }
        // When style sheets are in use, every new component is marked for style-sheet properties.
        // It is polished at once only when the constructor is not running on the QSwing thread.
        if (QSwing.useStyleSheet()) {
            setStyleSheetProperties();
            if (!QSwing.isQSwingThread()) {
                _polish(_bridge);
            }
        }
    }

    /**
     * The event is stamped with the current wall-clock time, and processContextMenuEvent then
     * shows the context menu, if any, at the event's global position.
     */
    void _contextMenuTriggered(int reason, int x, int y, int modifier, int instant, int modifierX) {
        processContextMenuEvent(new ContextMenuEvent(this, System.currentTimeMillis(), reason, x, y, modifier, instant, modifierX));
    }

    native long _create();

    native void _destroy(long bridge);

    /**
     * Fires "enabled" only on a real change, so a repeated notification with the same value
     * produces no event.
     */
    void _enabledChanged(boolean newEnabled) {
        boolean oldEnabled = enabled;
        if (oldEnabled != newEnabled) {
            enabled = newEnabled;
            firePropertyChange("enabled", oldEnabled, newEnabled);
        }
    }

    /**
     * The focused flag is updated even when no focus listener is registered, so isFocusOwner stays
     * right. The event itself is built only while bit 4, set by addFocusListener, is on, and ID
     * 1004 reaches focusGained.
     */
    void _focusGained() {
        focused = true;
        if (eventEnabled(4L)) {
            processFocusEvent(new FocusEvent(this, 1004));
        }
    }

    /**
     * Same as _focusGained, but with ID 1005, which processFocusEvent routes to focusLost.
     */
    void _focusLost() {
        focused = false;
        if (eventEnabled(4L)) {
            processFocusEvent(new FocusEvent(this, 1005));
        }
    }

    native Color _getBackground(long bridge, Class colorClass);

    native int _getCursor(long bridge);

    native Font _getFont(long bridge, Class fontClass);

    native Color _getForeground(long bridge, Class colorClass);

    native Dimension _getPreferredSize(long bridge);

    /**
     * Key events are not gated by the mask here. ID 401 reaches keyPressed, 402 keyReleased and
     * 400 keyTyped in processKeyEvent.
     */
    void _keyPressed(int keyCode, int modifiers, char keyChar) {
        processKeyEvent(new KeyEvent(this, 401, System.currentTimeMillis(), keyCode, modifiers, keyChar));
    }

    void _keyReleased(int keyCode, int modifiers, char keyChar) {
        processKeyEvent(new KeyEvent(this, 402, System.currentTimeMillis(), keyCode, modifiers, keyChar));
    }

    void _keyTyped(int keyCode, int modifiers, char keyChar) {
        processKeyEvent(new KeyEvent(this, 400, System.currentTimeMillis(), keyCode, modifiers, keyChar));
    }

    /**
     * A single click is built with ID 500 and the value 1 in the slot where _mouseDoubleClicked
     * passes 2. Both therefore reach mouseClicked, and listeners tell them apart by that event
     * field.
     */
    void _mouseClicked(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 500, System.currentTimeMillis(), x, y, modifiers, 1, button));
    }

    void _mouseDoubleClicked(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 500, System.currentTimeMillis(), x, y, modifiers, 2, button));
    }

    /**
     * ID 506 goes through processMouseMotionEvent to mouseDragged, and _mouseMoved's 503 goes to
     * mouseMoved. The press and release IDs go to the plain mouse listeners.
     */
    void _mouseDragged(int button, int x, int y, int modifiers) {
        processMouseMotionEvent(new MouseEvent(this, 506, System.currentTimeMillis(), x, y, modifiers, 0, button));
    }

    void _mouseEntered(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 504, System.currentTimeMillis(), x, y, modifiers, 0, button));
    }

    void _mouseExited(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 505, System.currentTimeMillis(), x, y, modifiers, 0, button));
    }

    void _mouseMoved(int button, int x, int y, int modifiers) {
        processMouseMotionEvent(new MouseEvent(this, 503, System.currentTimeMillis(), x, y, modifiers, 0, button));
    }

    void _mousePressed(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 501, System.currentTimeMillis(), x, y, modifiers, 1, button));
    }

    void _mouseReleased(int button, int x, int y, int modifiers) {
        processMouseEvent(new MouseEvent(this, 502, System.currentTimeMillis(), x, y, modifiers, 1, button));
    }

    /**
     * Every wheel listener receives this event through processMouseWheelEvent, which has no ID
     * switch. The rotation value is passed through unchanged as the last argument.
     */
    void _mouseWheelMoved(int x, int y, int modifier, int rotation) {
        processMouseWheelEvent(new MouseWheelEvent(this, 507, System.currentTimeMillis(), x, y, modifier, 0, 0, 3, rotation));
    }

    /**
     * Wraps the native painter in a QSwingGraphics and publishes it in _graphics, so
     * paintComponent can recognise it. It is unpublished before dispose, so isPainting is false
     * once the wrapper is released.
     */
    void _paint(long graphicsPointer) throws CloneNotSupportedException {
        QSwingGraphics graphics = new QSwingGraphics(graphicsPointer);
        _graphics = graphics;
        paintComponent(graphics);
        _graphics = null;
        graphics.dispose();
    }

    native void _paintComponent(long bridge, long graphics);

    native void _polish(long bridge);

    /**
     * Updates the cached location only when it really moved, then reports ID 100, componentMoved,
     * if component events are enabled. Unlike _sizeChanged, it does not invalidate layout.
     */
    void _positionChanged(int x, int y) {
        if (bounds.getX() != x || bounds.getY() != y) {
            bounds = bounds.setLocation(x, y);
            if (eventEnabled(1L)) {
                processComponentEvent(new ComponentEvent(this, 100));
            }
        }
    }

    native void _removeStyleSheetProperties(long bridge);

    native void _repaint(long bridge, int x, int y, int width, int height);

    native void _repaint(long bridge);

    native void _requestFocus(long bridge);

    native void _setBackground(long bridge, int rgba);

    native void _setBounds(long bridge, int x, int y, int width, int height);

    native void _setComponentOrientation(long bridge, int orientation);

    native void _setCursor(long bridge, int cursor);

    native void _setEnabled(long bridge, boolean enabled);

    native void _setEnabledEvents(long bridge, long eventMask);

    native void _setFixedSize(long bridge, int width, int height);

    native void _setFocusable(long bridge, boolean focusable);

    native void _setFont(long bridge, Font font);

    native void _setForeground(long bridge, int rgba);

    native void _setLocation(long bridge, int x, int y);

    native void _setMaximumSize(long bridge, int width, int height);

    native void _setMinimumSize(long bridge, int width, int height);

    native void _setName(long bridge, String name);

    native void _setNullBackground(long bridge);

    native void _setNullForeground(long bridge);

    native void _setOpaque(long bridge, boolean opaque);

    native void _setSize(long bridge, int width, int height);

    native void _setStatusTipText(long bridge, String text);

    native void _setStyleSheet(long bridge, String styleSheet);

    native void _setStyleSheetProperties(long bridge);

    native void _setToolTipText(long bridge, String text);

    native void _setUpdatesEnabled(long bridge, boolean updatesEnabled);

    native void _setVisible(long bridge, boolean visible);

    native void _setWhatsThisText(long bridge, String text);

    native void _showWindow(long bridge);

    /**
     * A size change affects layout, so the component is invalidated before listeners hear ID 101,
     * componentResized. For example, bounds of 100x50 receiving 100,50 change nothing and fire
     * nothing.
     */
    void _sizeChanged(int width, int height) {
        if (bounds.getWidth() != width || bounds.getHeight() != height) {
            bounds = bounds.setSize(width, height);
            invalidate();
            if (eventEnabled(1L)) {
                processComponentEvent(new ComponentEvent(this, 101));
            }
        }
    }

    /**
     * Drops every value fetched from the old style so the lazy getters refetch, marks layout
     * invalid, and then gives subclasses the processStyleChange hook, in that order.
     */
    void _styleChanged() {
        clearCache();
        invalidate();
        processStyleChange();
    }

    /**
     * Applies or removes the style-sheet properties on this component and on its context menu when
     * this component owns that menu. A menu merely referenced while owned elsewhere is left alone.
     * The component is polished in both cases.
     */
    void _styleSheetChanged(boolean clear) {
        if (clear) {
            removeStyleSheetProperties();
        } else {
            setStyleSheetProperties();
        }
        if (isOwnerOf(contextMenu)) {
            contextMenu._styleSheetChanged(clear);
        }
        _polish(_bridge);
    }

    native void _update(long bridge, int x, int y, int width, int height);

    native void _update(long bridge);

    /**
     * Fires "visible" before the component event. ID 102 goes to componentShown and 103 to
     * componentHidden, and only when component events are enabled.
     */
    void _visibleChanged(boolean visible) {
        boolean oldVisible = this.visible;
        if (oldVisible != visible) {
            this.visible = visible;
            invalidate();
            firePropertyChange("visible", oldVisible, visible);
            if (eventEnabled(1L)) {
                if (visible) {
                    processComponentEvent(new ComponentEvent(this, 102));
                } else {
                    processComponentEvent(new ComponentEvent(this, 103));
                }
            }
        }
    }

    /**
     * Takes the component over from any previous owner, which releases it first, so a component
     * has at most one owner at a time. The component must be non-null, and owning oneself is
     * rejected.
     */
    void acquireComponent(JQComponent component) {
        if (component == this) {
            throw new IllegalArgumentException("Self owning");
        }
        JQComponent prevOwner = component.owner;
        if (prevOwner != null) {
            prevOwner.releaseComponent(component);
        }
        component.owner = this;
    }

    /**
     * Claims the menu only when it has no owner. A menu already owned elsewhere keeps its owner,
     * and isOwnerOf then stays false for this component, so the propagation steps guarded by
     * isOwnerOf skip it.
     */
    void acquireFreeComponent(JQComponent menu) {
        if (menu.owner == null) {
            if (menu == this) {
                throw new IllegalArgumentException("Self owning");
            }
            menu.owner = this;
        }
    }

    /**
     * Null listeners are ignored. Bit 1 is enabled before the listener is stored, so the native
     * side starts reporting geometry and visibility changes. The other add methods follow the same
     * pattern with their own bit.
     */
    public void addComponentListener(ComponentListener listener) {
        if (listener != null) {
            enableEvents(1L);
            listenerList.add(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass, listener);
        }
    }

    public void addFocusListener(FocusListener listener) {
        if (listener != null) {
            enableEvents(4L);
            listenerList.add(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass, listener);
        }
    }

    public void addKeyListener(KeyListener listener) {
        if (listener != null) {
            enableEvents(8L);
            listenerList.add(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass, listener);
        }
    }

    public void addMouseListener(MouseListener listener) {
        if (listener != null) {
            enableEvents(16L);
            listenerList.add(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass, listener);
        }
    }

    public void addMouseMotionListener(MouseMotionListener listener) {
        if (listener != null) {
            enableEvents(32L);
            listenerList.add(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass, listener);
        }
    }

    public void addMouseWheelListener(MouseWheelListener listener) {
        if (listener != null) {
            enableEvents(131072L);
            listenerList.add(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass, listener);
        }
    }

    /**
     * The support object is created on the first registration. While it is null, every
     * firePropertyChange overload does nothing.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Drops only derived values: explicitly set colours, font, cursor and preferred size survive.
     * The font metrics are always dropped because they depend on the font, and a fetched font is
     * disposed before it is dropped.
     */
    void clearCache() {
        if (!preferredSizeSet) {
            preferredSize = null;
        }
        if (fontMetrics != null) {
            fontMetrics.dispose();
            fontMetrics = null;
        }
        if (!fontSet && font != null) {
            font.dispose();
            font = null;
        }
        if (!backgroundSet)
            background = null;
        if (!foregroundSet)
            foreground = null;
        if (!cursorSet)
            cursor = null;
    }

    /**
     * Runs from disposeObject even when _bridge was already 0. It marks the component hidden and
     * not displayable, and disposes the context menu only when this component owns it.
     */
    void componentDestroyed() {
        displayable = false;
        visible = false;
        if (isOwnerOf(contextMenu)) {
            contextMenu.dispose();
        }
    }

    /**
     * Hook run by disposeObject while _bridge is still valid, just before the fonts are released
     * and the native object is destroyed.
     */
    void destroyComponent() {

    }

    /**
     * filterEvents may adjust the mask after the bits are cleared, and the native side is told
     * only if the final mask differs. For example, mask 5 with disable 4 becomes 1 and is sent,
     * while disable 2 leaves 5 and sends nothing.
     */
    protected void disableEvents(long mask) {
        disposedCheck();
        long oldEventMask = eventMask;
        eventMask &= ~mask;
        filterEvents();
        if (eventMask != oldEventMask) {
            _setEnabledEvents(_bridge, eventMask);
        }
    }

    /**
     * Hook run last by disposeObject, after _bridge has been zeroed, so it must not use native
     * calls.
     */
    protected void disposeComponent() {

    }

    /**
     * Teardown order: detach from the parent, release from the owner, run the subclass hook,
     * dispose the font resources, destroy the native object, then zero the handle. The font is
     * disposed even when it was set explicitly, so a Font handed to setFont belongs to the
     * component from then on.
     */
    protected final void disposeObject() {
        if (_bridge != 0) {
            if (parent != null) {
                parent.remove(this);
            }
            if (owner != null) {
                owner.releaseComponent(this);
            }
            destroyComponent();
            if (fontMetrics != null) {
                fontMetrics.dispose();
            }
            if (font != null) {
                font.dispose();
            }
            _destroy(_bridge);
            _bridge = 0;
        }
        componentDestroyed();
        disposeComponent();
    }

    /**
     * Same flow as disableEvents with the bits ORed in. Enabling a bit that is already on leaves
     * the mask unchanged and makes no native call.
     */
    protected void enableEvents(long mask) {
        disposedCheck();
        long oldEventMask = eventMask;
        eventMask |= mask;
        filterEvents();
        if (eventMask != oldEventMask) {
            _setEnabledEvents(_bridge, eventMask);
        }
    }

    /**
     * True when any bit of the given mask is on, so a multi-bit mask passes if only one of its
     * categories is enabled.
     */
    protected boolean eventEnabled(long mask) {
        return (eventMask & mask) != 0;
    }

    /**
     * Hook run by enableEvents and disableEvents after the mask changes and before it is compared
     * with the old one, so any bits it changes are included in the native update.
     */
    void filterEvents() {

    }

    /**
     * Each overload is a no-op until a property-change listener exists, which keeps changes cheap
     * when nobody listens.
     */
    protected void firePropertyChange(String propertyName, double oldValue, double newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, float oldValue, float newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, long oldValue, long newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, short oldValue, short newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, char oldValue, char newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Byte values are widened to short before being handed on.
     */
    protected void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, (short) oldValue, (short) newValue);
        }
    }

    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * An explicit colour is returned as stored. Otherwise the value is fetched from the native
     * side once and cached until clearCache, so the disposal check applies only on the fetch path.
     */
    public Color getBackground() {
        if (backgroundSet) {
            return background;
        } else if (background == null) {
            disposedCheck();
            background = _getBackground(_bridge, colorClass == null ? (colorClass = classForName("yu.ac.bg.etf.javaqx.qswing.graphics.Color")) : colorClass);
        }
        return background;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * A null key returns null here, whereas putClientProperty rejects it.
     */
    public Object getClientProperty(Object key) {
        return key == null || clientProperties == null ? null : clientProperties.get(key);
    }

    /**
     * Reads the count first so that an empty result is a fresh zero-length array without touching
     * the stored array. Otherwise the first count entries are copied into a typed array, and the
     * other listener getters work the same way.
     */
    public ComponentListener[] getComponentListeners() {
        int count = listenerList.getListenerCount(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass);
        ComponentListener[] listeners = new ComponentListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    public ComponentOrientation getComponentOrientation() {
        return componentOrientation;
    }

    public JQMenu getContextMenu() {
        return contextMenu;
    }

    /**
     * The native side returns an int cursor type, which is mapped to a shared predefined Cursor
     * and cached until clearCache.
     */
    public Cursor getCursor() {
        if (cursorSet) {
            return cursor;
        } else if (cursor == null) {
            disposedCheck();
            cursor = Cursor.getPredefinedCursor(_getCursor(_bridge));
        }
        return cursor;
    }

    protected long getEventMask() {
        return eventMask;
    }

    public FocusListener[] getFocusListener() {
        int count = listenerList.getListenerCount(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass);
        FocusListener[] listeners = new FocusListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    /**
     * Same lazy pattern as getBackground. The fetched font is owned by the component, and
     * clearCache or setFont disposes it.
     */
    public Font getFont() {
        if (fontSet) {
            return font;
        } else if (font == null) {
            disposedCheck();
            font = _getFont(_bridge, fontClass == null ? (fontClass = classForName("yu.ac.bg.etf.javaqx.qswing.graphics.Font")) : fontClass);
        }
        return font;
    }

    /**
     * Built from getFont, so the first call can also trigger the native font fetch. setFont and
     * clearCache dispose and drop it.
     */
    public FontMetrics getFontMetrics() {
        if (fontMetrics == null) {
            fontMetrics = new FontMetrics(getFont());
        }
        return fontMetrics;
    }

    public Color getForeground() {
        if (foregroundSet) {
            return foreground;
        } else if (foreground == null) {
            disposedCheck();
            foreground = _getForeground(_bridge, colorClass == null ? (colorClass = classForName("yu.ac.bg.etf.javaqx.qswing.graphics.Color")) : colorClass);
        }
        return foreground;
    }

    public int getHeight() {
        return bounds.getHeight();
    }

    /**
     * Returns the shared zero constant when no insets were set.
     */
    public Insets getInsets() {
        return insets != null ? insets : Insets.ZERO_INSEST;
    }

    public KeyListener[] getKeyListeners() {
        int count = listenerList.getListenerCount(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass);
        KeyListener[] listeners = new KeyListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    /**
     * Walks the parent chain until a component with its own locale is found, falling back to
     * QSwing.getLocale at the root. isLocaleSet reports only this component's own value.
     */
    public Locale getLocale() {
        if (locale == null) {
            if (parent != null) {
                return parent.getLocale();
            } else {
                return QSwing.getLocale();
            }
        } else {
            return locale;
        }
    }

    public Point getLocation() {
        return bounds.getLocation();
    }

    /**
     * A null maximum reads as the infinite constant, and a null minimum as the zero constant.
     */
    public Dimension getMaximumSize() {
        return maximumSize == null ? Dimension.INFINITE_DIMESNION : maximumSize;
    }

    public Dimension getMinimumSize() {
        return minimumSize == null ? Dimension.ZERO_DIMESNION : minimumSize;
    }

    public MouseListener[] getMouseListeners() {
        int count = listenerList.getListenerCount(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass);
        MouseListener[] listeners = new MouseListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    public MouseMotionListener[] getMouseMotionListeners() {
        int count = listenerList.getListenerCount(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass);
        MouseMotionListener[] listeners = new MouseMotionListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    public MouseWheelListener[] getMouseWheelListeners() {
        int count = listenerList.getListenerCount(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass);
        MouseWheelListener[] listeners = new MouseWheelListener[count];
        if (count > 0) {
            Object[] array = listenerList.getListenersArray(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass);
            System.arraycopy(array, 0, listeners, 0, count);
        }
        return listeners;
    }

    public String getName() {
        return name;
    }

    /**
     * The base class reports no owned components, even when it owns its context menu.
     */
    public JQComponent[] getOwnedComponents() {
        return EMPTY_COMPONENT_ARRAY;
    }

    public final JQComponent getOwner() {
        return owner;
    }

    public final JQContainer getParent() {
        return parent;
    }

    /**
     * Returns the cache when the size was set explicitly, or when layout is valid and a computed
     * value exists. Otherwise it asks the native side and passes the inset sums to enlarge; for
     * example, left 2 plus right 3 and top 1 plus bottom 1 give enlarge(5, 2). Insets are never
     * added to an explicit size.
     */
    public Dimension getPreferredSize() {
        if (!(preferredSizeSet || (valid && preferredSize != null))) {
            disposedCheck();
            preferredSize = _getPreferredSize(_bridge);
            if (insets != null)
                preferredSize = preferredSize.enlarge(insets.getLeft() + insets.getRight(), insets.getTop() + insets.getBottom());
        }
        return preferredSize;
    }

    /**
     * With no change support yet, the shared empty array from PropertyChangeSupport is returned.
     */
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return changeSupport == null ? PropertyChangeSupport.getEmptyPropertyChangeListenerArray() : changeSupport.getPropertyChangeListeners(propertyName);
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return changeSupport == null ? PropertyChangeSupport.getEmptyPropertyChangeListenerArray() : changeSupport.getPropertyChangeListeners();
    }

    /**
     * Inherited up the parent chain, like the locale, but ends in null at the root. That null
     * makes the localize methods return their defaults.
     */
    public String getResourceBundleName() {
        if (resourceBundleName != null) {
            return resourceBundleName;
        } else if (parent != null) {
            return parent.getResourceBundleName();
        } else {
            return null;
        }
    }

    public Dimension getSize() {
        return bounds.getSize();
    }

    public String getStatusTipText() {
        return statusTipText;
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    /**
     * Ignores the position. Subclasses can override it to give tips that depend on where the
     * pointer is.
     */
    public String getToolTipText(int x, int y) {
        return getToolTipText();
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public String getWhatsThisText() {
        return whatsThisText;
    }

    public int getWidth() {
        return bounds.getWidth();
    }

    public int getX() {
        return bounds.getX();
    }

    public int getY() {
        return bounds.getY();
    }

    /**
     * Marks this component and its ancestors invalid. The walk stops at the first component
     * already invalid, so repeated calls do little work.
     */
    public void invalidate() {
        if (valid) {
            valid = false;
            if (parent != null)
                parent.invalidate();
        }
    }

    public boolean isBackgroundSet() {
        return backgroundSet;
    }

    public boolean isCursorSet() {
        return cursorSet;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFocusOwner() {
        return focused;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isFontSet() {
        return fontSet;
    }

    public boolean isForegroundSet() {
        return foregroundSet;
    }

    public boolean isLeftToRight() {
        return componentOrientation.isLeftToRight();
    }

    public boolean isLocaleSet() {
        return locale != null;
    }

    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Null-safe. Because it checks the owner field, a context menu merely referenced but owned by
     * another component gives false.
     */
    public final boolean isOwnerOf(JQComponent component) {
        return component != null && component.owner == this;
    }

    public boolean isPainting() {
        return _graphics != null;
    }

    public boolean isResizable() {
        return resizable;
    }

    public boolean isResourceBundleNameSet() {
        return resourceBundleName != null;
    }

    public boolean isUpdatesEnabled() {
        return updatesEnabled;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns the default for a null key, when no bundle name is found up the parent chain, or
     * when the lookup throws anything, such as a missing bundle, a missing key or a wrong type.
     * The bundle is looked up on every call with the current getLocale.
     */
    public Object localizeObject(String propertyName, Object defaultValue) {
        if (propertyName != null) {
            String resourceBundleName = getResourceBundleName();
            if (resourceBundleName != null) {
                try {
                    return ResourceBundle.getBundle(resourceBundleName, getLocale()).getObject(propertyName);
                } catch (Throwable t) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * The text is both the key and the fallback, so a string with no translation is shown as
     * given.
     */
    public String localizeString(String text) {
        return localizeString(text, text);
    }

    public String localizeString(String text, String defaultValue) {
        if (text != null) {
            String resourceName = getResourceBundleName();
            if (resourceName != null) {
                try {
                    return ResourceBundle.getBundle(resourceName, getLocale()).getString(text);
                } catch (Throwable throwable) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * Same lookup as localizeString, but for an array entry, with the given array returned when
     * the lookup fails.
     */
    public String[] localizeStrings(String text, String[] defaultArray) {
        if (text != null) {
            String resourceName = getResourceBundleName();
            if (resourceName != null) {
                try {
                    return ResourceBundle.getBundle(resourceName, getLocale()).getStringArray(text);
                } catch (Throwable throwable) {
                }
            }
        }
        return defaultArray;
    }

    /**
     * Draws through the native side only when it is handed the very QSwingGraphics that _paint
     * created. Any other Graphics leaves it a no-op, so an override that adds drawing should pass
     * the same object to super.
     */
    protected void paintComponent(Graphics graphics) throws CloneNotSupportedException {
        QSwingGraphics _graphics_ = _graphics;
        if (_graphics_ != null && _graphics_ == graphics) {
            _paintComponent(_bridge, _graphics_._graphicsPointer);
        }
    }

    /**
     * Builds the body of toString. For example, name "ok" at 10,20 with size 100x30 while hidden
     * gives name="ok",10,20,100x30,hidden. The preferred size appears only when it was set
     * explicitly.
     */
    protected String paramString() {
        StringBuffer sb = new StringBuffer(80);
        sb.append("name=\"");
        String name = getName();
        if (name != null) {
            sb.append(name);
        }
        sb.append("\",");
        sb.append(bounds.getX());
        sb.append(',');
        sb.append(bounds.getY());
        sb.append(',');
        sb.append(bounds.getWidth());
        sb.append('x');
        sb.append(bounds.getHeight());
        if (!isValid()) {
            sb.append(",invalid");
        }
        if (!isVisible()) {
            sb.append(",hidden");
        }
        if (!isEnabled()) {
            sb.append(",disabled");
        }
        if (minimumSize != null) {
            sb.append(",minimumSize");
            sb.append(minimumSize);
        }
        if (maximumSize != null) {
            sb.append(",maximumSize");
            sb.append(maximumSize);
        }
        if (preferredSizeSet) {
            sb.append(",preferredSize");
            sb.append(preferredSize);
        }
        if (contextMenu != null) {
            sb.append(",contextMenu=");
            sb.append(contextMenu);
        }
        return sb.toString();
    }

    /**
     * The count is checked first so that nothing is fetched when there are no listeners. Listeners
     * are called from the last index down to the first, and an ID outside 100 to 103 reaches none.
     */
    protected void processComponentEvent(ComponentEvent event) {
        int listenersSize = listenerList.getListenerCount(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass);
        if (listenersSize > 0) {
            ComponentListener[] listeners = (ComponentListener[]) listenerList.getListenersArray(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass);
            switch (event.getID()) {
                case 100 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].componentMoved(event);
                }
                case 101 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].componentResized(event);
                }
                case 102 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].componentShown(event);
                }
                case 103 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].componentHidden(event);
                }
            }
        }
    }

    /**
     * Shows the context menu at the event's global coordinates. With no menu, the event is
     * dropped.
     */
    protected void processContextMenuEvent(ContextMenuEvent event) {
        if (contextMenu != null) {
            contextMenu.show(event.getGlobalX(), event.getGlobalY());
        }
    }

    /**
     * ID 1004 goes to focusGained and 1005 to focusLost, walking the array from the end as in
     * processComponentEvent.
     */
    protected void processFocusEvent(FocusEvent event) {
        int listenersSize = listenerList.getListenerCount(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass);
        if (listenersSize > 0) {
            FocusListener[] listeners = (FocusListener[]) listenerList.getListenersArray(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass);
            switch (event.getID()) {
                case 1004 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].focusGained(event);
                }
                case 1005 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].focusLost(event);
                }
            }
        }
    }

    /**
     * ID 400 goes to keyTyped, 401 to keyPressed and 402 to keyReleased. Any other ID is ignored.
     */
    protected void processKeyEvent(KeyEvent keyEvent) {
        int listenersSize = listenerList.getListenerCount(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass);
        if (listenersSize > 0) {
            KeyListener[] keyListeners = (KeyListener[]) listenerList.getListenersArray(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass);
            switch (keyEvent.getID()) {
                case 400 -> {
                    for (int index = listenersSize; --index >= 0;)
                        keyListeners[index].keyTyped(keyEvent);
                }
                case 401 -> {
                    for (int index = listenersSize; --index >= 0;)
                        keyListeners[index].keyPressed(keyEvent);
                }
                case 402 -> {
                    for (int index = listenersSize; --index >= 0;)
                        keyListeners[index].keyReleased(keyEvent);
                }
            }
        }
    }

    /**
     * Handles clicks (500), presses (501), releases (502), entries (504) and exits (505). The
     * motion IDs 503 and 506 fall through here because they belong to processMouseMotionEvent.
     */
    protected void processMouseEvent(MouseEvent event) {
        int listenersSize = listenerList.getListenerCount(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass);
        if (listenersSize > 0) {
            MouseListener[] listeners = (MouseListener[]) listenerList.getListenersArray(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass);
            switch (event.getID()) {
                case 500 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseClicked(event);
                }
                case 501 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mousePressed(event);
                }
                case 502 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseReleased(event);
                }
                case 504 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseEntered(event);
                }
                case 505 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseExited(event);
                }
            }
        }
    }

    protected void processMouseMotionEvent(MouseEvent event) {
        int listenersSize = listenerList.getListenerCount(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass);
        if (listenersSize > 0) {
            MouseMotionListener[] listeners = (MouseMotionListener[]) listenerList.getListenersArray(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass);
            switch (event.getID()) {
                case 503 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseMoved(event);
                }
                case 506 -> {
                    for (int index = listenersSize; --index >= 0;)
                        listeners[index].mouseDragged(event);
                }
            }
        }
    }

    /**
     * Every wheel listener is called, from last to first, whatever the event ID.
     */
    protected void processMouseWheelEvent(MouseWheelEvent event) {
        int listenersSize = listenerList.getListenerCount(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass);
        if (listenersSize > 0) {
            MouseWheelListener[] listeners = (MouseWheelListener[]) listenerList.getListenersArray(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass);
            for (int index = listenersSize; --index >= 0;)
                listeners[index].mouseWheelMoved(event);
        }
    }

    /**
     * Empty hook called last by _styleChanged, after the caches are cleared and layout is
     * invalidated.
     */
    protected void processStyleChange() {

    }

    /**
     * A null value removes the entry. The change is announced under key.toString(), with the
     * previous value, or null, as the old value.
     */
    public void putClientProperty(Object key, Object newValue) {
        if (key == null) {
            throw new IllegalArgumentException("Null property key");
        }
        if (clientProperties == null) {
            clientProperties = new HashMap(3);
        }
        Object oldValue = clientProperties.get(key);
        if (newValue == null) {
            clientProperties.remove(key);
            firePropertyChange(key.toString(), oldValue, null);
        } else {
            clientProperties.put(key, newValue);
            firePropertyChange(key.toString(), oldValue, newValue);
        }
    }

    /**
     * Clears the owner only when this component really is the owner. A null menu, or one owned
     * elsewhere, is left alone.
     */
    void releaseComponent(JQComponent menu) {
        if (menu != null && menu.owner == this) {
            menu.owner = null;
        }
    }

    /**
     * Bit 1 is cleared only when no component listeners remain, so the native side keeps reporting
     * while others still listen. The other remove methods follow the same pattern with their own
     * bit.
     */
    public void removeComponentListener(ComponentListener listener) {
        if (listener != null) {
            listenerList.remove(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass, listener);
            if (listenerList.getListenerCount(componentListenerClass == null ? (componentListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.ComponentListener")) : componentListenerClass) == 0) {
                disableEvents(1L);
            }
        }

    }

    public void removeFocusListener(FocusListener listener) {
        if (listener != null) {
            listenerList.remove(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass, listener);
            if (listenerList.getListenerCount(focusListenerClass == null ? (focusListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.FocusListener")) : focusListenerClass) == 0) {
                disableEvents(4L);
            }
        }
    }

    public void removeKeyListener(KeyListener listener) {
        if (listener != null) {
            listenerList.remove(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass, listener);
            if (listenerList.getListenerCount(keyListenerClass == null ? (keyListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.KeyListener")) : keyListenerClass) == 0) {
                disableEvents(8L);
            }
        }
    }

    public void removeMouseListener(MouseListener listener) {
        if (listener != null) {
            listenerList.remove(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass, listener);
            if (listenerList.getListenerCount(mouseListenerClass == null ? (mouseListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseListener")) : mouseListenerClass) == 0) {
                disableEvents(16L);
            }
        }
    }

    public void removeMouseMotionListener(MouseMotionListener listener) {
        if (listener != null) {
            listenerList.remove(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass, listener);
            if (listenerList.getListenerCount(mouseMotionListenerClass == null ? (mouseMotionListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseMotionListener")) : mouseMotionListenerClass) == 0) {
                disableEvents(32L);
            }
        }
    }

    public void removeMouseWheelListener(MouseWheelListener listener) {
        if (listener != null) {
            listenerList.remove(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass, listener);
            if (listenerList.getListenerCount(mouseWheelListenerClass == null ? (mouseWheelListenerClass = classForName("yu.ac.bg.etf.javaqx.qswing.events.MouseWheelListener")) : mouseWheelListenerClass) == 0) {
                disableEvents(131072L);
            }
        }
    }

    /**
     * The support object is dropped once it has no listeners, which turns every firePropertyChange
     * back into a no-op. A null name or listener is ignored.
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (propertyName != null && listener != null && changeSupport != null) {
            changeSupport.removePropertyChangeListener(propertyName, listener);
            if (!changeSupport.hasListeners()) {
                changeSupport = null;
            }
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (listener != null && changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
            if (!changeSupport.hasListeners()) {
                changeSupport = null;
            }
        }
    }

    public void removeStyleSheet() {
        setStyleSheet((StyleSheet) null);
    }

    /**
     * Calls the native removal only when the properties are currently set, matching
     * setStyleSheetProperties.
     */
    void removeStyleSheetProperties() {
        if (styleSheetSet) {
            styleSheetSet = false;
            _removeStyleSheetProperties(_bridge);
        }
    }

    public void repaint(Rectangle rectangle) {
        repaint(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * Unlike repaint(), this region form does not check visibility first.
     */
    public void repaint(int x, int y, int width, int height) {
        disposedCheck();
        _repaint(_bridge, x, y, width, height);
    }

    /**
     * Does nothing while the component is hidden, and in that case also skips the disposal check.
     */
    public void repaint() {
        if (visible) {
            disposedCheck();
            _repaint(_bridge);
        }
    }

    /**
     * Only asks the native side. The focused flag changes later, in _focusGained, and a second
     * request while focused or unfocusable is skipped.
     */
    public void requestFocus() {
        if (focusable && !focused) {
            disposedCheck();
            _requestFocus(_bridge);
        }
    }

    /**
     * validate sets only this component's flag, so the ancestors that invalidate marked stay
     * invalid.
     */
    public void revalidate() {
        invalidate();
        validate();
    }

    /**
     * The comparison uses the cached field, which may hold a fetched default. Passing a colour
     * equal to that default therefore returns early and leaves backgroundSet false. Opacity
     * follows backgroundSet, and "background" is fired before any "opaque" change.
     */
    public void setBackground(Color newBackground) {
        Color oldBackground = background;
        if (oldBackground == null) {
            if (newBackground == null) {
                return;
            }
        } else if (oldBackground.equals(newBackground)) {
            return;
        }
        disposedCheck();
        if (newBackground == null) {
            _setNullBackground(_bridge);
            backgroundSet = false;
        } else {
            _setBackground(_bridge, newBackground.getARGB());
            backgroundSet = true;
        }
        background = newBackground;
        firePropertyChange("background", oldBackground, newBackground);
        setOpaque(backgroundSet);
    }

    public void setBounds(Rectangle rectangle) {
        setBounds(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * The cached bounds are replaced with a new Rectangle only after the native call. No component
     * event or invalidation happens here.
     */
    public void setBounds(int x, int y, int width, int height) {
        Rectangle oldBounds = bounds;
        if (oldBounds.getX() != x || oldBounds.getY() != y || oldBounds.getWidth() != width || oldBounds.getHeight() != height) {
            disposedCheck();
            _setBounds(_bridge, x, y, width, height);
            bounds = new Rectangle(x, y, width, height);
        }
    }

    /**
     * An owned context menu gets the new orientation first, even when this component's own
     * orientation is unchanged. The native side receives the orientation's value field.
     */
    public void setComponentOrientation(ComponentOrientation orientation) {
        if (orientation == null) {
            throw new IllegalArgumentException("Null component orientation");
        }
        if (isOwnerOf(contextMenu)) {
            contextMenu.setComponentOrientation(orientation);
        }
        ComponentOrientation oldOrientation = componentOrientation;
        if (!oldOrientation.equals(orientation)) {
            disposedCheck();
            _setComponentOrientation(_bridge, orientation.value);
            componentOrientation = orientation;
            invalidate();
            firePropertyChange("componentOrientation", oldOrientation, orientation);
        }
    }

    /**
     * Returns the previous menu. The old menu is released only if this component owned it, and the
     * new one is claimed only if it has no owner. The context-menu event bits are set while a menu
     * is present and cleared when it is removed.
     */
    public JQMenu setContextMenu(JQMenu menu) {
        JQMenu oldMenu = contextMenu;
        if (oldMenu != menu) {
            disposedCheck();
            releaseComponent(oldMenu);
            if (menu == null) {
                disableEvents(3145728L);
            } else {
                if (menu.isDisposed()) {
                    throw new IllegalArgumentException("Menu disposed");
                }
                acquireFreeComponent(menu);
                enableEvents(3145728L);
            }
            contextMenu = menu;
            firePropertyChange("contextMenu", oldMenu, menu);
        }
        return oldMenu;
    }

    /**
     * As with setBackground, the comparison is against the cached cursor, which may have been
     * fetched. No property change is fired for cursors.
     */
    public void setCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (oldCursor == null) {
            if (newCursor == null) {
                return;
            }
        } else if (oldCursor.equals(newCursor)) {
            return;
        }
        disposedCheck();
        if (newCursor == null) {
            _setCursor(_bridge, -1); // UNSET
            cursorSet = false;
        } else {
            _setCursor(_bridge, newCursor.type);
            cursorSet = true;
        }
        cursor = newCursor;
    }

    /**
     * The name is the class's fully qualified name plus "Resources"; for example, a.b.Foo gives
     * "a.b.FooResources".
     */
    public void setDefaultResourceBundleName() {
        setResourceBundleName(new StringBuffer().append(getClass().getName()).append("Resources").toString());
    }

    /**
     * Changes only the Java-side flag; nothing is sent to the native side.
     */
    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    /**
     * Only forwards the request. The enabled field and the "enabled" event are updated later by
     * _enabledChanged.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            disposedCheck();
            _setEnabled(_bridge, enabled);
        }
    }

    public void setFixedSize(int width, int height) {
        setFixedSize(new Dimension(width, height));
    }

    /**
     * A null size sends 0,0 to the native side and makes the component resizable again. A non-null
     * size pins it and clears resizable.
     */
    public void setFixedSize(Dimension fixedSize) {
        Dimension oldFixedSize = this.fixedSize;
        if (oldFixedSize == null) {
            if (fixedSize == null) {
                return;
            }
        } else if (oldFixedSize.equals(fixedSize)) {
            return;
        }
        disposedCheck();
        if (fixedSize == null) {
            resizable = true;
            _setFixedSize(_bridge, 0, 0);
        } else {
            resizable = false;
            _setFixedSize(_bridge, fixedSize.getWidth(), fixedSize.getHeight());
        }
        this.fixedSize = fixedSize;
        invalidate();
        firePropertyChange("fixedSize", oldFixedSize, fixedSize);
    }

    public void setFocusable(boolean focusable) {
        if (this.focusable != focusable) {
            disposedCheck();
            _setFocusable(_bridge, focusable);
            this.focusable = focusable;
        }
    }

    /**
     * fontSet is updated before clearCache runs, because clearCache disposes a font whose Set flag
     * is false and would otherwise release the new font. The old font and the metrics are
     * disposed.
     */
    public void setFont(Font newFont) {
        Font oldFont = font;
        if (oldFont == null) {
            if (newFont == null) {
                return;
            }
        } else if (oldFont.equals(newFont)) {
            return;
        }
        disposedCheck();
        if (newFont == null) {
            _setFont(_bridge, null);
            fontSet = false;
        } else {
            _setFont(_bridge, newFont);
            fontSet = true;
        }
        font = newFont;
        if (fontMetrics != null) {
            fontMetrics.dispose();
            fontMetrics = null;
        }
        if (oldFont != null) {
            oldFont.dispose();
        }
        clearCache();
        invalidate();
        firePropertyChange("font", oldFont, newFont);
    }

    /**
     * Same flow as setBackground, without the opacity step.
     */
    public void setForeground(Color newForeground) {
        Color oldForeground = foreground;
        if (oldForeground == null) {
            if (newForeground == null) {
                return;
            }
        } else if (oldForeground.equals(newForeground)) {
            return;
        }
        disposedCheck();
        if (newForeground == null) {
            _setNullForeground(_bridge);
            foregroundSet = false;
        } else {
            _setForeground(_bridge, newForeground.getARGB());
            foregroundSet = true;
        }
        foreground = newForeground;
        firePropertyChange("foreground", oldForeground, newForeground);
    }

    public void setInsets(int left, int top, int right, int bottom) {
        setInsets(new Insets(left, top, right, bottom));
    }

    /**
     * Kept on the Java side only. It takes effect through getPreferredSize once the invalidation
     * it triggers forces a recompute.
     */
    public void setInsets(Insets insets) {
        Insets oldInsets = this.insets;
        if (oldInsets == null) {
            if (insets == null) {
                return;
            }
        } else if (oldInsets.equals(insets)) {
            return;
        }
        this.insets = insets;
        invalidate();
        firePropertyChange("insets", oldInsets, insets);
    }

    public void setLeftToRightComponentOrientation() {
        setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }

    /**
     * A null locale returns the component to inheriting from its parent. Texts and orientation are
     * not refreshed here; updateLocalization and updateComponentOrientation read getLocale when
     * they are called.
     */
    public void setLocale(Locale newLocale) {
        Locale oldLocale = locale;
        if (oldLocale == null) {
            if (newLocale == null) {
                return;
            }
        } else if (oldLocale.equals(newLocale)) {
            return;
        }
        locale = newLocale;
        invalidate();
        firePropertyChange("locale", oldLocale, newLocale);
    }

    public void setLocation(Point point) {
        setLocation(point.getX(), point.getY());
    }

    public void setLocation(int x, int y) {
        if (bounds.getX() != x || bounds.getY() != y) {
            disposedCheck();
            _setLocation(_bridge, x, y);
            bounds = bounds.setLocation(x, y);
        }
    }

    public void setMaximumSize(int maximumWidth, int maximumHeight) {
        setMaximumSize(new Dimension(maximumWidth, maximumHeight));
    }

    /**
     * A null maximum is sent to the native side as Integer.MAX_VALUE in both directions.
     */
    public void setMaximumSize(Dimension maximumSize) {
        Dimension oldMaximumSize = this.maximumSize;
        if (oldMaximumSize == null) {
            if (maximumSize == null) {
                return;
            }
        } else if (oldMaximumSize.equals(maximumSize)) {
            return;
        }
        disposedCheck();
        if (maximumSize == null) {
            _setMaximumSize(_bridge, Integer.MAX_VALUE, Integer.MAX_VALUE);
        } else {
            _setMaximumSize(_bridge, maximumSize.getWidth(), maximumSize.getHeight());
        }
        this.maximumSize = maximumSize;
        invalidate();
        firePropertyChange("maximumSize", oldMaximumSize, maximumSize);
    }

    public void setMinimumSize(int minimumWidth, int minimumHeight) {
        setMinimumSize(new Dimension(minimumWidth, minimumHeight));
    }

    /**
     * A negative width or height is rejected before any state changes. A null minimum is sent as
     * 0,0.
     */
    public void setMinimumSize(Dimension minimumSize) {
        Dimension oldMinimumSize = this.minimumSize;
        if (oldMinimumSize == null) {
            if (minimumSize == null) {
                return;
            }
        } else if (oldMinimumSize.equals(minimumSize)) {
            return;
        }
        disposedCheck();
        if (minimumSize == null) {
            _setMinimumSize(_bridge, 0, 0);
        } else {
            int minimumWidth = minimumSize.getWidth();
            int minimumHeight = minimumSize.getHeight();
            if (minimumWidth < 0 || minimumHeight < 0) {
                throw new IllegalArgumentException("Invalid minimum size");
            }
            _setMinimumSize(_bridge, minimumWidth, minimumHeight);
        }
        this.minimumSize = minimumSize;
        invalidate();
        firePropertyChange("minimumSize", oldMinimumSize, minimumSize);
    }

    public void setName(String name) {
        String oldName = this.name;
        if (oldName == null) {
            if (name == null) {
                return;
            }
        } else if (oldName.equals(name)) {
            return;
        }
        disposedCheck();
        _setName(_bridge, name);
        this.name = name;
        firePropertyChange("name", oldName, name);
    }

    public void setOpaque(boolean opaque) {
        boolean oldOpaque = this.opaque;
        if (oldOpaque != opaque) {
            disposedCheck();
            _setOpaque(_bridge, opaque);
            this.opaque = opaque;
            firePropertyChange("opaque", oldOpaque, opaque);
        }
    }

    public void setPreferredSize(int preferredWidth, int preferredHeight) {
        setPreferredSize(new Dimension(preferredWidth, preferredHeight));
    }

    /**
     * The early return compares only against an explicit size, so passing a value equal to a
     * computed cache still marks it explicit. A null size clears the cache, and the next
     * getPreferredSize asks the native side again.
     */
    public void setPreferredSize(Dimension preferredSize) {
        Dimension oldPreferredSize = this.preferredSize;
        if (oldPreferredSize == null) {
            if (preferredSize == null) {
                return;
            }
        } else if (preferredSizeSet && oldPreferredSize.equals(preferredSize)) {
            return;
        }
        if (preferredSize == null) {
            preferredSizeSet = false;
        } else {
            preferredSizeSet = true;
        }
        this.preferredSize = preferredSize;
        invalidate();
        firePropertyChange("preferredSize", oldPreferredSize, preferredSize);
    }

    /**
     * Works through setFixedSize. Becoming non-resizable pins the current size; for example, a
     * 200x100 component gets a fixed size of 200x100.
     */
    public void setResizable(boolean resizable) {
        if (this.resizable != resizable) {
            if (resizable) {
                setFixedSize((Dimension) null);
            } else {
                setFixedSize(getSize());
            }
        }
    }

    /**
     * Kept on the Java side only. Components below this one that have no name of their own pick it
     * up through getResourceBundleName.
     */
    public void setResourceBundleName(String name) {
        String oldName = resourceBundleName;
        if (oldName == null) {
            if (name == null) {
                return;
            }
        } else if (oldName.equals(name)) {
            return;
        }
        resourceBundleName = name;
        firePropertyChange("resourceBundleName", oldName, name);
    }

    public void setRightToLeftComponentOrientation() {
        setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    public void setSize(Dimension dimension) {
        setSize(dimension.getWidth(), dimension.getHeight());
    }

    /**
     * Only the cached size and the native size change here. Invalidation and resize events come
     * from _sizeChanged.
     */
    public void setSize(int width, int height) {
        if (bounds.getWidth() != width || bounds.getHeight() != height) {
            disposedCheck();
            _setSize(_bridge, width, height);
            bounds = bounds.setSize(width, height);
        }
    }

    /**
     * The raw text is both stored and sent. updateLocalization later sends the translated text
     * while the field keeps the raw key, so a later locale change can translate it again.
     */
    public void setStatusTipText(String tipText) {
        String oldTipText = statusTipText;
        if (oldTipText == null) {
            if (tipText == null) {
                return;
            }
        } else if (oldTipText.equals(tipText)) {
            return;
        }
        disposedCheck();
        _setStatusTipText(_bridge, tipText);
        statusTipText = tipText;
        firePropertyChange("statusTipText", oldTipText, tipText);
    }

    public void setStyleSheet(String styleSheetText) {
        setStyleSheet(new StyleSheet(styleSheetText));
    }

    /**
     * A null or invalid sheet clears the native text and then removes the properties. A valid
     * sheet sets the properties before sending its text. In both cases the given sheet is stored,
     * even an invalid one.
     */
    public void setStyleSheet(StyleSheet styleSheet) {
        StyleSheet oldStyleSheet = this.styleSheet;
        if (oldStyleSheet == null) {
            if (styleSheet == null) {
                return;
            }
        } else if (oldStyleSheet.equals(styleSheet)) {
            return;
        }
        disposedCheck();
        if (styleSheet == null || !styleSheet.isValid()) {
            _setStyleSheet(_bridge, null);
            removeStyleSheetProperties();
        } else {
            setStyleSheetProperties();
            _setStyleSheet(_bridge, styleSheet.getStyleSheetText());
        }
        this.styleSheet = styleSheet;
        invalidate();
        firePropertyChange("styleSheet", oldStyleSheet, styleSheet);
    }

    /**
     * Marks the properties as set before calling the native side, so a repeated call does nothing.
     */
    void setStyleSheetProperties() {
        if (!styleSheetSet) {
            styleSheetSet = true;
            _setStyleSheetProperties(_bridge);
        }
    }

    public void setToolTipText(String newText) {
        String oldText = toolTipText;
        if (oldText == null) {
            if (newText == null) {
                return;
            }
        } else if (oldText.equals(newText)) {
            return;
        }
        disposedCheck();
        _setToolTipText(_bridge, newText);
        toolTipText = newText;
        firePropertyChange("toolTipText", oldText, newText);
    }

    public void setUpdatesEnabled(boolean updatesEnabled) {
        if (this.updatesEnabled != updatesEnabled) {
            disposedCheck();
            _setUpdatesEnabled(_bridge, updatesEnabled);
            this.updatesEnabled = updatesEnabled;
        }
    }

    /**
     * A component without a parent is shown through _showWindow the first time and toggled through
     * _setVisible after that; hiding it before the first show only clears displayable. The visible
     * field itself is left for _visibleChanged to update.
     */
    public void setVisible(boolean visible) {
        if (parent == null) {
            if (windowShown) {
                if (this.visible != visible) {
                    disposedCheck();
                    displayable = visible;
                    _setVisible(_bridge, visible);
                }
            } else if (visible) {
                disposedCheck();
                windowShown = true;
                displayable = true;
                _showWindow(_bridge);
            } else if (displayable) {
                displayable = false;
                _setVisible(_bridge, false);
            }
        } else {
            if (this.visible != visible) {
                disposedCheck();
                displayable = visible;
                _setVisible(_bridge, visible);
            }
            if (displayable && !visible) {
                disposedCheck();
                displayable = false;
                _setVisible(_bridge, false);
            }
        }
    }

    public void setWhatsThisText(String newText) {
        String oldText = whatsThisText;
        if (oldText == null) {
            if (newText == null) {
                return;
            }
        } else if (oldText.equals(newText)) {
            return;
        }
        disposedCheck();
        _setWhatsThisText(_bridge, newText);
        whatsThisText = newText;
        firePropertyChange("whatsThisText", oldText, newText);
    }

    /**
     * A disposed component shows only "disposed" and, if set, its name, e.g.
     * pkg.Foo[disposed,name="ok"]; otherwise paramString supplies the body.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(120);
        sb.append(getClass().getName());
        sb.append('[');
        if (isDisposed()) {
            sb.append("disposed");
            String name = getName();
            if (name != null) {
                sb.append(",name=\"");
                sb.append(name);
                sb.append('"');
            }
        } else {
            sb.append(paramString());
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Uses the UNKNOWN orientation, the same value the constructor starts with.
     */
    public void unsetComponentOrientation() {
        setComponentOrientation(ComponentOrientation.UNKNOWN);
    }

    public void update(Rectangle rectangle) {
        update(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * Forwards the region to the native update without the visibility check that repaint() makes.
     */
    public void update(int x, int y, int width, int height) {
        disposedCheck();
        _update(_bridge, x, y, width, height);
    }

    public void update() {
        disposedCheck();
        _update(_bridge);
    }

    /**
     * Derives the orientation from the effective locale, which may be inherited from an ancestor
     * or from QSwing.
     */
    public void updateComponentOrientation() {
        setComponentOrientation(ComponentOrientation.getOrientation(getLocale()));
    }

    /**
     * Sends translated versions of the stored texts to the native side but keeps the raw texts in
     * the fields. An owned context menu is refreshed as well.
     */
    public void updateLocalization() {
        disposedCheck();
        if (toolTipText != null) {
            _setToolTipText(_bridge, localizeString(toolTipText));
        }
        if (whatsThisText != null) {
            _setWhatsThisText(_bridge, localizeString(whatsThisText));
        }
        if (statusTipText != null) {
            _setStatusTipText(_bridge, localizeString(statusTipText));
        }
        if (isOwnerOf(contextMenu)) {
            contextMenu.updateLocalization();
        }
    }

    /**
     * Only sets this component's own flag. No layout is done here, and children and ancestors are
     * not touched.
     */
    public void validate() {
        valid = true;
    }

}
