package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;

/**
 * The container a {@link JQFrame} forwards its children to. It lays them out with a
 * BorderLayout, so a single child added without constraints fills the frame.
 */
class ContentPane extends JQContainer {

    ContentPane() {
        // The layout is fixed here; JQFrame's children all go through this pane.
        super(new BorderLayout());
    }
}
