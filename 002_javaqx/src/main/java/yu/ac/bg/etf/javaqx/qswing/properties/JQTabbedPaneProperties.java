/*
 * Names the tabbed pane property keys: indexForTitle, selectedIndex, tabLayoutPolicy and
 * tabPlacement.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQTabbedPaneProperties {

    public static final String PROPERTY_INDEX_FOR_TITLE = "indexForTitle",
            PROPERTY_SELECTED_INDEX = "selectedIndex",
            PROPERTY_TAB_LAYOUT_POLICY = "tabLayoutPolicy",
            PROPERTY_TAB_PLACEMENT = "tabPlacement";
}
