/*
 * Builds a demo page with buttons that open the file, directory, color and font choosers and the
 * five message box kinds. Each chooser button writes its result into a PanelLabel beside it.
 * PanelLabel ignores a null background or font and shows null text as a single space, so chooser
 * results are passed to it unchecked. The grid centers its content between two growing edge
 * columns, and the page is returned inside a scroll pane.
 */
package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQColorChooser;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQFileChooser;
import yu.ac.bg.etf.javaqx.qswing.JQFontChooser;
import yu.ac.bg.etf.javaqx.qswing.JQLabel;
import yu.ac.bg.etf.javaqx.qswing.JQOptionPane;
import yu.ac.bg.etf.javaqx.qswing.JQScrollPane;
import yu.ac.bg.etf.javaqx.qswing.JQSeparator;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;

public class DialogsDemo extends DemoModule {
    
    public DialogsDemo() {
        super("Dialogs Demo", "Demonstration of the JQDialog classes.");
    }
    
    @Override
    protected JQComponent buildDemoComponent() throws CloneNotSupportedException {
        // There are eleven columns: 1 and 11 grow (p:g) to center the content, even columns 2 to
        // 10 hold controls, and the odd columns between them are 8dlu gaps. Rows 1, 9, 13 and 17
        // hold section separators, and the control rows are 3, 5, 7, 11, 15 and 19.
        FormLayout layout = new FormLayout("p:g, p, 8dlu, p, 8dlu, p, 8dlu, p, 8dlu, p, p:g",
                                           "p, 6dlu, p, 6dlu, p, 6dlu, p, 12dlu, p,6dlu, p, 12dlu, p, 6dlu, p, 12dlu, p, 6dlu, p");
        // Columns 2, 4, 6, 8 and 10, one per message button in row 19, form one FormLayout column
        // group, so they get a common width.
        layout.setColumnGroups(new int[][] {{2, 4, 6, 8, 10}});
        JQContainer panel = new JQContainer(layout);
        panel.setInsets(16, 16, 16, 16);
        CellConstraints constraints = new CellConstraints();

        // Section separators span columns 2 to 10 (width 9), leaving the growing edge columns
        // empty.
        panel.add(new JQSeparator("File Chooser"), constraints.xyw(2, 1, 9));
        final PanelLabel openFileNameLabel = new PanelLabel();
        JQButton button = new JQButton("Open File");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser's result goes straight into the label, whose setText turns null into
                // a single space.
                openFileNameLabel.setText(JQFileChooser.getOpenFileName(panel));
            }
        });
        panel.add(button, constraints.xy(2, 3));
        // Result labels span columns 4 to 10 (width 7), beside their button in column 2.
        panel.add(openFileNameLabel, constraints.xyw(4, 3, 7));
        final PanelLabel saveFileNameLabel = new PanelLabel();
        button = new JQButton("Save File");
        panel.add(button, constraints.xy(2, 5));
        panel.add(saveFileNameLabel, constraints.xyw(4, 5, 7));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveFileNameLabel.setText(JQFileChooser.getSaveFileName(panel));
            }
        });
        final PanelLabel selectDirectoryLabel = new PanelLabel();
        button = new JQButton("Select Directory");
        panel.add(button, constraints.xy(2, 7));
        panel.add(selectDirectoryLabel, constraints.xyw(4, 7, 7));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDirectoryLabel.setText(
                        JQFileChooser.getExistingDirectoryName(panel, "Select Directory", null));
            }
        });

        panel.add(new JQSeparator("Color Chooser"), constraints.xyw(2, 9, 9));
        final PanelLabel colorLabel = new PanelLabel();
        button = new JQButton("Select Color");
        panel.add(button, constraints.xy(2, 11));
        panel.add(colorLabel, constraints.xyw(4, 11, 7));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The label's current background seeds the chooser; PanelLabel.setBackground drops
                // a null result, so the previous color stays.
                colorLabel.setBackground(JQColorChooser.getColor(panel, colorLabel.getBackground()));
            }
        });

        panel.add(new JQSeparator("Font Chooser"), constraints.xyw(2, 13, 9));
        final PanelLabel fontLabel = new PanelLabel("The quick brown fox jumps over the lazy dog");
        button = new JQButton("Select Font");
        panel.add(button, constraints.xy(2, 15));
        panel.add(fontLabel, constraints.xyw(4, 15, 7));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The label's current font seeds the chooser; a null result is dropped, so the
                // sample text keeps its font.
                fontLabel.setFont(JQFontChooser.getFont(panel, fontLabel.getFont()));
            }
        });

        panel.add(new JQSeparator("Message Box"), constraints.xyw(2, 17, 9));
        button = new JQButton("About Message");
        // The five message buttons share row 19, one in each grouped column 2, 4, 6, 8 and 10.
        panel.add(button, constraints.xy(2, 19));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JQOptionPane.showAboutMessage(panel, "About Message.", "QSwingSet");
            }
        });
        button = new JQButton("Info Message");
        panel.add(button, constraints.xy(4, 19));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JQOptionPane.showInformationMessage(panel, "Info Message.", "QSwingSet");
            }
        });
        button = new JQButton("Warning Message");
        panel.add(button, constraints.xy(6, 19));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JQOptionPane.showWarningMessage(panel, "Warning Message!", "QSwingSet", 8390656);
            }
        });
        button = new JQButton("Question Message");
        panel.add(button, constraints.xy(8, 19));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JQOptionPane.showQuestionMessage(panel, "Question Message?", "QSwingSet", 4276224);
            }
        });
        button = new JQButton("Error Message");
        panel.add(button, constraints.xy(10, 19));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JQOptionPane.showErrorMessage(panel, "Error Message!", "QSwingSet", 1835008);
            }
        });
        
        return new JQScrollPane(panel);
    }

    public static void main(String args[]) throws CloneNotSupportedException {
        new DialogsDemo().show();
    }

    /**
     * Both constructors set a fixed border type and style, and the overridden setters keep the
     * last non-null background and font and never leave the label with null text.
     */
    static class PanelLabel extends JQLabel {

        public PanelLabel(String title) {
            super(title);
            setBorderType(6);
            setBorderStyle(16 | 32);
        }

        public PanelLabel() {
            this(" ");
        }
        
        @Override
        public void setBackground(Color bg) {
            // Skipping null keeps the color set earlier, such as the previous chooser choice.
            if(bg != null) {
                super.setBackground(bg);
            }
        }
        
        @Override
        public void setFont(Font font) {
            if(font != null) {
                super.setFont(font);
            }
        }
                
        @Override
        public void setText(String text) {
            // null becomes the same single-space text that the no-argument constructor starts
            // with.
            if(text == null) {
                super.setText(" ");
            } else {
                super.setText(text);
            }
        }
        
    }
}
