package yu.ac.bg.etf.javaqx.qswingx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQRadioButtonMenuItem;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.Style;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

/**
 * The standard menu with executable style menu items that changes style when selected.
 */
public class JQStyleMenu extends JQMenu {

    /**
     * Property change listener responding for the style changing events.
     */
    static final class StyleChangeListener implements PropertyChangeListener {

        private final JQStyleMenu styleMenu;

        /**
         * Constructor.
         *
         * @param styleMenu - The enclosing style menu.
         */
        public StyleChangeListener(final JQStyleMenu styleMenu) {
            super();
            this.styleMenu = styleMenu;
        }

        /**
         * Called when the style changes.
         *
         * @param evt - The event object specifying the current and the previous style.
         */
        public void propertyChange(final PropertyChangeEvent evt) {
            // disable that style changes respond to style changes done by this menu:
            final JQStyleMenu styleMenu = this.styleMenu;
            // Selecting an item below fires its action listener, and this flag keeps that listener
            // from calling setStyleSafely again for the same change.
            styleMenu.styleChangeEnabled = false;

            // Assumes the new value is a non-null Style; any other value throws ClassCastException
            // before the flag is restored.
            final String currentStyleName = ((Style) evt.getNewValue()).getName();

            // Walks from the last item down and stops at the first item whose text matches; if no
            // item matches, the selection is left unchanged.
            int i = styleMenu.getComponentCount();
            while (--i >= 0) {
                // Every child is cast to a radio item, so this menu must hold only radio items; a
                // separator or other item here would throw ClassCastException.
                final JQRadioButtonMenuItem menuItem = (JQRadioButtonMenuItem) styleMenu.getComponent(i);

                if (currentStyleName.equals(menuItem.getText())) {
                    menuItem.setSelected(true);
                    break;
                }
            }

            // re-enable style changes
            styleMenu.styleChangeEnabled = true;
        }
    }

    /**
     * Used as listener for the style menu items.
     */
    static final class StyleActionListener implements ActionListener {

        private final JQStyleMenu styleMenu;

        /**
         * Constructor.
         *
         * @param styleMenu - The enclosing style menu.
         */
        public StyleActionListener(final JQStyleMenu styleMenu) {
            super();
            this.styleMenu = styleMenu;
        }

        /**
         * Sets the style specified as the selected style menu item.
         *
         * @param e - Object containing the name of the selected style.
         */
        public void actionPerformed(final ActionEvent e) {
            // A false flag means the selection comes from an external style change being mirrored
            // here, so no new style is set.
            if (styleMenu.styleChangeEnabled) {
                final JQRadioButtonMenuItem menuItem = (JQRadioButtonMenuItem) e.getSource();

                // Only the newly selected item acts; the action from the item being deselected in
                // the group is ignored.
                if (menuItem.isSelected()) {
                    QSwing.setStyleSafely(menuItem.getText());
                }
            }
        }
    }

    /**
     * Used to respond for the style change events.
     */
    final StyleChangeListener styleChangeListener;

    /**
     * This boolean field enables to stop the response on the style change events when the change is initiated from this menu.
     * <br>
     * NOTE: When the style is changed from this menu we do not need to manually update the radio group.
     */
    boolean styleChangeEnabled;

    /**
     * Constructor.
     * 
     * @param caption the menu caption
     */
    public JQStyleMenu(final String caption) {
        super(caption);

        // currentStyleName must be non-null, because equals is called on it for every installed
        // name.
        final String currentStyleName = QSwing.getStyleName();
        final String[] installedStyleNames = QSwing.getInstalledStyleNames();
        int i;
        final StyleActionListener styleActionListener = new StyleActionListener(this);

        JQRadioButtonMenuItem radioMenuItem;

        for (i = 0; i < installedStyleNames.length; i++) {
            radioMenuItem = new JQRadioButtonMenuItem(installedStyleNames[i]);

            if (currentStyleName.equals(installedStyleNames[i])) {
                radioMenuItem.setSelected(true);
            }

            // One radio item per installed style, in installed-name order; the change listener
            // relies on the menu holding nothing else.
            add(radioMenuItem);
            radioMenuItem.addActionListener(styleActionListener);
        }

        // register style change listener
        styleChangeListener = new StyleChangeListener(this);
        // The listener is registered before the flag is set; a style event fired in between would
        // still be mirrored correctly, since the flag guards only the action listener.
        QSwing.addPropertyChangeListener("style", styleChangeListener);
        styleChangeEnabled = true;
    }

    /**
     * Constructor.
     */
    public JQStyleMenu() {
        this("&Style");
    }

    /**
     * Disposes components of this menu.
     * In this menu it means to unregister property change listeners.
     */
    protected void disposeComponent() {
        // Without unregistering, QSwing would keep this menu reachable and keep updating it after
        // disposal.
        QSwing.removePropertyChangeListener("style", styleChangeListener);
        super.disposeComponent();
    }

}

//------------------------------------------------------------ End of File ---
