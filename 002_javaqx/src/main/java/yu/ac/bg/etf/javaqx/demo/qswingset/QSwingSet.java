package yu.ac.bg.etf.javaqx.demo.qswingset;

import java.util.ArrayList;
import java.util.HashMap;

import yu.ac.bg.etf.javaqx.qswing.JQCheckBoxMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQMenuBar;
import yu.ac.bg.etf.javaqx.qswing.JQMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQStatusBar;
import yu.ac.bg.etf.javaqx.qswing.JQTabbedPane;
import yu.ac.bg.etf.javaqx.qswing.JQToggleToolButton;
import yu.ac.bg.etf.javaqx.qswing.JQToolBar;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.SplashScreen;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;
import yu.ac.bg.etf.javaqx.qswingx.JQStyleMenu;
import yu.ac.bg.etf.javaqx.qswingx.JQThemeMenu;
import yu.ac.bg.etf.javaqx.qswingx.actions.AboutQtAction;
import yu.ac.bg.etf.javaqx.qswingx.text.code.CodeViewer;
import yu.ac.bg.etf.javaqx.qswingx.text.code.JavaDocument;

/**
 * <code>QSwingSet</code> coordinates and runs the various demos.
 * 
 *
 */
final class QSwingSet extends JQFrame {
    
    /**
     * Current demo module.
     */
    private DemoModule currentDemo;
    
    /**
     * Container for the current demo component.
     */
    private JQContainer demoPanel;
    
    /**
     * Demo Module List.
     */
    private ArrayList demos;
    
    /**
     * Code viewer.
     */
    private CodeViewer sourceCode;
    
    /**
     * Source code documents of the demos, looked up by demo.
     */
    private final HashMap sourceCodeCache = new HashMap();
    
    /**
     * Status bar.
     */
    private JQStatusBar statusBar;
    
    /**
     * Tabbed pane for the demo and source code views.
     */
    private JQTabbedPane tabbedPane;
    
    /* demo toolbar */
    private JQToolBar toolBar;
    
    /**
     * Contstructs a <code>QSwingSet</code>.
     * @throws CloneNotSupportedException 
     */
    public QSwingSet() throws CloneNotSupportedException {
        
        /* Call superclass constructor with the application title */
        super("QSwingSet");
        
        /* Set default close operation for the frame */
        setDefaultCloseOperation(4);
        
        /* Set initial frame size and location */
        setSize(720, 640);
        setLocationRelativeTo(null);
        
        /* Build user interface */
        buildMenuBar();
        // The tool bar must exist before addDemos adds buttons to it. The tabbed pane and demo
        // panel must exist before setCurrentDemo(0) uses them.
        buildToolBar();
        buildContent();
        buildStatusBar();
        
        /* Add demos to the application */
        addDemos();
        
        /* Toggle on first demo button */
        ((JQToggleToolButton) toolBar.getComponent(0)).setSelected(true);
        
        /* Show first demo */
        setCurrentDemo(0);
        
        /* Set default resource bundle name */
        setDefaultResourceBundleName();
    }
    
    /**
     * Adds the specified demo to the application.
     * 
     * @param demo the demo to add
     */
    private void addDemo(DemoModule demo) {
        demos.add(demo);
        JQToggleToolButton b = new JQToggleToolButton(demo.getIcon());
        b.setToolTipText(demo.getName());
        b.setStatusTipText(demo.getDescription());
        // The index passed is the demo's position in demos. The constructor also assumes tool bar
        // component 0 is the first demo's button, so nothing else may be added to the tool bar
        // before the demos.
        b.addActionListener(new DemoSelectAction(demos.size() - 1));
        toolBar.add(b);
    }
    
    /**
     * Adds demos to the application.
     */
    private void addDemos() {
        // 17 is only an initial capacity. Ten demos are added here, and more may be added without
        // limit.
        demos = new ArrayList(17);
        // Each splash message is shown before its demo is constructed.
        SplashScreen.update("Adding InternalFrames Demo");
        addDemo(new InternalFramesDemo());
        SplashScreen.update("Adding Buttons Demo");
        addDemo(new ButtonsDemo());
        SplashScreen.update("Adding Dialogs Demo");
        addDemo(new DialogsDemo());
        SplashScreen.update("Adding ProgressBar Demo");
        addDemo(new ProgressBarDemo());
        SplashScreen.update("Adding ScrollPane Demo");
        addDemo(new ScrollPaneDemo());
        SplashScreen.update("Adding Slider Demo");
        addDemo(new SliderDemo());
        SplashScreen.update("Adding SplitPane Demo");
        addDemo(new SplitPaneDemo());
        SplashScreen.update("Adding TabbedPane Demo");
        addDemo(new TabbedPaneDemo());
        SplashScreen.update("Adding ToolTip Demo");
        addDemo(new ToolTipDemo());
        SplashScreen.update("Adding Tree Demo");
        addDemo(new TreeDemo());
    }
    
    /**
     * Builds the center component contianing tabbed pane contents.
     */
    private void buildContent() {
        // setCurrentDemo retitles tab 0, so the demo panel must stay the first tab added.
        tabbedPane = new JQTabbedPane();
        
        /* Create demo panel in which current demo component will be installed */
        demoPanel = new JQContainer(new BorderLayout());
        demoPanel.setInsets(1, 1, 1, 1);
        
        /* Create source code viewer */
        sourceCode = new CodeViewer();
        
        /* Add demo and source page */
        tabbedPane.addTab("Demo", demoPanel);
        // The source view is tab 1 and always shows the current demo's document.
        tabbedPane.addTab("Source Code", sourceCode);
        
        /* Add content to the frame */
        add(tabbedPane);
    }
    
    /**
     * Builds the menu bar.
     */
    private void buildMenuBar() {
        
        /* Create and add the menu bar */
        JQMenuBar menuBar = new JQMenuBar();
        
        /* Build the File menu */
        JQMenu menu = menuBar.add(new JQMenu("&File"));
        JQMenuItem item = menu.add(new JQMenuItem("About Q&Swing"));
        item.setStatusTipText("Displays information about QSwing.");
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QSwing.about();
            }
        });
        menu.add(new JQMenuItem(new AboutQtAction()));
        menu.addSeparator();
        // Open, Save and Save As are added disabled to show disabled menu items. Their status tip
        // says so.
        item = menu.add(new JQMenuItem("&Open"));
        item.setStatusTipText("Disabled menu item.");
        item.setEnabled(false);
        item = menu.add(new JQMenuItem("&Save"));
        item.setEnabled(false);
        item = menu.add(new JQMenuItem("Save &As..."));
        item.setEnabled(false);
        menu.addSeparator();
        item = menu.add(new JQMenuItem("E&xit"));
        item.setStatusTipText("Exits demonstration.");
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This ends the event loop started by Main.main.
                QSwing.stopEventLoop();
            }
        });
        
        /* Build the View menu */
        menu = menuBar.add(new JQMenu("&View"));
        JQCheckBoxMenuItem cbItem = new JQCheckBoxMenuItem("&Tool Bar");
        
        // The check marks start on to match the initially visible bars. The handlers toggle
        // visibility rather than reading the check state, so the two stay in step only while
        // nothing else changes visibility.
        cbItem.setChecked(true);
        cbItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performToolBar();
            }
        });
        menu.add(cbItem);
        
        cbItem = new JQCheckBoxMenuItem("&Status Bar");
        cbItem.setChecked(true);
        cbItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performStatusBar();
            }
        });
        menu.add(cbItem);
        
        /* Add style menu */
        menuBar.add(new JQStyleMenu());
        
        /* Add theme menu */
        menuBar.add(new JQThemeMenu());
        
        /* Set the menu bar as the application's menu bar */
        setMenuBar(menuBar);
    }
    
    /**
     * Builds the status bar.
     */
    private void buildStatusBar() {
        statusBar = new JQStatusBar();
        setStatusBar(statusBar);
    }
    
    /**
     * Builds the tool bar.
     */
    private void buildToolBar() {
        toolBar = addToolBar(new JQToolBar("Demos"));
        // The demo buttons show their icons at 32 x 32.
        toolBar.setDefaultIconSize(32, 32);
        toolBar.setFloatable(true);
    }
    
    /**
     * Hides or shows the status bar depending on its current state.
     */
    void performStatusBar() {
        // This toggles the current state. The caller's check mark is not consulted.
        statusBar.setVisible(!statusBar.isVisible());
    }
    
    /**
     * Hides or shows the tool bar depending on its current state.
     */
    void performToolBar() {
        toolBar.setVisible(!toolBar.isVisible());
    }
    
    /**
     * Sets current demo to the specified demo index.
     * 
     * @param demoIndex the demo index of the demo to set
     * @throws CloneNotSupportedException 
     */
    void setCurrentDemo(int demoIndex) throws CloneNotSupportedException {
        
        /* Get selected demo */
        DemoModule demo = (DemoModule) demos.get(demoIndex);
        
        /* If currentDemo is different from the selected demo */
        if (currentDemo != demo) {
            
            /* Set demo tab title with demo name */
            tabbedPane.setTitleAt(0, demo.getName());
            
            /* If current demo is not null remove it from the demo panel */
            if (currentDemo != null) {
                // Only one demo component is in the panel at a time. The previous one is removed
                // before the new one is added.
                demoPanel.remove(currentDemo.getComponent());
            }
            
            /* Add seleced demo to the demo panel */
            demoPanel.add(demo.getComponent());
            
            /* Set proper source code document */
            JavaDocument oldSourceCode =
                    (JavaDocument) sourceCodeCache.get(demo);
            // When the cache holds no document for this demo, a new JavaDocument is built from the
            // demo's source code.
            if (oldSourceCode == null) {
                JavaDocument newSourceCode =
                    new JavaDocument(demo.getSourceCode());
                sourceCode.setDocument(newSourceCode);
            } else {
                sourceCode.setDocument(oldSourceCode);
            }
            
            /* Set selected demo as current demo */
            currentDemo = demo;
        }
    }

    /**
     * <code>DemoSelectAction</code> selects the specified demo application.
     * 
     *
     */
    private final class DemoSelectAction implements ActionListener {
        
        /**
         * Index of the demo to select.
         */
        private final int demoIndex;
        
        /**
         * Constructs a <code>DemoSelectAction</code>.
         * 
         * @param demoIndex the index of the demo to select
         */
        DemoSelectAction(int demoIndex) {
            this.demoIndex = demoIndex;
        }
        
        /**
         * Performs the demo selection.
         * 
         * @param e the action event that caused this action peformed.
         * @throws CloneNotSupportedException 
         * @see ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
                throws CloneNotSupportedException {
            // The index is fixed when the button is created. Reselecting the current demo does
            // nothing, so its component keeps its state.
            setCurrentDemo(demoIndex);
        }
    }
}
