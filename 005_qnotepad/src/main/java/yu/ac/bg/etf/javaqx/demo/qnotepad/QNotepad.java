/*
 * Runs a single-window plain-text editor on the QSwing toolkit, with a text area, a menu bar and a
 * hidden status bar. Menu actions call the package-private perform methods, which share the
 * current file and a lazily made printer. New, open, menu exit and window close first run one
 * prompt on unsaved text: yes saves, asking for a name when the text is untitled, no discards, and
 * any other answer aborts. load() and store() act on whatever currentFile holds, so callers set it
 * first. main shows the frame and runs the event loop until exit() stops it.
 */
package yu.ac.bg.etf.javaqx.demo.qnotepad;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import yu.ac.bg.etf.javaqx.qswing.JQCheckBoxMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQFileChooser;
import yu.ac.bg.etf.javaqx.qswing.JQFontChooser;
import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.JQMenu;
import yu.ac.bg.etf.javaqx.qswing.JQMenuBar;
import yu.ac.bg.etf.javaqx.qswing.JQMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQOptionPane;
import yu.ac.bg.etf.javaqx.qswing.JQRadioButtonMenuItem;
import yu.ac.bg.etf.javaqx.qswing.JQStatusBar;
import yu.ac.bg.etf.javaqx.qswing.JQTextArea;
import yu.ac.bg.etf.javaqx.qswing.KeyStroke;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.SelectableGroup;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;
import yu.ac.bg.etf.javaqx.qswing.events.WindowEvent;
import yu.ac.bg.etf.javaqx.qswing.graphics.Font;
import yu.ac.bg.etf.javaqx.qswing.print.Printer;
import yu.ac.bg.etf.javaqx.qswingx.JQStyleMenu;
import yu.ac.bg.etf.javaqx.qswingx.JQThemeMenu;
import yu.ac.bg.etf.javaqx.qswingx.actions.AboutQSwingAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.AboutQtAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.ExitAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.NewAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.OpenAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.PageSetupAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.PrintAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.SaveAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.SaveAsAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentCopyAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentCutAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentDeleteAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentPasteAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentRedoAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentSelectAllAction;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentUndoAction;

public final class QNotepad extends JQFrame
{
    /**
     * Language radio items, assigned in buildMenuBar and read by performEnglish and performSerbian
     * to check which one the click left selected.
     */
    private JQRadioButtonMenuItem rbmiEnglish;
    private JQRadioButtonMenuItem rbmiSerbian;
    
    private final JQTextArea textArea;    
    private final JQStatusBar statusBar;
    /**
     * File the text is tied to, or null while untitled; only setCurrentFile assigns it, which
     * keeps the frame title in step.
     */
    private File currentFile;
    /**
     * Created on the first page setup or print and then reused, so both dialogs act on one Printer
     * instance.
     */
    private Printer printer;
    
    public QNotepad()
    {
        // The title matches what setCurrentFile(null) sets, so a fresh frame reads as untitled.
        super("Untitled - QNotepad");
        setIconImage(QSwing.crateImage(getClass().getResource("QNotepad.png")));
        
        // closing is handled in processWindowEvent
        setDefaultCloseOperation(0);
        setSize(640, 480);
        
        // The text area must exist before buildMenuBar runs, because the Edit actions are built
        // around it; swapping these lines would hand them a null field.
        textArea = new JQTextArea();     
        add(textArea);
        buildMenuBar();            
        
        statusBar = setStatusBar(new JQStatusBar());  
        statusBar.setVisible(false);
        
        // Locale.setDefault changes the JVM-wide default, not just this frame's; English is the
        // starting language, matching the radio item selected in buildMenuBar.
        Locale.setDefault(Locale.US);
        QSwing.setLocale(Locale.US);
        setDefaultResourceBundleName();
    }               
    
    protected void processWindowEvent(WindowEvent e)
    {
        // The superclass handles the event first; exit() then decides whether the event loop
        // stops, and a cancelled prompt returns without stopping it.
        super.processWindowEvent(e);
                
        // window closing
        if(e.getID() == 201)
            exit();
    }
    
    /**
     * Clears the editor for a new untitled document once the unsaved-text prompt allows it. For
     * example, with modified untitled text, answering yes and then cancelling the name dialog
     * makes saveAs return false, so the text stays.
     */
    void performNew()
    {
        if(textArea.isModified())
            switch(warn())
            {
            // On yes, untitled text needs a name first; a cancelled name dialog or a failed write
            // returns with the text still in place.
            case 16384: // yes
                if(currentFile == null)            
                    if(!saveAs())            
                        return;
                        
                if(!store())
                    return;
                break;
            case 65536: // no
                break;
            // Any other answer, such as cancel, abandons the new document.
            default:
                return;             
            }
        
        textArea.clearText();                        
        
        setCurrentFile(null);             
    }
    
    /**
     * Runs the same prompt as performNew, then asks for a file to open; a cancelled chooser
     * returns a null name and keeps the current text and file.
     */
    void performOpen()
    {
        if(textArea.isModified())
            switch(warn())
            {
            case 16384: // yes
                if(currentFile == null)            
                    if(!saveAs())            
                        return;
                        
                if(!store())
                    return;
                break;
            case 65536: // no
                break;
            default:
                return;             
            }
        
        String fileName = JQFileChooser.getOpenFileName(
            this,
            null,
            null,
            "Text Documents (*.txt)",
            null);
        
        if(fileName != null)
        {
            // currentFile is switched before load(), because load reads from currentFile. A read
            // error leaves the text untitled.
            setCurrentFile(fileName);                        
            load();
        }
    }
    
    /**
     * Saves over the current file, asking for a name only when untitled; store() reports its own
     * write errors, so its result is not needed here.
     */
    void performSave()
    {
        if(currentFile == null)            
            if(saveAs() == false)            
                return;                
        
        store();        
    }
    
    /**
     * Always asks for a name. saveAs switches currentFile and the title before store runs, so the
     * frame shows the new name even if the write then fails.
     */
    void performSaveAs()
    {
        if(saveAs() == true)
        {
            store();
        }     
    }
    
    void performPageSetup()
    {
        if(printer == null)
            printer = new Printer();                                
        printer.pageDialog();
    }
    
    void performPrint()
    {
        if(printer == null)
            printer = new Printer();                                            
        // Prints only when the printer dialog returns true; otherwise nothing is sent.
        if(printer.printerDialog())
            textArea.print(printer);
    }
    
    void performExit()
    {
        exit();
    }
    
    void performTimeDate()
    {
        // Inserts Date.toString output, which uses the default time zone and a fixed English
        // pattern whichever language is chosen.
        textArea.insertText(new Date().toString());
    }
    
    void performWordWrap()
    {
        // Toggles from the text area's own wrap state; the check box's state is not read.
        textArea.setWrapText(!textArea.isWrapText());        
    }
    
    void performFont()
    {
        Font font = JQFontChooser.getFont(this, textArea.getFont());
        // A null font means the chooser was cancelled, so the current font stays.
        if(font != null)
            textArea.setFont(font);
    }
    
    void performStatusBar()
    {
        statusBar.setVisible(!statusBar.isVisible());
    }
    
    void performEnglish()
    {
        // The listener fires on every click of the item; the work runs only when the item is
        // selected afterwards.
        if(rbmiEnglish.isSelected())
        {
            // The translation and locale change before updateLocalization, which runs last so that
            // both are in place.
            QSwing.removeTranslation();
            QSwing.setLocale(Locale.US);
            updateLocalization();
        }        
    }
    
    void performSerbian()
    {
        if(rbmiSerbian.isSelected())
        {
            // Same order as performEnglish: the translation file and the "sr" locale are set
            // first, then updateLocalization runs.
            QSwing.setTranslation("../trans/yu-ac-bg-etf-javaqx_sr.qm");
            QSwing.setLocale(new Locale("sr"));
            updateLocalization();
        }        
    }
    
    /**
     * Builds every menu. File items subclass the library actions and override actionPerformed to
     * call this frame's perform methods. Edit items, apart from Time/Date, use text-component
     * actions bound to textArea, and the rest attach listeners to plain and check-box items.
     */
    private void buildMenuBar()
    {       
        JQMenuBar mb;
        JQMenu m;
        
        // File menu
        
        mb = setMenuBar(new JQMenuBar());                
        m = mb.add(new JQMenu("&File"));
        
        m.add(new JQMenuItem(new NewAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performNew();
            } 
        }));            
        
        m.add(new JQMenuItem(new OpenAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performOpen();
            } 
        }));  
        
        m.add(new JQMenuItem(new SaveAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performSave();
            } 
        }));  
        
        m.add(new JQMenuItem(new SaveAsAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performSaveAs();
            } 
        }));  
        
        m.addSeparator();
        
        m.add(new JQMenuItem(new PageSetupAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performPageSetup();
            }
        }));  
        
        m.add(new JQMenuItem(new PrintAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performPrint();
            }
        }));  
        
        m.addSeparator();
        
        m.add(new JQMenuItem(new ExitAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                performExit();
            }
        }));  
        
        // Edit menu
        
        m = mb.add(new JQMenu("&Edit"));
        
        m.add(new JQMenuItem(new TextComponentUndoAction(textArea)));                
        m.add(new JQMenuItem(new TextComponentRedoAction(textArea)));                
        
        m.addSeparator();
        
        m.add(new JQMenuItem(new TextComponentCutAction(textArea))); 
        
        m.add(new JQMenuItem(new TextComponentCopyAction(textArea))); 
        
        m.add(new JQMenuItem(new TextComponentPasteAction(textArea))); 
        
        m.add(new JQMenuItem(new TextComponentDeleteAction(textArea)));
        
        m.addSeparator();
        
        m.add(new JQMenuItem(new TextComponentSelectAllAction(textArea))); 
        
        JQMenuItem mi = m.add(new JQMenuItem("Time/&Date"));
        // F5 triggers Time/Date from the keyboard.
        mi.setAccelerator(KeyStroke.getKeyStroke("F5"));
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performTimeDate();
            } 
        });
                
        // Format menu
        
        m = mb.add(new JQMenu("F&ormat"));
        
        mi = m.add(new JQCheckBoxMenuItem("&Wrap Word"));
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performWordWrap();
            }        
        });
        
        mi = m.add(new JQMenuItem("&Font..."));
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performFont();
            }        
        });                        
        
        // View menu
        
        m = mb.add(new JQMenu("&View"));
                
        mi = m.add(new JQCheckBoxMenuItem("&Status Bar"));
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performStatusBar();
            }        
        });
        
        // Settings menu        
        
        m = mb.add(new JQMenu("&Settings"));     
                
        m.add(new JQStyleMenu());
        
        m.add(new JQThemeMenu());
                
        // Groups the two language items; English starts selected to match the US locale set in the
        // constructor.
        SelectableGroup sgChooser = new SelectableGroup();
                
        // Language menu
        
        JQMenu lm = m.add(new JQMenu("&Language"));
        
        rbmiEnglish = new JQRadioButtonMenuItem("&English");
        rbmiEnglish.setSelected(true);
        sgChooser.add(rbmiEnglish);
        
        mi = lm.add(rbmiEnglish);
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performEnglish();
            }        
        });

        rbmiSerbian = new JQRadioButtonMenuItem("&Српски");
        sgChooser.add(rbmiSerbian);
        
        mi = lm.add(rbmiSerbian);
        mi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                performSerbian();
            }        
        });
                
        // Help menu        
        
        mb.addSeparator();
        // A separator is added to the bar itself before the Help menu.
        m = mb.add(new JQMenu("&Help"));
        
        m.add(new JQMenuItem(new AboutQSwingAction()));
        
        m.add(new JQMenuItem(new AboutQtAction()));
    }           

    /**
     * Sets the file and the title together. For example, "docs/notes.txt" becomes currentFile with
     * the title "notes.txt - QNotepad", and null restores "Untitled - QNotepad".
     */
    private void setCurrentFile(String fileName)
    {
        if(fileName == null)
        {
            currentFile = null;
            
            setTitle("Untitled - QNotepad");
        }
        else
        {    
            currentFile = new File(fileName);
            
            setTitle(currentFile.getName() + " - QNotepad");
        }        
    }
    
    /**
     * Reads currentFile into the text area through FileReader, which decodes with the platform
     * default charset.
     */
    private void load()
    {        
        FileReader fr = null;
                
        try
        {
            fr = new FileReader(currentFile);            
            
            textArea.read(fr);            
        }
        catch(IOException ex)
        {
            // On a read error the editor falls back to untitled, so a later save asks for a name
            // instead of writing to that file; then the error is shown.
            setCurrentFile(null);
            JQOptionPane.showErrorMessage(
                this,
                "Error loading file",
                "QNotepad",
                1024);            
        }
        finally
        {
            // fr stays null if the file could not be opened; an error while closing is ignored.
            if(fr != null)                
                try
                {
                    fr.close();
                }
                catch (IOException ex)
                {
                }               
        }
    }
    
    /**
     * FileWriter creates the file or truncates it. If the write fails partway, the file may be
     * left partially written. Returns false when the write failed.
     */
    private boolean store()
    {
        FileWriter fw = null;
        
        try
        {
            // FileWriter encodes with the platform default charset.
            fw = new FileWriter(currentFile);
            
            textArea.write(fw);           
        }
        catch(IOException ex)
        {
            JQOptionPane.showErrorMessage(
                this,
                "Error storing file",
                "QNotepad",
                1024);
            // The finally block still closes the writer before false is returned.
            return false;
        }
        finally
        {
            // A failure while closing is ignored, so store can return true after such an error.
            if(fw != null)                
                try
                {
                    fw.close();
                }
                catch (IOException ex)
                {
                }                
        }
        
        return true;
    }
    
    /**
     * Asks for a save name, offering the current path when there is one. It only renames the
     * document and title and leaves writing to the caller; cancel returns false and changes
     * nothing.
     */
    private boolean saveAs()
    {
        String fileName = JQFileChooser.getSaveFileName(
            this,
            "Save As",
            (currentFile == null) ? null : currentFile.toString(),
            "Text Documents (*.txt)",
            null);
        
        if(fileName == null)            
            return false;            
        
        setCurrentFile(fileName);    
        
        return true;
    }            
    
    private int warn()
    {
        // Builds the prompt, for example "The text in the notes.txt has changed." followed by the
        // question. The two fixed parts go through localizeString, while "Untitled" is appended as
        // is.
        StringBuffer sdd = new StringBuffer(localizeString("The text in the "));
        
        if(currentFile == null)
            sdd.append("Untitled");        
        else
            sdd.append(currentFile.getName());
        
        sdd.append(localizeString(" has changed.\n\nDo you want to save changes?"));
        
        // yes, no and cancel buttons
        return JQOptionPane.showWarningMessage(
            this,
            sdd.toString(),
            "QNotepad",
            4276224);                        
    }
    
    /**
     * Stops the event loop once unsaved text is saved or discarded. Answering cancel, cancelling
     * the name dialog or a failed write returns with the program still running.
     */
    private void exit()
    {
        if(textArea.isModified())
            switch(warn())
            {
            case 16384: // yes
                if(currentFile == null)            
                    if(!saveAs())            
                        return;
                        
                if(!store())
                    return;
                break;
            case 65536: // no
                break;
            default:
                return;             
            }                      
            
        // This ends the loop run by QSwing.startEventLoop in main.
        QSwing.stopEventLoop();
    }   
    
    public static void main(String[] args)
    {
        // The frame is shown before the event loop starts; startEventLoop keeps handling events
        // until exit() stops it.
        new QNotepad().setVisible(true);
        
        QSwing.startEventLoop();
    }      
}
