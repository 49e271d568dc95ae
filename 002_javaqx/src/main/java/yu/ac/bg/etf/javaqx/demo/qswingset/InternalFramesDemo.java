package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.AbstractAction;
import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQCheckBox;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQDesktopPane;
import yu.ac.bg.etf.javaqx.qswing.JQInternalFrame;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQScrollPane;
import yu.ac.bg.etf.javaqx.qswing.JQTextField;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

/**
 * Demonstrates the <code>JQInternalFrame</code> class.
 * 
 *
 */
public class InternalFramesDemo extends DemoModule {
    
    /**
     * Constructs a <code>InternalFramesDemo</code>.
     */
    public InternalFramesDemo() {
        super("InternalFrame Demo",
                "Demonstration of the JQInternalFrame class.");
    }

    /**
     * Builds and returns the demo component.
     * 
     * @return the demo component
     * @see DemoModule#buildDemoComponent()
     */
    protected JQComponent buildDemoComponent() {
        
        /* Return instance of the inner InternalFramesPane class */
        return new InternalFramesPane();
    }

    /**
     * The <code>InternalFramesDemo</code> program starts here.
     * 
     * @param args the command line arguments
     * @throws CloneNotSupportedException 
     */
    public static void main(String[] args) throws CloneNotSupportedException {
        new InternalFramesDemo().show();
    }
    
    /**
     * Class representing the desktop pane demonstrated by this demo.
     * 
     *
     */
    class InternalFramesPane extends JQDesktopPane {
        
        /** Frame closable option checkbox. */
        private JQCheckBox frameCloseable;
        
        /** Frame iconifiable option checkbox. */
        private JQCheckBox frameIconifiable;
        
        /** Frame maximizeable option checkbox. */
        private JQCheckBox frameMaximizeable;
        
        /** Current new frame number. */
        private int frameNumber;
        
        /** Frame resizeable option checkbox. */
        private JQCheckBox frameResizeable;
        
        /** Frame title text field. */
        private JQTextField frameTitle;
        
        /**
         * Constructs a <code>InternalFramesPane</code>.
         */
        public InternalFramesPane() {
            
            /* Create internal frame generator */
            JQInternalFrame f = add(buildFrameGenerator());
            // pack() sizes the generator to its layout's preferred size, so it has to run after
            // buildFrameGenerator has added all children. The location (375, 20) keeps it to the
            // right of the initial frame, which spans x 15 to 335.
            f.pack();
            f.setLocation(375, 20);
            
            /* Create initial internal frame */
            add(createFrame("fish.png")).setBounds(15, 260, 320, 230);
            
            /* Add some initial frames */
            addFrame("fish.png");
            // These calls depend on the generator built above, because createFrame reads
            // frameTitle and addFrame reads the checkboxes. Both are null until
            // buildFrameGenerator runs. The initial frame took number 0, so fish, sun, cab and
            // moon become Frames 1 to 4, cascaded at (20,20), (40,40), (60,60) and (80,80).
            addFrame("sun.png");
            addFrame("cab.png");
            addFrame("moon.png");
            
            /* Make frame generator internal frame selected */
            setSelectedComponent(f);
        }
        
        /**
         * Adds a frame with the specified image.
         * 
         * @param imageName the name of the image to add to the frame.
         */
        private void addFrame(String imageName) {
            
            /* Create internal frame which will be added to desktop pane */
            JQInternalFrame f = createFrame(imageName);
            
            /* Base border decoration */
            int decoration = 4096;
            
            /* Set border decoration according to the generator settings */
            if (frameCloseable.isSelected()) {
                // Each selected option ORs its own bit onto the base value. With all three
                // selected the result is 0x1000 | 0x2000 | 0x4000 | 0x8000 = 0xF000.
                decoration |= 0x2000;
            }
            if (frameIconifiable.isSelected()) { 
                decoration |= 0x4000;
            }
            if (frameMaximizeable.isSelected()) {
                decoration |= 0x8000;
            }
            
            /* Set internal frame decoration */
            f.setBorderDecoration(decoration);
            
            // createFrame has already incremented frameNumber, so this offset is this frame's own
            // number mod 10. Frame 3 lands at (60,60) and Frame 10 wraps back to (0,0), so the
            // cascade repeats every ten frames.
            int offset = (frameNumber-1) % 10;
            f.setBounds(20*offset, 20*offset, 225, 150);
            
            /* If frame is not frameResizeable, set fixed size */
            if (!frameResizeable.isSelected()) {
                // This locks the 225 x 150 size set by setBounds above, so it must come after
                // setBounds.
                f.setFixedSize(f.getSize());
            }
            
            /* Add internal frame to the desktop pane */
            add(f);
        }
        
        /**
         * Builds internal frame which generates other internal frames.
         * 
         * @return the internal frame generator
         */
        private JQInternalFrame buildFrameGenerator() {
            
            /* Create internal frame generator options */
            frameResizeable = new JQCheckBox("Resizeable");
            // All options start selected, so the constructor's initial frames get every decoration
            // bit and stay resizeable.
            frameResizeable.setSelected(true);
            frameCloseable = new JQCheckBox("Closeable");
            frameCloseable.setSelected(true);
            frameIconifiable = new JQCheckBox("Iconifiable");
            frameIconifiable.setSelected(true);
            frameMaximizeable = new JQCheckBox("Maximizeable");
            frameMaximizeable.setSelected(true);
            // The exact text "Frame" is special-cased in createFrame to get a running number
            // appended.
            frameTitle = new JQTextField("Frame");
            
            /* Create internal frame generator */
            FormLayout layout = new FormLayout(
                        "p:g, max(60dlu;p), 14dlu, 9dlu, max(72dlu;p), p:g",
                        "p, 9dlu, p, 9dlu, p, 4dlu, p, 8dlu, p");
            // Columns 2-3 and column 5 hold the two button and checkbox columns, with the 14dlu
            // column 3 as their gap. The outer p:g columns center the block. Odd rows hold content
            // and even rows are gaps.
            JQInternalFrame internalFrame =
                    new JQInternalFrame(layout, "Internal Frame Generator");
            
            /* Set base border decoration only */
            internalFrame.setBorderDecoration(4096);
            
            /* Set invisible border with width 10 */
            internalFrame.setInsets(10, 10, 10, 10);
            
            CellConstraints cc = new CellConstraints();
            
            /* Add generator buttons */
            internalFrame.add(new JQButton(new GeneratorAction("fish")),
                    cc.xyw(2, 1, 2));
            // Left items span columns 2 and 3, and right items sit in column 5. This keeps both
            // columns aligned with the title row below.
            internalFrame.add(new JQButton(new GeneratorAction("moon")),
                    cc.xy(5, 1));
            internalFrame.add(new JQButton(new GeneratorAction("sun")),
                    cc.xyw(2, 3, 2));
            internalFrame.add(new JQButton(new GeneratorAction("cab")),
                    cc.xy(5, 3));
            
            /* Add generator checkboxes */
            internalFrame.add(frameResizeable, cc.xyw(2, 5, 2));
            internalFrame.add(frameCloseable, cc.xy(5, 5));
            internalFrame.add(frameIconifiable, cc.xyw(2, 7, 2));
            internalFrame.add(frameMaximizeable, cc.xy(5, 7));
            
            /* Add generator title text field */
            internalFrame.add(new JQLabel("Frame title:"), cc.xy(2, 9));
            // The field spans columns 3 to 5, so it starts right after the label in column 2 and
            // ends under the right column.
            internalFrame.add(frameTitle, cc.xyw(3, 9, 3));
            return internalFrame;
        }
        
        /**
         * Creates internal frame with the specified image name inside
         * a scroll pane.
         * 
         * @param imageName the name of the image to add to the frame.
         * @return the internal frame
         */
        private JQInternalFrame createFrame(String imageName) {
            
            /* determine frame title */
            String title = frameTitle.getText();
            // Only the exact default text gets the number appended. Any other text, including an
            // empty field, is used as typed.
            if ("Frame".equals(title)) {
                title = "Frame " + frameNumber;
            }
            // The counter advances for every frame, custom titles included, so numbered titles can
            // skip values.
            frameNumber++;
            
            /* create internal frame */
            JQInternalFrame internalFrame = new JQInternalFrame(title);
            
            /* create image icon */
            String imageDir = "resources/images/image_club/misc/";
            // imageName must include its extension. The file is looked up in the same directory as
            // the small toolbar icons.
            ImageIcon icon = new ImageIcon(
                    loadResource(imageDir + imageName));
            
            /* create label with image icon */
            JQLabel label = new JQLabel(icon);
            label.setBackground(Color.WHITE);
            
            /* put the image icon label into a scroll pane and the pane into
             * internal frame
             */
            internalFrame.add(new JQScrollPane(label));
            return internalFrame;
        }
        
        /**
         * <code>GeneratorAction</code> represents image internal frame
         * generator action.
         * 
         *
         */
        private class GeneratorAction extends AbstractAction {
            
            /** The name of the image to add to the internal frame. */
            private final String imageName;
            
            /**
             * Constructs a <code>GeneratorAction</code>.
             * 
             * @param imageName the name of the image to add to the
             *                  internal frame.
             */
            GeneratorAction(String imageName) {
                // A base name like "fish" gives "fish.png" for the frame image and
                // "fish_small.png" for the button icon.
                this.imageName = imageName + ".png";
                String path = "resources/images/image_club/misc/"
                              + imageName + "_small.png";
                ImageIcon smallIcon = new ImageIcon(
                        loadResource(path));
                setSmallIcon(smallIcon);
            }
            
            /**
             * Adds frame to the parent desktop pane.
             * 
             * @param event the action event that caused method to be invoked
             * @see AbstractAction#actionPerformed(ActionEvent)
             */
            public void actionPerformed(ActionEvent event) {
                // The checkboxes are read at click time, so changed options affect only frames
                // created after the change.
                addFrame(imageName);
            }
        }
    }
}
