package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.SplashScreen;

/**
 * <code>Main</code> is responsible for initializing and starting qswingset
 * application.
 * 
 *
 */
public final class Main {
    
    /**
     * Constructs a <code>Main</code>.
     */
    private Main() {
    }
    
    /**
     * Loads the class with the given name.
     * 
     * @param className the name of class to load.
     * @return the loaded class
     */
    static Class loadClass(String className) {
        // The checked ClassNotFoundException is rethrown as an Error, so callers need no handler.
        try {
            
            /* Load class */
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * The QSwingSet program starts here.
     * 
     * @param args the command line arguments.
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        
        /* Initialize basic properties */
        QSwing.initialize(args);
        
        /* Set explorer styled decoration */
        QSwing.setCustomProperty("explorerStyleEnabled", "true");
        
        /* Look up the QSwingSet class once and cache it */
        Class c;
        // The class is looked up only while the static field is null, and the result is cached
        // there. It is used here only to resolve the splash image relative to QSwingSet's package.
        if (qSwingSetClass == null) {
            c = qSwingSetClass = loadClass(
                "yu.ac.bg.etf.javaqx.demo.qswingset.QSwingSet");
        } else {
            c = qSwingSetClass;
        }
        
        /* Create application splash screen */
        SplashScreen.create(
                c.getResource("resources/images/Splash.png"),
                "Loaging...",
                10);
        
        /* Finish */
        SplashScreen.finish(new QSwingSet(), "Finished");
        
        /* Start QSwingSet */
        QSwing.startEventLoop();
    }
    
    /** The <code>QSwingSet</code> class. */
    static Class qSwingSetClass;
}
