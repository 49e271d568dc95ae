/*
 * Static facade that starts, configures and shuts down a native GUI toolkit reached through native
 * methods, with every piece of mutable static state guarded by the one CLASS_LOCK monitor.
 * initialize either runs native setup on the calling thread, or starts a dedicated event thread
 * and blocks until that thread's event loop has run a startup task. startEventLoop runs the native
 * loop on the initializing thread, and when the loop returns, disposeLoop marks everything
 * disposed. Setters for style, theme, style sheet, locale, translation and custom properties
 * update native state under the lock and then fire property change events, mostly outside it.
 * Installed styles and themes are cached in name-keyed maps that are filled from the native side
 * on first lookup.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import yu.ac.bg.etf.javaqx.JavaQx;
import yu.ac.bg.etf.javaqx.core.DisposedError;
import yu.ac.bg.etf.javaqx.logging.Logger;
import yu.ac.bg.etf.javaqx.qswing.events.PropertyChangeSupport;
import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.properties.QSwingProperties;
import yu.ac.bg.etf.javaqx.qswing.styles.ColorPalette;
import yu.ac.bg.etf.javaqx.qswing.styles.FontSet;
import yu.ac.bg.etf.javaqx.qswing.styles.SystemStyle;
import yu.ac.bg.etf.javaqx.qswing.styles.SystemTheme;
import yu.ac.bg.etf.javaqx.qswing.styles.Theme;
import yu.ac.bg.etf.javaqx.qswing.styles.UnsupportedThemeException;
import yu.ac.bg.etf.javaqx.util.SimpleCondition;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * All members are static and the constructor is private, so the class is used only through its
 * static methods.
 */
public final class QSwing implements QSwingProperties {
  /**
   * Listeners registered here receive the "style", "theme", "styleSheet", "translation" and
   * "customProperty" events fired below; the QSwing Class object is the event source because no
   * instances exist.
   */
  private static final PropertyChangeSupport CHANGE_SUPPORT;
  /**
   * Single monitor for all mutable static state; it is also used with wait/notifyAll to signal the
   * end of event-thread startup and the end of the running event loop.
   */
  final static Object CLASS_LOCK;
  /**
   * Java-side copy of every value passed to _setCustomProperty, so getCustomProperty answers
   * without a native call; a null value removes the entry instead of storing null.
   */
  private static final HashMap CUSTOM_PROPERTIES;
  /**
   * These Class fields are filled lazily with the "field == null ? (field = loadClass(...)) :
   * field" idiom and are handed to native methods, which receive the types as arguments.
   */
  static Class qSwingClass;
  static Class colorClass;
  static Class fontClass;
  static Class imageClass;
  static Class iconSetClass;
  static Class rectangleClass;
  static Class dimensionClass;
  static Class runnableClass;
  static Class invocationTargetExceptionClass;
  static Class systemColorPaletteClass;
  static Class systemFontSetClass;
  static Class systemThemeClass;
  static Class systemStyleClass;
  /**
   * Thread that ran initializeLoop; isQSwingThread compares against it, startEventLoop requires
   * it, and disposeLoop clears it.
   */
  static Thread qSwingThread;
  /**
   * Return value of the last _exec call; it is written and read without the lock.
   */
  static int exitcode;
  /**
   * Set true by EventLoopStartup once the native loop is processing events, and set false after
   * _exec returns; waitForEventLoopExit waits on this flag.
   */
  static boolean running;
  private static Locale locale;
  private static String translationFileName;
  /**
   * initialized is set once setup is done (or, on the synchronous path, just before it starts),
   * while initializing is true only while an event thread is being started.
   */
  private static boolean initialized;
  private static boolean initializing;
  /**
   * disposed makes disposedCheck, and through it initialize, throw DisposedError; stopped records
   * that an exit was already requested, so stopEventLoop asks the native side only once.
   */
  private static boolean disposed;
  private static boolean stopped;
  /**
   * style and theme stay null until first read or set; the getters substitute a new SystemStyle or
   * SystemTheme at that point.
   */
  private static Style style;
  private static Theme theme;
  private static StyleSheet styleSheet;
  /**
   * When true, setTheme ignores every request and setStyle does not adopt the new style's own
   * theme.
   */
  private static boolean useSystemTheme;
  private static boolean useStyleSheet;
  /**
   * Both maps stay null until the first lookup; after that installStyle, installTheme and the
   * uninstall methods change the cached map, not the native list.
   */
  private static HashMap installedStyles;
  private static HashMap installedThemes;
  static {
    // Runs before the lock and the change support exist, so nothing in that call can rely on them.
    JavaQx.initialize();
    CLASS_LOCK = new Object();
    CHANGE_SUPPORT = new PropertyChangeSupport(qSwingClass == null ? (qSwingClass = loadClass("yu.ac.bg.etf.javaqx.qswing.QSwing")) : qSwingClass);
    CUSTOM_PROPERTIES = new HashMap(7);
    // Locale starts as the JVM default and is only replaced through setLocale.
    locale = Locale.getDefault();
  }
  
  private QSwing() {
    // no instances
  }
  
  /**
   * Most of these natives are called with CLASS_LOCK held and after initialize; _dispose, _exec
   * and _exit are the ones called without the lock.
   */
  static native void _aboutQSwing();
  
  static native void _aboutQt();
  
  /**
   * Return installed styles from system
   * @return available styles
   */
  static native Style[] _availableStyles(Class systemStyleClass);
  
  /**
   * Return installed themes from system
   * @return available themes
   */
  static native Theme[] _availableThemes(Class systemThemeClass);
  
  static native void _changeOverrideCursor(int type);
  
  static native void _disableNativeLogging();
  
  static native void _dispose();
  
  /**
   * The call blocks until the native loop ends; its return value is stored as the exit code, and
   * the caller then clears running and disposes.
   */
  static native int _exec(boolean wait);
  
  static native void _exit(int exitcode);
  
  static native void _flush();
  
  private static native void _initialize(String[] args, Class colorClass, Class dimensionClass, Class rectangleClass, Class fontClass, Class imageClass, Class iconSetClass, Class runnableClass, Class invocationTargetExceptionClass, Class systemColorPaletteClass, Class systemFontSetClass);
  
  static native void _removeTranslation();
  
  static native void _restoreOverrideCursor();
  
  static native void _setCustomProperty(String name, String value);
  
  static native void _setOverrideCursor(int type);
  
  static native boolean _setStyle(String styleName);
  
  static native void _setStyleSheet(String styleSheetText);
  
  static native void _setTheme(ColorPalette colorPalette, FontSet fontSet);
  
  static native boolean _setTranslation(String translationFileName);
  
  static native void _setUseSystemTheme(boolean useSystemTheme);
  
  static native String _translate(String context, String name);
  
  /**
   * initialize runs first so the native side exists before the dialog call.
   */
  public static void about() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      QSwing._aboutQSwing();
    }
  }
  
  public static void aboutQt() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      QSwing._aboutQt();
    }
  }
  
  public static void addPropertyChangeListener(String property, PropertyChangeListener listener) {
    CHANGE_SUPPORT.addPropertyChangeListener(property, listener);
  }
  
  public static void addPropertyChangeListener(PropertyChangeListener listener) {
    CHANGE_SUPPORT.addPropertyChangeListener(listener);
  }
  
  /**
   * A null cursor is ignored silently; only its type code crosses to native code.
   */
  public static void changeOverrideCursor(Cursor cursor) {
    if(cursor == null) {
      return;
    }
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      QSwing._changeOverrideCursor(cursor.type);
    }
  }
  
  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError, which lets this be
   * called inside the field-caching expressions and the static initializer.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Any Throwable from building the image, including errors, is caught; a warning is logged only
   * when error logging is enabled, and the shared empty image is returned instead of an exception.
   */
  public static Image crateImage(File file) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      try {
        return new QSwingImage(file);
      }
      catch(Throwable t) {
        if(Logger.isErrorEnabled()) {
          Logger.logWarning("Image creation failed: " + file + " file", t);
        }
      }
      return QSwingImage.getEmptyImage();
    }
  }
  
  public static Image crateImage(String name) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      try {
        return new QSwingImage(name);
      }
      catch(Throwable t) {
        if(Logger.isErrorEnabled()) {
          Logger.logWarning("Image creation failed: " + name + " name", t);
        }
      }
      return QSwingImage.getEmptyImage();
    }
  }
  
  public static Image crateImage(URL location) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      try {
        return new QSwingImage(location);
      }
      catch(Throwable t) {
        if(Logger.isErrorEnabled()) {
          Logger.logWarning("Image creation failed: " + location + " location", t);
        }
      }
      return QSwingImage.getEmptyImage();
    }
  }
  
  /**
   * Null data yields the empty image; otherwise the whole array length is used as the size, so a
   * 1024-byte array is passed as (data, 1024).
   */
  public static Image crateImage(byte[] imageData) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(imageData == null) {
        if(Logger.isErrorEnabled()) {
          Logger.logWarning("Image creation failed: null image data");
        }
        return QSwingImage.getEmptyImage();
      }
      return QSwing.crateImage(imageData, imageData.length);
    }
  }
  
  /**
   * The size is passed through as given; the other byte-array overload uses it to pass the full
   * length.
   */
  public static Image crateImage(byte[] imageData, int size) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      try {
        return new QSwingImage(imageData, size);
      }
      catch(Throwable t) {
        if(Logger.isErrorEnabled()) {
          Logger.logWarning("Image creation failed", t);
        }
      }
      return QSwingImage.getEmptyImage();
    }
  }
  
  /**
   * On the QSwing thread the toolkit is disposed at once; from any other thread only an exit with
   * code 0 is requested, and the loop's thread disposes after _exec returns.
   */
  public static void dispose() {
    if(QSwing.isQSwingThread() == true) {
      QSwing.disposeLoop();
      return;
    }
    QSwing.stopEventLoop(0);
  }
  
  /**
   * Idempotent: a second call returns at once. It waits out any event-thread startup, sets the
   * flags under the lock and calls _dispose after releasing it. If interrupted while waiting, it
   * returns without disposing. It is reached from both loop-exit paths and from the shutdown hook.
   */
  static void disposeLoop() {
    synchronized (CLASS_LOCK) {
      if(disposed == true) {
        return;
      }
      try {
        while(initializing == true) {
          CLASS_LOCK.wait();
        }
      }
      catch(InterruptedException e) {
        return;
      }
      disposed = true;
      stopped = true;
      qSwingThread = null;
    }
    QSwing._dispose();
  }
  
  /**
   * Most public entry points reach this through initialize, so after disposal they throw
   * DisposedError instead of calling into native code.
   */
  public static void disposedCheck() {
    synchronized (CLASS_LOCK) {
      if(disposed == true) {
        throw new DisposedError("QSwing is disposed");
      }
    }
  }
  
  private static void firePropertyChange(String property, Object oldValue, Object newValue) {
    CHANGE_SUPPORT.firePropertyChange(property, oldValue, newValue);
  }
  
  /**
   * Throws if disposed, but is otherwise a silent no-op before initialization, after a stop
   * request, or while the event thread is still starting.
   */
  public static void flushEvents() {
    synchronized (CLASS_LOCK) {
      QSwing.disposedCheck();
      if(initialized == false || stopped == true || initializing == true) {
        return;
      }
      QSwing._flush();
    }
  }
  
  /**
   * Does not initialize; a name that was never set, or was set to null, yields null.
   */
  public static String getCustomProperty(String name) {
    synchronized (CLASS_LOCK) {
      if(name == null) {
        throw new IllegalArgumentException("Null name");
      }
      return (String)CUSTOM_PROPERTIES.get(name);
    }
  }
  
  public static int getEventLoopExitCode() {
    return QSwing.exitcode;
  }
  
  /**
   * A fresh array each call, sorted by String natural order, so "Plastique" comes before "motif"
   * because uppercase letters sort first.
   */
  public static String[] getInstalledStyleNames() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      Map styles = QSwing.getInstalledStylesMap();
      String[] names = new String[styles.size()];
      styles.keySet().toArray(names);
      Arrays.sort(names);
      return names;
    }
  }
  
  /**
   * Values are sorted by getName through StyleComparator; the array is new, but the Style objects
   * are the ones held in the cache.
   */
  public static Style[] getInstalledStyles() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      Map styles = QSwing.getInstalledStylesMap();
      Style[] installed = new Style[styles.size()];
      styles.values().toArray(installed);
      Arrays.sort(installed, StyleComparator.INSTANCE);
      return installed;
    }
  }
  
  /**
   * Callers must hold CLASS_LOCK. The first call asks the native side for its styles and keys them
   * by getName; if two styles share a name, the later one in the array wins.
   */
  private static Map getInstalledStylesMap() {
    if(QSwing.installedStyles == null) {
      Style[] styles = QSwing._availableStyles(QSwing.systemStyleClass == null ? (QSwing.systemStyleClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.styles.SystemStyle")) : QSwing.systemStyleClass);
      HashMap map = new HashMap(styles.length);
      
      for(int index = 0; index < styles.length; ++index) {
        map.put(styles[index].getName(), styles[index]);
      }
      QSwing.installedStyles = map;
    }
    return QSwing.installedStyles;
  }
  
  /**
   * Same scheme as getInstalledStyleNames, applied to the theme cache.
   */
  public static String[] getInstalledThemeNames() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      Map themes = QSwing.getInstalledThemesMap();
      String[] names = new String[themes.size()];
      themes.keySet().toArray(names);
      Arrays.sort(names);
      return names;
    }
  }
  
  public static Theme[] getInstalledThemes() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      Map themes = QSwing.getInstalledThemesMap();
      Theme[] installed = new Theme[themes.size()];
      themes.values().toArray(installed);
      Arrays.sort(installed, ThemeComparator.INSTANCE);
      return installed;
    }
  }
  
  /**
   * Callers must hold CLASS_LOCK; this mirrors getInstalledStylesMap for themes, with the same
   * last-wins rule for duplicate names.
   */
  private static Map getInstalledThemesMap() {
    if(QSwing.installedThemes == null) {
      Theme[] themes = QSwing._availableThemes(QSwing.systemThemeClass == null ? (QSwing.systemThemeClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.styles.SystemTheme")) : QSwing.systemThemeClass);
      HashMap map = new HashMap(themes.length);
      
      for(int index = 0; index < themes.length; ++index) {
        map.put(themes[index].getName(), themes[index]);
      }
      QSwing.installedThemes = map;
    }
    return QSwing.installedThemes;
  }
  
  public static Locale getLocale() {
    synchronized (CLASS_LOCK) {
      return QSwing.locale;
    }
  }
  
  public static PropertyChangeListener[] getPropertyChangeListeners(String property) {
    return CHANGE_SUPPORT.getPropertyChangeListeners(property);
  }
  
  public static PropertyChangeListener[] getPropertyChangeListeners() {
    return CHANGE_SUPPORT.getPropertyChangeListeners();
  }
  
  /**
   * The first call stores a new SystemStyle, so later setStyle calls compare against that object
   * rather than against null.
   */
  public static Style getStyle() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(QSwing.style == null) {
        QSwing.style = new SystemStyle();
      }
      return QSwing.style;
    }
  }
  
  public static String getStyleName() {
    return QSwing.getStyle().getName();
  }
  
  /**
   * Unlike getStyle, this neither initializes nor substitutes a default, so it returns null until
   * a valid sheet is set.
   */
  public static StyleSheet getStyleSheet() {
    synchronized (CLASS_LOCK) {
      return QSwing.styleSheet;
    }
  }
  
  /**
   * The first call stores a new SystemTheme as the current theme.
   */
  public static Theme getTheme() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(QSwing.theme == null) {
        QSwing.theme = new SystemTheme();
      }
      return QSwing.theme;
    }
  }
  
  public static String getThemeName() {
    return QSwing.getTheme().getName();
  }
  
  /**
   * Returns only the name stored after a successful native load, or null.
   */
  public static String getTranslation() {
    synchronized (CLASS_LOCK) {
      return QSwing.translationFileName;
    }
  }
  
  
  /**
   * These overloads pass null arguments and/or false, so plain initialize() sets up on the calling
   * thread and leaves the event loop to startEventLoop.
   */
  public static void initialize() {
    QSwing.initialize(null, false);
  }
  
  public static void initialize(boolean startEventThread) {
    QSwing.initialize(null, startEventThread);
  }
  
  public static void initialize(String[] args) {
    QSwing.initialize(args, false);
  }
  
  public static void initialize(String[] args, boolean startEventThread) {
    synchronized (CLASS_LOCK) {
      // Disposal is checked first, so initialize throws after dispose even though initialized is
      // still true.
      QSwing.disposedCheck();
      if(initialized == true) {
        return;
      }
      // Another thread is starting the event thread. The event thread itself returns at once
      // instead of waiting on itself; any other thread waits until initializing is cleared and
      // then returns.
      if(initializing == true) {
        if(Thread.currentThread() == qSwingThread) {
          return;
        }
        try {
          while(initializing == true) {
            CLASS_LOCK.wait();
          }
          return;
        }
        catch(InterruptedException e) {
          return;
        }
      }
      // Synchronous path: initialized is set before native setup, so any initialize call made
      // during setup returns at once, and the caller becomes the QSwing thread that must later
      // call startEventLoop.
      if(startEventThread == false) {
        initialized = true;
        QSwing.initializeLoop(args);
        return;
      }
      // The flag is set before the lock is released, so the event thread can take the lock while
      // other callers of initialize wait.
      initializing = true;
    }
    // The condition is signalled by EventLoopStartup from inside the running loop, so this thread
    // resumes only after running is true.
    SimpleCondition condition = new SimpleCondition();
    new QSwingEventThread(args, condition).start();
    condition.waitFor();
    // Publishes completion and wakes threads waiting in initialize, isInitialized and disposeLoop.
    synchronized (CLASS_LOCK) {
      initialized = true;
      initializing = false;
      CLASS_LOCK.notifyAll();
    }
  }
  
  /**
   * Called with CLASS_LOCK held, either by initialize on the calling thread or by
   * QSwingEventThread. It records the QSwing thread, registers the shutdown hook, then passes
   * native setup the arguments and the ten class objects.
   */
  static void initializeLoop(String[] args) {
    qSwingThread = Thread.currentThread();
    Runtime.getRuntime().addShutdownHook(new QSwingShutdownHook());
    QSwing._initialize(args, QSwing.colorClass == null ? (QSwing.colorClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.graphics.Color")) : QSwing.colorClass, QSwing.dimensionClass == null ? (QSwing.dimensionClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.graphics.Dimension")) : QSwing.dimensionClass, QSwing.rectangleClass == null ? (QSwing.rectangleClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.graphics.Rectangle")) : QSwing.rectangleClass, QSwing.fontClass == null ? (QSwing.fontClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.graphics.Font")) : QSwing.fontClass,
      QSwing.imageClass == null ? (QSwing.imageClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.QSwingImage")) : QSwing.imageClass, QSwing.iconSetClass == null ? (QSwing.iconSetClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.QSwingIconSet")) : QSwing.iconSetClass, QSwing.runnableClass == null ? (QSwing.runnableClass = QSwing.loadClass("java.lang.Runnable")) : QSwing.runnableClass, QSwing.invocationTargetExceptionClass == null ? (QSwing.invocationTargetExceptionClass = QSwing.loadClass("java.lang.reflect.InvocationTargetException")) : QSwing.invocationTargetExceptionClass, QSwing.systemColorPaletteClass == null ? (QSwing.systemColorPaletteClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.styles.SystemColorPalette")) : QSwing.systemColorPaletteClass, QSwing.systemFontSetClass == null ? (QSwing.systemFontSetClass = QSwing.loadClass("yu.ac.bg.etf.javaqx.qswing.styles.SystemFontSet")) : QSwing.systemFontSetClass);
  }
  
  /**
   * The class is instantiated through its no-argument constructor. A missing class, a failed
   * instantiation, an inaccessible constructor or a non-Style class all surface as
   * UnsupportedStyleException.
   */
  public static void installStyle(String name) throws UnsupportedStyleException {
    if(name == null) {
      throw new UnsupportedStyleException("Null style class name");
    }
    try {
      QSwing.installStyle((Style)Class.forName(name).newInstance());
    }
    catch(ClassNotFoundException e) {
      throw new UnsupportedStyleException("Style class \"" + name + "\" not found");
    }
    catch(InstantiationException e) {
      throw new UnsupportedStyleException("Invalid style class: " + name, e);
    }
    catch(IllegalAccessException e) {
      throw new UnsupportedStyleException("Invalid style class: " + name, e);
    }
    catch(ClassCastException e) {
      throw new UnsupportedStyleException("Invalid style class: " + name, e);
    }
  }
  
  /**
   * Support is checked before taking the lock. An installed style replaces any cached entry with
   * the same name, and the current style is left unchanged.
   */
  public static void installStyle(Style style) throws UnsupportedStyleException {
    if(style == null) {
      throw new UnsupportedStyleException("Null style");
    }
    String name = style.getName();
    if(name == null) {
      throw new UnsupportedStyleException("Null style name");
    }
    if(style.isSupported() == true) {
      synchronized (CLASS_LOCK) {
        QSwing.initialize();
        QSwing.getInstalledStylesMap().put(name, style);
      }
    }
    else {
      throw new UnsupportedStyleException("Unsupported style: " + name);
    }
  }
  
  /**
   * Same reflective scheme as installStyle(String), producing UnsupportedThemeException.
   */
  public static void installTheme(String name) throws UnsupportedThemeException {
    if(name == null) {
      throw new UnsupportedThemeException("Null theme class name");
    }
    try {
      QSwing.installTheme((Theme)Class.forName(name).newInstance());
    }
    catch(ClassNotFoundException e) {
      throw new UnsupportedThemeException("Theme class \"" + name + "\" not found");
    }
    catch(InstantiationException e) {
      throw new UnsupportedThemeException("Invalid theme class: " + name, e);
    }
    catch(IllegalAccessException e) {
      throw new UnsupportedThemeException("Invalid theme class: " + name, e);
    }
    catch(ClassCastException e) {
      throw new UnsupportedThemeException("Invalid theme class: " + name, e);
    }
  }
  
  /**
   * Same rules as installStyle(Style): null or unnamed themes are rejected, and a supported one
   * replaces any same-named cache entry without becoming current.
   */
  public static void installTheme(Theme theme) throws UnsupportedThemeException {
    if(theme == null) {
      throw new UnsupportedThemeException("Null theme");
    }
    String name = theme.getName();
    if(name == null) {
      throw new UnsupportedThemeException("Null theme name");
    }
    if(theme.isSupported() == true) {
      synchronized (CLASS_LOCK) {
        QSwing.initialize();
        QSwing.getInstalledThemesMap().put(name, theme);
      }
    }
    else {
      throw new UnsupportedThemeException("Unsupported theme: " + name);
    }
  }
  
  public static boolean isDisposed() {
    synchronized (CLASS_LOCK) {
      return disposed;
    }
  }
  
  public static boolean isEventLoopRunning() {
    synchronized (CLASS_LOCK) {
      return running;
    }
  }
  
  /**
   * Blocks while the event thread is starting, so a true result means setup has finished; an
   * interrupt yields false.
   */
  public static boolean isInitialized() {
    synchronized (CLASS_LOCK) {
      try {
        while(initializing == true) {
          CLASS_LOCK.wait();
        }
      }
      catch(InterruptedException e) {
        return false;
      }
      return initialized;
    }
  }
  
  public static boolean isQSwingThread() {
    synchronized (CLASS_LOCK) {
      return Thread.currentThread() == qSwingThread;
    }
  }
  
  /**
   * A null argument gives false; before initialization qSwingThread is null, so every thread also
   * gives false.
   */
  public static boolean isQSwingThread(Thread thread) {
    synchronized (CLASS_LOCK) {
      return thread != null && thread == qSwingThread;
    }
  }
  
  public static boolean isUsingSystemTheme() {
    synchronized (CLASS_LOCK) {
      return useSystemTheme;
    }
  }
  
  public static void removePropertyChangeListener(String property, PropertyChangeListener listener) {
    CHANGE_SUPPORT.removePropertyChangeListener(property, listener);
  }
  
  public static void removePropertyChangeListener(PropertyChangeListener listener) {
    CHANGE_SUPPORT.removePropertyChangeListener(listener);
  }
  
  /**
   * Both delegate with null, which the setters treat as a removal.
   */
  public static void removeStyleSheet() {
    QSwing.setStyleSheet((StyleSheet)null);
  }
  
  public static void removeTranslation() {
    QSwing.setTranslation(null);
  }
  
  public static void restoreOverrideCursor() {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      QSwing._restoreOverrideCursor();
    }
  }
  
  /**
   * Initializes first, and a null value removes the name. The native call and the event happen
   * only when the stored value changed: setting "a" to "x" when unset fires (null, "x"), and
   * repeating it does nothing. The event carries the old and new values but not the property name.
   */
  public static void setCustomProperty(String name, String value) {
    String oldValue;
    boolean fireEvent;
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(name == null) {
        throw new IllegalArgumentException("Null name");
      }
      if(value == null) {
        oldValue = (String)CUSTOM_PROPERTIES.remove(name);
      }
      else {
        oldValue = (String)CUSTOM_PROPERTIES.put(name, value);
      }
      fireEvent = !Utilities.equals(oldValue, value);
      if(fireEvent == true) {
        QSwing.disposedCheck();
        QSwing._setCustomProperty(name, value);
      }
    }
    if(fireEvent == true) {
      QSwing.firePropertyChange("customProperty", oldValue, value);
    }
  }
  
  /**
   * Null is accepted as a locale. An equal locale returns without an event, and a real change is
   * reported under the "translation" property name.
   */
  public static void setLocale(Locale locale) {
    Locale oldLocale;
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      oldLocale = QSwing.locale;
      if(oldLocale == null) {
        if(locale == null) {
          return;
        }
      }
      else if(oldLocale.equals(locale) == true) {
        return;
      }
      QSwing.locale = locale;
    }
    QSwing.firePropertyChange("translation", oldLocale, locale);
  }
  
  public static void setOverrideCursor(Cursor cursor) {
    if(cursor == null) {
      return;
    }
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      QSwing._setOverrideCursor(cursor.type);
    }
  }
  
  /**
   * initialize runs outside the lock here; the lookup happens under the lock and the switch itself
   * is delegated.
   */
  public static void setStyle(String name) throws UnsupportedStyleException {
    QSwing.initialize();
    if(name == null) {
      throw new UnsupportedStyleException("Null style name");
    }
    Style style;
    synchronized (CLASS_LOCK) {
      style = (Style)QSwing.getInstalledStylesMap().get(name);
    }
    if(style == null) {
      throw new UnsupportedStyleException("Unknown style: " + name);
    }
    QSwing.setStyle(style);
  }
  
  /**
   * Support is checked before locking. An equal style returns early; otherwise the native switch
   * must succeed before any state changes, and events fire only after the lock is released.
   */
  public static void setStyle(Style style) throws UnsupportedStyleException {
    if(style == null) {
      throw new UnsupportedStyleException("Null style");
    }
    if(style.isSupported() == true) {
      Theme oldSystemTheme;
      Theme systemTheme;
      Style oldStyle;
      synchronized (CLASS_LOCK) {
        QSwing.initialize();
        oldSystemTheme = null;
        systemTheme = null;
        oldStyle = QSwing.style;
        // A new SystemStyle stands in for the missing old style, so it appears as the old value in
        // the event and the first switch is never short-circuited.
        if(oldStyle == null) {
          oldStyle = new SystemStyle();
        }
        else if(oldStyle.equals(style) == true) {
          return;
        }
        // If the native side refuses the name, UnsupportedStyleException is thrown and the stored
        // style and theme are left unchanged.
        if(QSwing._setStyle(style.getName()) == false) {
          throw new UnsupportedStyleException();
        }
        QSwing.style = style;
        if(useSystemTheme == false) {
          // the style's own theme replaces the current one
          systemTheme = style.getTheme();
          // The style's theme is adopted only if it is non-null and supported; if it equals the
          // current theme, oldSystemTheme is cleared so no "theme" event fires.
          if(systemTheme != null && systemTheme.isSupported() == true) {
            oldSystemTheme = QSwing.theme;
            if(oldSystemTheme == null) {
              oldSystemTheme = new SystemTheme();
            }
            if(oldSystemTheme.equals(systemTheme) == true) {
              oldSystemTheme = null;
            }
            else {
              QSwing._setTheme(systemTheme.getColorPalette(), systemTheme.getFontSet());
              QSwing.theme = systemTheme;
            }
          }
        }
      }
      QSwing.firePropertyChange("style", oldStyle, style);
      if(oldSystemTheme != null) {
        QSwing.firePropertyChange("theme", oldSystemTheme, systemTheme);
      }
    }
    else {
      throw new UnsupportedStyleException("Unsupported style: " + style.getName());
    }
  }
  
  /**
   * The safe variants turn only UnsupportedStyleException into false; runtime errors such as
   * DisposedError still propagate.
   */
  public static boolean setStyleSafely(String name) {
    try {
      QSwing.setStyle(name);
      return true;
    }
    catch(UnsupportedStyleException e) {
    }
    return false;
  }
  
  public static boolean setStyleSafely(Style style) {
    try {
      QSwing.setStyle(style);
      return true;
    }
    catch(UnsupportedStyleException e) {
    }
    return false;
  }
  
  /**
   * An IOException from reading the sheet propagates before any state changes.
   */
  public static void setStyleSheet(InputStream in) throws IOException {
    StyleSheet styleSheet = new StyleSheet(in);
    QSwing.setStyleSheet(styleSheet);
  }
  
  public static void setStyleSheet(File file) throws IOException {
    StyleSheet styleSheet = new StyleSheet(file);
    QSwing.setStyleSheet(styleSheet);
  }
  
  public static void setStyleSheet(String name) {
    StyleSheet styleSheet = new StyleSheet(name);
    QSwing.setStyleSheet(styleSheet);
  }
  
  /**
   * An equal sheet, or null when none is set, changes nothing. A null or invalid sheet clears the
   * native sheet and stores null, yet the event still carries the given sheet as its new value.
   */
  public static void setStyleSheet(StyleSheet styleSheet) {
    StyleSheet oldStyleSheet;
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      oldStyleSheet = QSwing.styleSheet;
      if(oldStyleSheet == null) {
        if(styleSheet == null) {
          return;
        }
      }
      else if(oldStyleSheet.equals(styleSheet) == true) {
        return;
      }
      if(styleSheet == null || styleSheet.isValid() == false) {
        QSwing._setStyleSheet(null);
        QSwing.styleSheet = null;
        QSwing.useStyleSheet = false;
      }
      else {
        QSwing._setStyleSheet(styleSheet.getStyleSheetText());
        QSwing.styleSheet = styleSheet;
        QSwing.useStyleSheet = true;
      }
    }
    QSwing.firePropertyChange("styleSheet", oldStyleSheet, styleSheet);
  }
  
  public static boolean setStyleSheetSafely(InputStream in) {
    try {
      QSwing.setStyleSheet(new StyleSheet(in));
      return true;
    }
    catch(IOException e) {
    }
    return false;
  }
  
  /**
   * Here the name is opened as a file path, whereas setStyleSheet(String) hands the name to the
   * StyleSheet(String) constructor.
   */
  public static boolean setStyleSheetSafely(String name) {
    try {
      QSwing.setStyleSheet(new StyleSheet(new File(name)));
      return true;
    }
    catch(IOException e) {
    }
    return false;
  }
  
  /**
   * Resolves the name through the installed-theme cache; an unknown name throws before
   * setTheme(Theme) is reached.
   */
  public static void setTheme(String name) throws UnsupportedThemeException {
    QSwing.initialize();
    if(name == null) {
      throw new UnsupportedThemeException("Null theme name");
    }
    Theme theme;
    synchronized (CLASS_LOCK) {
      theme = (Theme)QSwing.getInstalledThemesMap().get(name);
    }
    if(theme == null) {
      throw new UnsupportedThemeException("Unknown theme: " + name);
    }
    QSwing.setTheme(theme);
  }
  
  /**
   * While useSystemTheme is true the call returns with no effect, even for null. Otherwise a
   * supported theme that differs from the current one (or from a new SystemTheme when none is
   * stored) goes to native code, and "theme" fires after the lock is released.
   */
  public static void setTheme(Theme theme) throws UnsupportedThemeException {
    if(useSystemTheme == false) {
      if(theme == null) {
        throw new UnsupportedThemeException("Null theme");
      }
      if(theme.isSupported() == true) {
        Theme oldTheme;
        synchronized (CLASS_LOCK) {
          QSwing.initialize();
          oldTheme = QSwing.theme;
          if(oldTheme == null) {
            oldTheme = new SystemTheme();
            
          }
          else if(oldTheme.equals(theme) == true) {
            return;
          }
          QSwing._setTheme(theme.getColorPalette(), theme.getFontSet());
          QSwing.theme = theme;
        }
        QSwing.firePropertyChange("theme", oldTheme, theme);
      }
      else {
        throw new UnsupportedThemeException("Unsupported theme: " + theme.getName());
      }
    }
  }
  
  /**
   * Only UnsupportedThemeException becomes false; other exceptions propagate.
   */
  public static boolean setThemeSafely(String name) {
    try {
      QSwing.setTheme(name);
      return true;
    }
    catch(UnsupportedThemeException e) {
    }
    return false;
  }
  
  public static boolean setThemeSafely(Theme theme) {
    try {
      QSwing.setTheme(theme);
      return true;
    }
    catch(UnsupportedThemeException e) {
    }
    return false;
  }
  
  /**
   * Returns true when nothing needs changing, for example null when no translation is loaded or
   * the same name again. Null removes the loaded translation, which always succeeds.
   */
  public static boolean setTranslation(String name) {
    String oldTranslationFileName;
    boolean changed;
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      oldTranslationFileName = QSwing.translationFileName;
      if(oldTranslationFileName == null) {
        if(name == null) {
          return true;
        }
      }
      else if(oldTranslationFileName.equals(name) == true) {
        return true;
      }
      if(name == null) {
        QSwing._removeTranslation();
        QSwing.translationFileName = null;
        changed = true;
      }
      else {
        // The name is stored only after the native load succeeds; if loading fails, this returns
        // false with no event fired, and the previous name stays stored.
        changed = QSwing._setTranslation(name);
        if(changed == true) {
          QSwing.translationFileName = name;
        }
      }
    }
    if(changed == true) {
      QSwing.firePropertyChange("translation", oldTranslationFileName, name);
      return true;
    }
    return false;
  }
  
  /**
   * Turning the flag on replaces any non-SystemTheme theme with a new SystemTheme and fires
   * "theme" while still holding the lock. Turning it off fires nothing and keeps the current
   * theme.
   */
  public static void setUseSystemTheme(boolean useSystemTheme) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(QSwing.useSystemTheme == useSystemTheme) {
        return;
      }
      QSwing._setUseSystemTheme(useSystemTheme);
      QSwing.useSystemTheme = useSystemTheme;
      if(useSystemTheme == true) {
        Theme oldTheme = QSwing.theme;
        if(oldTheme instanceof SystemTheme) {
          return;
        }
        QSwing.theme = new SystemTheme();
        QSwing.firePropertyChange("theme", oldTheme, QSwing.theme);
      }
    }
  }
  
  public static void startEventLoop() {
    QSwing.startEventLoop(false);
  }
  
  /**
   * With an event thread, initialize returns only after running is true, so this returns early;
   * otherwise it must run on the thread that initialized, or it throws
   * IllegalThreadStateException.
   */
  public static void startEventLoop(boolean wait) {
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(running == true) {
        return;
      }
      if(Thread.currentThread() != qSwingThread) {
        throw new IllegalThreadStateException("Starting Event Loop outside initialization thread");
      }
      QSwing._flush(); // flush initialization events
      // Posted before _exec, so running becomes true only once the loop actually processes events.
      QSwingUtilities.invokeLater(new EventLoopStartup());
    }
    // The wait flag is passed straight to the native loop; when the loop returns, the exit code is
    // stored, running is cleared, the toolkit is disposed, and waiters in waitForEventLoopExit are
    // woken.
    QSwing.exitcode = QSwing._exec(wait);
    synchronized (CLASS_LOCK) {
      running = false;
      disposeLoop();
      CLASS_LOCK.notifyAll();
    }
  }
  
  public static void stopEventLoop() {
    QSwing.stopEventLoop(0);
  }
  
  /**
   * Only the first call while the loop is running reaches native code; a call made before
   * EventLoopStartup has run is dropped rather than deferred.
   */
  public static void stopEventLoop(int exitcode) {
    synchronized (CLASS_LOCK) {
      if(stopped == true || running == false || initialized == false) {
        return;
      }
      stopped = true;
    }
    QSwing._exit(exitcode);
  }
  
  public static String translate(String name) {
    return QSwing.translate(null, name);
  }
  
  /**
   * A null name yields null, and with no translation loaded the name comes back unchanged. A null
   * context is sent as "JavaQx", so translate("Open") looks up ("JavaQx", "Open").
   */
  public static String translate(String context, String name) {
    if(name == null) {
      return null;
    }
    synchronized (CLASS_LOCK) {
      QSwing.initialize();
      if(translationFileName == null) {
        return name;
      }
      if(context == null) {
        return QSwing._translate("JavaQx", name);
      }
      return QSwing._translate(context, name);
    }
  }
  
  /**
   * Neither uninstall method initializes nor fills the cache; if the cache was never loaded the
   * call has no effect, and the current style is never changed.
   */
  public static void uninstallStyle(String name) {
    if(name == null) {
      return;
    }
    synchronized (CLASS_LOCK) {
      if(installedStyles != null) {
        installedStyles.remove(name);
      }
    }
  }
  
  public static void uninstallTheme(String name) {
    if(name == null) {
      return;
    }
    synchronized (CLASS_LOCK) {
      if(installedThemes != null) {
        installedThemes.remove(name);
      }
    }
  }
  
  /**
   * Package-private query that throws DisposedError after disposal instead of returning the stale
   * flag.
   */
  static boolean useStyleSheet() {
    synchronized (CLASS_LOCK) {
      if(disposed == true) {
        throw new DisposedError("QSwing is disposed");
      }
      return QSwing.useStyleSheet;
    }
  }
  
  /**
   * Returns at once if the loop is not running, including before it starts; an interrupt
   * propagates to the caller.
   */
  public static void waitForEventLoopExit() throws InterruptedException {
    synchronized (CLASS_LOCK) {
      while(running == true) {
        CLASS_LOCK.wait();
      }
    }
  }
  
  /**
   * Event thread used when initialize is asked to start one; the args are cloned, so later changes
   * to the caller's array do not reach native setup.
   */
  static final class QSwingEventThread extends Thread {
    private String[] args;
    private SimpleCondition condition;
    
    public QSwingEventThread(String[] args, SimpleCondition condition) {
      super("QSwingEventThread");
      if(args != null) {
        this.args = (String[])args.clone();
      }
      this.condition = condition;
    }
    
    /**
     * Setup, flush and the startup post all happen under the lock, so no other thread sees a
     * half-initialized state. The references are dropped once handed on, and after the loop ends
     * this thread clears running and disposes, as startEventLoop does.
     */
    public void run() {
      synchronized (CLASS_LOCK) {
        QSwing.initializeLoop(this.args);
        this.args = null;
        QSwing._flush();
        QSwingUtilities.invokeLater(new EventLoopStartup(this.condition));
        this.condition = null;
      }
      QSwing.exitcode = QSwing._exec(false);
      synchronized (CLASS_LOCK) {
        running = false;
        QSwing.disposeLoop();
        CLASS_LOCK.notifyAll();
      }
    }
  }
  
  /**
   * Runs as the first task on the native loop, sets running, and then signals the waiting
   * initializer outside the lock; the no-argument form is used by startEventLoop, where nobody
   * waits.
   */
  final static class EventLoopStartup implements Runnable {
    private final SimpleCondition condition;
    
    public EventLoopStartup(SimpleCondition condition) {
      this.condition = condition;
    }
    
    public EventLoopStartup() {
      this.condition = null;
    }
    
    public void run() {
      synchronized (CLASS_LOCK) {
        running = true;
      }
      if(this.condition != null) {
        this.condition.signal();
      }
    }
  }
  
  /**
   * Orders styles by getName with String natural order; equals and hashCode are identity-based,
   * matching the single shared INSTANCE.
   */
  final static class StyleComparator implements Comparator {
    final static StyleComparator INSTANCE = new StyleComparator();
    
    public int compare(Object first, Object second) {
      return ((Style)first).getName().compareTo(((Style)second).getName());
    }
    
    public boolean equals(Object other) {
      return other == this;
    }
    
    public int hashCode() {
      return System.identityHashCode(this);
    }
  }
  
  /**
   * Theme counterpart of StyleComparator, comparing by getName with identity equality.
   */
  final static class ThemeComparator implements Comparator {
    final static ThemeComparator INSTANCE = new ThemeComparator();
    
    public int compare(Object first, Object second) {
      return ((Theme)first).getName().compareTo(((Theme)second).getName());
    }
    
    public boolean equals(Object other) {
      return other == this;
    }
    
    public int hashCode() {
      return System.identityHashCode(this);
    }
  }
  
  /**
   * Registered by initializeLoop; its run requests loop exit with code 0, and disposal follows in
   * start.
   */
  final static class QSwingShutdownHook extends Thread {
    public QSwingShutdownHook() {
      super("QSwingShutdownHook");
    }
    
    public void run() {
      QSwing.stopEventLoop(0);
    }
    
    /**
     * If started on the QSwing thread, run executes inline. Otherwise native logging is disabled,
     * the hook thread requests exit, and this waits for the QSwing thread to end, ignoring any
     * failed join; disposeLoop then runs in both cases.
     */
    public synchronized void start() {
      if(Thread.currentThread() == qSwingThread) {
        // run from QSwing eventloop
        run();
      }
      else {
        QSwing._disableNativeLogging();
        super.start();
        try {
          qSwingThread.join();
        }
        catch(Throwable t) {
        }
      }
      QSwing.disposeLoop();
    }
  }
}
