/*
 * Declares the property key for a container's layout manager and the operations that add, look up,
 * list, remove, lay out and pack a container's child components, leaving their behaviour to the
 * implementing classes.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Property name keys and the child-handling operations of containers.
 */
public interface JQContainerProperties {

    /**
     * Property name key for the layout manager, in the same form as the keys of the other property
     * interfaces.
     */
    public static final String PROPERTY_LAYOUT_MANAGER = "layoutManager";

    public JQComponent add(JQComponent child, Object constraints, int index);

    public JQComponent add(JQComponent child, Object constraints);

    public JQComponent add(JQComponent child, int index);

    public JQComponent add(JQComponent child);

    public void doLayout();

    public JQComponent getComponent(int index);

    public int getComponentCount();

    public int getComponentIndex(JQComponent component);

    public JQComponent[] getComponents();

    public void pack();

    public void remove(JQComponent component);

    public JQComponent remove(int index);

    public void removeAll();
}
