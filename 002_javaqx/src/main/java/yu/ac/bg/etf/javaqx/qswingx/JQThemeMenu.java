package yu.ac.bg.etf.javaqx.qswingx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.JQCheckBoxMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQRadioButtonMenuItem;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.styles.SystemStyle;
import yu.ac.bg.etf.javaqx.qswing.styles.Theme;

/**
 * The standard menu with executable system and theme menu items that apply the themes when selected.
 */
public class JQThemeMenu extends JQMenu {

    /**
     * Property change listener responding for the theme changing events.
     */
    static final class ThemeChangeListener implements PropertyChangeListener {

        private final JQThemeMenu themeMenu;

        /**
         * Constructor.
         *
         * @param themeMenu - The enclosing menu.
         */
        public ThemeChangeListener(final JQThemeMenu themeMenu) {
            super();
            this.themeMenu = themeMenu;
        }

        /**
         * Called when the theme changes.
         *
         * @param evt - The event object specifying the current and the previous theme.
         */
        public void propertyChange(final PropertyChangeEvent evt) {
            // disable that theme changes respond to theme changes done by this menu:
            final JQThemeMenu themeMenu = this.themeMenu;

            // Keeps the action listener from calling setThemeSafely again while the radio
            // selection is being synced to an external change.
            themeMenu.themeChangeEnabled = false;

            // Assumes a non-null Theme; the system style's name is mapped to the "System" item
            // text so the match below can find it.
            String themeName = ((Theme) evt.getNewValue()).getName();

            if (themeName.equals(SystemStyle.STYLE_NAME)) {
                themeName = "System";
            }

            // Stops at index 2 because index 0 is the "Always Use System" check box and index 1 is
            // the separator; only indices 2 and above are radio items.
            int i = themeMenu.getComponentCount();
            while (--i > 1) {
                final JQRadioButtonMenuItem menuItem = (JQRadioButtonMenuItem) themeMenu.getComponent(i);

                if (themeName.equals(menuItem.getText())) {
                    menuItem.setSelected(true);
                    break;
                }
            }

            // re-enable theme changes
            themeMenu.themeChangeEnabled = true;
        }
    }

    /**
     * Used as listener for the theme menu items.
     */
    static final class ThemeActionListener implements ActionListener {

        private final JQThemeMenu themeMenu;

        /**
         * Constructor.
         *
         * @param themeMenu - The enclosing menu.
         */
        public ThemeActionListener(final JQThemeMenu themeMenu) {
            super();
            this.themeMenu = themeMenu;
        }

        /**
         * Sets the theme specified as the selected theme menu item.
         *
         * @param e - Object containing the name of the selected theme.
         */
        public void actionPerformed(final ActionEvent e) {
            // A false flag means the selection is mirroring an external theme change, so no theme
            // is applied.
            if (themeMenu.themeChangeEnabled) {
                final JQRadioButtonMenuItem menuItem = (JQRadioButtonMenuItem) e.getSource();

                if (menuItem.isSelected()) {
                    QSwing.setThemeSafely(menuItem.getText());
                }
            }
        }
    }

    /**
    * Used as listener for the check box "Always Use System".
    */
    static final class AlwaysUseSystemActionListener implements ActionListener {

        private final JQThemeMenu themeMenu;

        /**
         * Constructor.
         *
         * @param themeMenu - The enclosing menu.
         */
        public AlwaysUseSystemActionListener(final JQThemeMenu themeMenu) {
            super();
            this.themeMenu = themeMenu;
        }

        /**
         * Called when the item whose action this listener is registered has been actuated.
         *
         * @param e - Specifies the item that has been actuated.
         */
        public void actionPerformed(final ActionEvent e) {
            final JQCheckBoxMenuItem checkBoxItem = (JQCheckBoxMenuItem) e.getSource();
            final boolean checked = checkBoxItem.isChecked();

            // The system-theme setting is applied first, then the theme items are greyed out while
            // the box is checked.
            QSwing.setUseSystemTheme(checked);

            final boolean enabled = !checked;

            // enable/disable theme items:
            final JQThemeMenu themeMenu = this.themeMenu;
            int i = themeMenu.getComponentCount();

            // As above, indices 0 and 1 hold the check box and the separator, so only the theme
            // items at 2 and above are toggled.
            while (--i > 1) {
                themeMenu.getComponent(i).setEnabled(enabled);
            }
        }
    }

    /**
     * Used to respond for the theme change events.
     */
    final ThemeChangeListener themeChangeListener;

    /**
     * This boolean field enables to stop the response on the theme change events when the change is initiated from this menu.
     * <br>
     * NOTE: When the theme is changed from this menu we do not need to manually update the radio group.
     */
    boolean themeChangeEnabled;

    /**
     * Constructor.
     *
     * @param caption - The menu caption.
     */
    public JQThemeMenu(final String caption) {
        super(caption);

        final boolean useSystemTheme = QSwing.isUsingSystemTheme();
        final AlwaysUseSystemActionListener alwaysUseSystemListener = new AlwaysUseSystemActionListener(this);

        // create the check box item "Always Use System":
        final JQCheckBoxMenuItem checkBoxItem = new JQCheckBoxMenuItem("&Always Use System");
        // The initial check state reflects QSwing, but the theme items are not disabled here even
        // when the system theme is already in use.
        checkBoxItem.setChecked(useSystemTheme);
        add(checkBoxItem);
        checkBoxItem.addActionListener(alwaysUseSystemListener);

        // Together with the check box, this fixes the two leading entries that both listeners skip
        // by index.
        addSeparator();

        int i;
        final String currentThemeName = QSwing.getThemeName();
        final String installedThemeNames[] = QSwing.getInstalledThemeNames();
        final ThemeActionListener themeActionListener = new ThemeActionListener(this);

        JQRadioButtonMenuItem menuItem;

        for (i = 0; i < installedThemeNames.length; i++) {
            final String themeName = installedThemeNames[i];
            menuItem = new JQRadioButtonMenuItem(themeName);
            add(menuItem);

            // currentThemeName may be null here without error, because equals is called on the
            // installed name instead.
            if (themeName.equals(currentThemeName)) {
                menuItem.setSelected(true);
            }

            menuItem.addActionListener(themeActionListener);
        }

        // register theme change listener
        themeChangeListener = new ThemeChangeListener(this);
        QSwing.addPropertyChangeListener("theme", themeChangeListener);
        themeChangeEnabled = true;
    }

    /**
     * Constructor.
     */
    public JQThemeMenu() {
        this("&Theme");
    }

    /**
     * Disposes components of this menu.
     * In this menu it means to unregister property change listeners.
     */
    protected void disposeComponent() {
        // Unregisters from the "theme" property so the disposed menu no longer receives updates.
        QSwing.removePropertyChangeListener("theme", themeChangeListener);
        super.disposeComponent();
    }

}

//------------------------------------------------------------ End of File ---
