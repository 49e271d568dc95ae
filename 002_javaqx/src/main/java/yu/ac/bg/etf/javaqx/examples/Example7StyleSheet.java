/*
 * Builds a small contact form with Name, Phone and EMail labels beside text fields and a Close
 * button, placed on a FormLayout grid. main applies a style sheet first, then shows the form and
 * runs the event loop until Close stops it.
 */
package yu.ac.bg.etf.javaqx.examples;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQTextField;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

/**
 * Example using style sheets
 *        
 */
public class Example7StyleSheet extends JQContainer {
    public Example7StyleSheet(){
        // Columns 2, 4 and 5 and rows 2, 4, 6 and 8 hold widgets; the others are fixed margins and
        // gaps.
        super(new FormLayout(
                "6dlu, l:p, 4dlu, p:g, max(46dlu;p), 6dlu", // columns
                "6dlu, p, 3dlu, p, 3dlu, p, 4dlu, p, 6dlu")); // rows
        setName("StyleSheet");
        CellConstraints cc = new CellConstraints();
        
        add(new JQLabel("Name:"), cc.xy(2, 2));
        // Spanning columns 4 and 5 lets each field reach the right edge of the Close button below
        // it.
        add(new JQTextField(), cc.xyw(4, 2, 2));
        add(new JQLabel("Phone:"), cc.xy(2, 4));
        add(new JQTextField(), cc.xyw(4, 4, 2));
        add(new JQLabel("EMail:"), cc.xy(2, 6));
        add(new JQTextField(), cc.xyw(4, 6, 2));

        JQButton closeB = new JQButton("Close");
        closeB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                QSwing.stopEventLoop();
            }
        });
        add(closeB, cc.xy(5, 8));
    }
    public static void main(String[] args){
        // Set before the container is created, so the style sheet is already in place when its
        // widgets are built.
        QSwing.setStyleSheetSafely("stylesheet/stylesheet.css");
        Example7StyleSheet container = new Example7StyleSheet();
        container.setVisible(true);
        QSwing.startEventLoop(true);
    }
}
