/*
 * Provides the common base for demo pages: it stores a page's name, description and icon, and
 * lazily builds and caches both its component and its source text. Subclasses supply
 * buildDemoComponent, which getComponent calls only on first use; show goes through getComponent
 * before making the page visible and starting the event loop. Resources are looked up through the
 * runtime class, so relative paths resolve against the subclass's package.
 */
package yu.ac.bg.etf.javaqx.demo.qswingset;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import yu.ac.bg.etf.javaqx.qswing.Icon;
import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.util.Utilities;

public abstract class DemoModule {
    
    private JQComponent component;

    private final String description;

    private final Icon icon;

    private final String name;

    private String sourceCode;

    protected DemoModule(String name, String description, Icon icon) {
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    protected DemoModule(String name, String description) {
        this.name = name;
        this.description = description;
        // getClassName runs on the runtime subclass even inside this constructor, so ButtonsDemo
        // loads resources/images/ButtonsDemo.png.
        String path = "resources/images/" + getClassName() + ".png";
        this.icon = new ImageIcon(loadResource(path));
    }

    protected abstract JQComponent buildDemoComponent() throws CloneNotSupportedException;

    protected String getClassName() {
        String fullName = this.getClass().getName();
        // This strips the package: for a.b.ButtonsDemo the substring after the last dot is
        // ButtonsDemo, and a name without dots gives -1 + 1 = 0, so it is returned whole.
        return fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    public JQComponent getComponent() throws CloneNotSupportedException {
        // The component is built once; every later call returns the same instance.
        if (component == null) {
            component = buildDemoComponent();
        }
        return component;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSourceCode() {
        if (sourceCode == null) {
            sourceCode = loadSourceCode();
        }
        return sourceCode;
    }
    
    protected String getText(String key) {
        // The bundle is looked up again on every call, and a missing key makes ResourceBundle
        // throw MissingResourceException.
        return ResourceBundle
                   .getBundle("yu/ac/bg/etf/javaqx/demo/qswingset/resources/Text")
                   .getString(key);
    }
    
    protected URL loadResource(String path) {
        return getClass().getResource(path);
    }
    
    protected InputStream loadResourceAsStream(String path) {
        return getClass().getResourceAsStream(path);
    }

    protected String loadSourceCode() {
        try {
            // The source is read as a resource named after the simple class name, for example
            // ButtonsDemo.java in the subclass's package.
            return Utilities.toString(loadResourceAsStream(getClassName() + ".java"));
        } catch (IOException e) {
            // The fallback text comes back like real source, so getSourceCode caches it and does
            // not try again.
            return "Could not load source code";
        }
    }

    protected void show() throws CloneNotSupportedException {
        JQComponent c = getComponent();
        c.setName(getName());
        c.setVisible(true);
        QSwing.startEventLoop(true);
    }
}
