/*
 * Builds a demo page that shows five button kinds: push, toggle, tool, check box and radio. Each
 * kind gets enabled, disabled, default-or-selected, recolorable and icon-only variants.
 * buildDemoComponent lays out one FormLayout grid and calls one builder per kind; each builder
 * fills a titled separator row and the control row under it. buildSettings then adds a vertical
 * separator with Color and Font buttons. The five ColoRED controls are kept in fields so setColor
 * and setFont can restyle them together, which only works once every builder has run.
 */
package yu.ac.bg.etf.javaqx.demo.qswingset;

import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.JQButton;
import yu.ac.bg.etf.javaqx.qswing.JQCheckBox;
import yu.ac.bg.etf.javaqx.qswing.JQColorChooser;
import yu.ac.bg.etf.javaqx.qswing.JQComponent;
import yu.ac.bg.etf.javaqx.qswing.JQContainer;
import yu.ac.bg.etf.javaqx.qswing.JQFontChooser;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQRadioButton;
import yu.ac.bg.etf.javaqx.qswing.JQScrollPane;
import yu.ac.bg.etf.javaqx.qswing.JQSeparator;
import yu.ac.bg.etf.javaqx.qswing.JQToggleButton;
import yu.ac.bg.etf.javaqx.qswing.JQToolButton;
import yu.ac.bg.etf.javaqx.qswing.SelectableGroup;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.graphics.Color;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.CellConstraints;
import yu.ac.bg.etf.javaqx.qswing.layouts.formlayout.FormLayout;
import yu.ac.bg.etf.javaqx.qswingx.actions.AboutQSwingAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.AboutQtAction;

public class ButtonsDemo extends DemoModule {
    /**
     * The five ColoRED fields, one per button kind, are null until their builder runs and are
     * afterwards restyled together by setColor and setFont.
     */
    private JQComponent coloredCheckButton;

    private JQComponent coloredPushButton;

    private JQComponent coloredRadioButton;

    private JQComponent coloredToggleButton;

    private JQComponent coloredToolButton;

    public ButtonsDemo() {
        super("Buttons Demo",
              "Demonstration of the JQButon, JQToggleButon, JQToolButon, JQCheckBox and JQRadioButton classes.");
    }

    @Override
    protected JQComponent buildDemoComponent() {
        // There are sixteen columns: 1, 3, 5 and 7 hold text variants, and 9 holds the icon
        // variant between the 24px columns 8 (right-aligned) and 10 (left-aligned), which the
        // extra icon radios use. Column 11 is an 18dlu gap, 12 takes the vertical separator, and
        // 14 and 16 hold the settings buttons. Section titles sit in rows 1, 5, 9, 13 and 17, with
        // controls two rows below each.
        FormLayout layout = new FormLayout("p, 4dlu, p, 4dlu, p, 4dlu, p, r:24px,c:p, l:24px, 18dlu, p, 4dlu, p, 4dlu, p",
                                           "p, 2dlu, p, 4dlu, p, 2dlu, p, 4dlu, p, 2dlu, p, 4dlu, p, 2dlu, p, 4dlu, p, 2dlu, p, 4dlu");
        JQContainer panel = new JQContainer(layout);
        panel.setInsets(16, 16, 16, 16);
        // One CellConstraints object is shared by every builder, which place each control with xy,
        // xyw or xyh.
        CellConstraints constraints = new CellConstraints();

        // creates different types of JQButtons
        buildJQButtons(panel, constraints);

        // creates different types of JQToggleButtons
        buildJQToggleButtons(panel, constraints);

        // creates different types of JQToolButtons
        buildJQToolButtons(panel, constraints);
        
        // creates different types of JQCheckBoxs
        buildJQCheckBoxs(panel, constraints);
        
        // creates different types of JQRadioButtons
        buildJQRadioButtons(panel, constraints);

        // creates vertical separator with "Color" and "Font" buttons
        buildSettings(panel, constraints);
        
        // This call must come after the builders, because until then the ColoRED fields are null
        // and setForeground would throw a NullPointerException; it starts all five in red.
        setColor(Color.RED);
        return new JQScrollPane(panel);
    }

    private void buildJQButtons(JQContainer panel, CellConstraints constraints) {
        // The title separator spans columns 1 to 10 (width 10), covering the text and icon columns
        // but not the settings area from column 11 on; every builder uses this span.
        panel.add(new JQSeparator("JQButtons"), constraints.xyw(1, 1, 10));
        panel.add(new JQButton("Enabled"), constraints.xy(1, 3));
        // add returns the added component, which lets the disabled variant be switched off inline
        // and the ColoRED variant be stored in its field.
        panel.add(new JQButton("Disabled"), constraints.xy(3, 3)).setEnabled(false);
        JQButton btn = new JQButton("Default");
        btn.setDefaultCapable(true);
        panel.add(btn, constraints.xy(5, 3));
        coloredPushButton = panel.add(new JQButton("ColoRED"), constraints.xy(7, 3));
        // The icon-only push button switches between three images: normal, rollover and pressed.
        btn = new JQButton(createIcon("Button.png"));
        btn.setRolloverIcon(createIcon("ButtonRollover.png"));
        btn.setPressedIcon(createIcon("ButtonPressed.png"));
        panel.add(btn, constraints.xy(9, 3));
    }
    
    private void buildJQCheckBoxs(JQContainer panel, CellConstraints constraints) {
        panel.add(new JQSeparator("JQCheckBox"), constraints.xyw(1, 13, 10));
        panel.add(new JQCheckBox("Enabled"), constraints.xy(1, 15));
        panel.add(new JQCheckBox("Disabled"), constraints.xy(3, 15)).setEnabled(false);
        JQCheckBox check = new JQCheckBox("Selected");
        check.setSelected(true);
        panel.add(check, constraints.xy(5, 15));
        coloredCheckButton = panel.add(new JQCheckBox("ColoRED"), constraints.xy(7, 15));
        // The icon-only check box has four images, covering the unselected and selected states,
        // each with and without rollover.
        check = new JQCheckBox(createIcon("CheckBox.png"));
        check.setSelectedIcon(createIcon("CheckBoxSelected.png"));
        check.setRolloverIcon(createIcon("CheckBoxRollover.png"));
        check.setRolloverSelectedIcon(createIcon("CheckBoxRolloverSelected.png"));
        panel.add(check, constraints.xy(9, 15));
    }
    
    private void buildJQRadioButtons(JQContainer panel, CellConstraints constraints) {
        panel.add(new JQSeparator("JQRadioButton"), constraints.xyw(1, 17, 10));
        panel.add(new JQRadioButton("Enabled"), constraints.xy(1, 19));
        panel.add(new JQRadioButton("Disabled"), constraints.xy(3, 19)).setEnabled(false);
        JQRadioButton radio = new JQRadioButton("Selected");
        radio.setSelected(true);
        panel.add(radio, constraints.xy(5, 19));
        coloredRadioButton = panel.add(new JQRadioButton("ColoRED"), constraints.xy(7, 19));
        // These five images are loaded once and shared by the three icon radio buttons below.
        ImageIcon icon = createIcon("RadioButton.png");
        ImageIcon pressIcon = createIcon("RadioButtonPressed.png");
        ImageIcon selectIcon = createIcon("RadioButtonSelected.png");
        ImageIcon rollIcon = createIcon("RadioButtonRollover.png");
        ImageIcon rollSelectIcon = createIcon("RadioButtonRolloverSelected.png");
        // Only the three icon radios join this group; the four text radios above are in no group,
        // so both the text "Selected" radio and the middle icon radio start out selected.
        SelectableGroup group = new SelectableGroup();
        radio = new JQRadioButton(icon);
        radio.setPressedIcon(pressIcon);
        radio.setSelectedIcon(selectIcon);
        radio.setRolloverIcon(rollIcon);
        radio.setRolloverSelectedIcon(rollSelectIcon);
        // The icon radios take columns 8, 9 and 10, so the outer two fill the narrow 24px columns
        // around the centered column 9, whose radio starts selected.
        panel.add(radio, constraints.xy(8, 19));
        group.add(radio);
        radio = new JQRadioButton(icon);
        radio.setPressedIcon(pressIcon);
        radio.setSelectedIcon(selectIcon);
        radio.setRolloverIcon(rollIcon);
        radio.setRolloverSelectedIcon(rollSelectIcon);
        radio.setSelected(true);
        panel.add(radio, constraints.xy(9, 19));
        group.add(radio);
        radio = new JQRadioButton(icon);
        radio.setPressedIcon(pressIcon);
        radio.setSelectedIcon(selectIcon);
        radio.setRolloverIcon(rollIcon);
        radio.setRolloverSelectedIcon(rollSelectIcon);
        panel.add(radio, constraints.xy(10, 19));
        group.add(radio);
    }

    private void buildJQToggleButtons(JQContainer panel, CellConstraints constraints) {
        panel.add(new JQSeparator("JQToggleButtons"), constraints.xyw(1, 5, 10));
        panel.add(new JQToggleButton("Enabled"), constraints.xy(1, 7));
        panel.add(new JQToggleButton("Disabled"), constraints.xy(3, 7)).setEnabled(false);
        JQToggleButton btn = new JQToggleButton("Selected");
        btn.setSelected(true);
        panel.add(btn, constraints.xy(5, 7));
        coloredToggleButton = panel.add(new JQToggleButton("ColoRED"), constraints.xy(7, 7));
        // The pressed and selected states reuse one image file, loaded into two separate icons.
        JQToggleButton tbtn = new JQToggleButton(createIcon("ToggleButton.png"));
        tbtn.setPressedIcon(createIcon("ToggleButtonSelected.png"));
        tbtn.setSelectedIcon(createIcon("ToggleButtonSelected.png"));
        panel.add(tbtn, constraints.xy(9, 7));
    }

    private void buildJQToolButtons(JQContainer panel, CellConstraints constraints) {
        panel.add(new JQSeparator("JQToolButtons"), constraints.xyw(1, 9, 10));
        panel.add(new JQToolButton("Enabled"), constraints.xy(1, 11));
        panel.add(new JQToolButton("Disabled"), constraints.xy(3, 11)).setEnabled(false);
        // The Menu tool button carries a drop-down with two about actions split by a separator;
        // only the first item also gets a rollover icon.
        JQToolButton btn = new JQToolButton("Menu");
        JQMenu menu = new JQMenu();
        JQMenuItem item = menu.add(new JQMenuItem(new AboutQSwingAction()));
        item.setIcon(createIcon("GreenTeaCup.png"));
        item.setRolloverIcon(createIcon("GreenTeaCupRollover.png"));
        menu.addSeparator();
        item = menu.add(new JQMenuItem(new AboutQtAction()));
        item.setIcon(createIcon("QtLogo.png"));
        btn.setMenu(menu);
        panel.add(btn, constraints.xy(5, 11));
        coloredToolButton = panel.add(new JQToolButton("ColoRED"), constraints.xy(7, 11));
        JQToolButton tbtn = new JQToolButton(createIcon("ToolButton.png"));
        tbtn.setRolloverIcon(createIcon("ToolButtonRollover.png"));
        tbtn.setPressedIcon(createIcon("ToolButtonPressed.png"));
        panel.add(tbtn, constraints.xy(9, 11));
    }
    
    private void buildSettings(JQContainer panel, CellConstraints constraints) {
        // This vertical separator sits in column 12 and spans rows 1 to 20, the full grid height,
        // dividing the button sections from the settings buttons.
        panel.add(new JQSeparator(1), constraints.xyh(12, 1, 20));
        JQButton btn = new JQButton("Color");
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The ColoRED push button's current foreground seeds the chooser; setColor skips a
                // null result, so the colors stay as they were.
                setColor(JQColorChooser.getColor(panel, coloredPushButton.getForeground()));
            }
        });
        // Both settings buttons sit in row 3, and the "c, t" override centers each one
        // horizontally and pins it to the top of its cell.
        panel.add(btn, constraints.xy(14, 3, "c, t"));
        btn = new JQButton("Font");
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The push button's current font seeds the chooser; setFont skips a null result.
                setFont(JQFontChooser.getFont(panel, coloredPushButton.getFont()));
            }
        });
        panel.add(btn, constraints.xy(16, 3, "c, t"));
    }
    
    private ImageIcon createIcon(String fileName) {
        // Class.getResource resolves a relative path against this class's package, so the images
        // are looked up under resources/images/buttons beside it.
        return new ImageIcon(loadResource("resources/images/buttons/" + fileName));
    }
    
    public static void main(String args[]) throws CloneNotSupportedException {
        // show builds the page, names it, makes it visible and runs the event loop; main
        // redeclares the CloneNotSupportedException that show declares.
        new ButtonsDemo().show();
    }
    
    /**
     * The same color goes to all five ColoRED controls; a null color changes none of them.
     */
    private void setColor(Color color) {
        if(color != null) {
            coloredPushButton.setForeground(color);
            coloredToggleButton.setForeground(color);
            coloredToolButton.setForeground(color);
            coloredCheckButton.setForeground(color);
            coloredRadioButton.setForeground(color);
        }
    }
    
    /**
     * The same font goes to all five ColoRED controls; a null font changes none of them.
     */
    private void setFont(Font font) {
        if (font != null) {
            coloredPushButton.setFont(font);
            coloredToggleButton.setFont(font);
            coloredToolButton.setFont(font);
            coloredCheckButton.setFont(font);
            coloredRadioButton.setFont(font);
        }
    }
}
