/*
 * Contract a container uses to delegate child placement and its minimum, preferred and maximum
 * size queries, with hooks for component addition, removal and invalidation.
 */
package yu.ac.bg.etf.javaqx.qswing.layouts;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.graphics.Dimension;

public interface LayoutManager
{
    void addLayoutComponent(JQComponent component, Object obj);

    void invalidateLayout(JQContainer target);
    
    void layoutContainer(JQContainer target);

    Dimension maximumLayoutSize(JQContainer target);

    Dimension minimumLayoutSize(JQContainer target);

    Dimension preferredLayoutSize(JQContainer target);

    void removeLayoutComponent(JQComponent component);
}
