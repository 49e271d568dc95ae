/*
 * Runs a single-window plain-text editor whose menu items call perform methods on this frame.
 * currentFile holds the open file and drives the window title through setCurrentFile. Before New,
 * Open or exit discard the text, they check the text area's modified flag and ask through warn; a
 * save reply goes through saveAs and store, and a failed or cancelled save stops the step. Load
 * and store errors are shown in message boxes instead of being thrown. The language items swap
 * translation and locale, then refresh the visible texts.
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
    private final JQTextArea textArea;
    private final JQStatusBar statusBar;
    /**
     * Null while untitled. It is only assigned inside setCurrentFile, so the window title keeps in
     * step with it.
     */
    private File currentFile;
    private JQRadioButtonMenuItem rbmiEnglish;
    private JQRadioButtonMenuItem rbmiSerbian;
    /**
     * Created lazily by the first Page Setup or Print and then shared by both.
     */
    private Printer printer;
    
    public QNotepad()
    {
        super( "Untitled - QNotepad" );
        
        setIconImage( QSwing.crateImage( getClass().getResource( "QNotepad.png" ) ) );
        setDefaultCloseOperation( 0 );
        setSize( 640, 480 );
        
        textArea = new JQTextArea();
        
        add( textArea );
        buildMenuBar();
        
        statusBar = setStatusBar( new JQStatusBar() );
        // Starts hidden; performStatusBar flips its visibility on each activation.
        statusBar.setVisible( false );
        
        // Both the JVM default locale and the QSwing locale start as US, matching the English item
        // that buildMenuBar preselects.
        Locale.setDefault( Locale.US );
        QSwing.setLocale( Locale.US );
        setDefaultResourceBundleName();
    }
    
    /**
     * Adds the menus in the order File, Edit, Format, View, Settings, then a separator and Help.
     * The Edit actions are bound to textArea, so the constructor must create it before calling
     * this.
     */
    private void buildMenuBar()
    {
        final JQMenuBar menuBar =
            setMenuBar( new JQMenuBar() );

        final JQMenu fileMenu = menuBar.add( new JQMenu( "&File" ) );
        
        // Each File item wraps a predefined action whose actionPerformed is overridden to call the
        // matching perform method of this frame.
        fileMenu.add( new JQMenuItem( new NewAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performNew();
                                          }
                                      } ) );
        fileMenu.add( new JQMenuItem( new OpenAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performOpen();
                                          }
                                      } ) );
        fileMenu.add( new JQMenuItem( new SaveAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performSave();
                                          }
                                      } ) );
        fileMenu.add( new JQMenuItem( new SaveAsAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performSaveAs();
                                          }
                                      } ) );
        fileMenu.addSeparator();
        fileMenu.add( new JQMenuItem( new PageSetupAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performPageSetup();
                                          }
                                      } ) );
        fileMenu.add( new JQMenuItem( new PrintAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performPrint();
                                          }
                                      } ) );
        fileMenu.addSeparator();
        fileMenu.add( new JQMenuItem( new ExitAction()
                                      {
                                          public void actionPerformed( ActionEvent event )
                                          {
                                              performExit();
                                          }
                                      } ) );

        final JQMenu editMenu = menuBar.add( new JQMenu( "&Edit" ) );
        
        // These actions act directly on textArea, and no handler code for them lives in this
        // class.
        editMenu.add( new JQMenuItem( new TextComponentUndoAction( textArea ) ) );
        editMenu.add( new JQMenuItem( new TextComponentRedoAction( textArea ) ) );
        editMenu.addSeparator();
        editMenu.add( new JQMenuItem( new TextComponentCutAction( textArea ) ) );
        editMenu.add( new JQMenuItem( new TextComponentCopyAction( textArea ) ) );
        editMenu.add( new JQMenuItem( new TextComponentPasteAction( textArea ) ) );
        editMenu.add( new JQMenuItem( new TextComponentDeleteAction( textArea ) ) );
        editMenu.addSeparator();
        editMenu.add( new JQMenuItem( new TextComponentSelectAllAction( textArea ) ) );
        
        // F5 inserts the current date and time text through performTimeDate.
        final JQMenuItem timeDateItem =
            editMenu.add( new JQMenuItem( "Time/&Date" ) );
        timeDateItem.setAccelerator( KeyStroke.getKeyStroke( "F5" ) );
        timeDateItem.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed( ActionEvent event )
                                            {
                                                performTimeDate();
                                            }
                                        } );
        
        final JQMenu formatMenu = menuBar.add( new JQMenu( "F&ormat" ) );
        // The check box state is never read; performWordWrap flips the text area's own wrap flag
        // instead.
        final JQMenuItem wrapTextItem =
            formatMenu.add( new JQCheckBoxMenuItem( "&Wrap Word" ) );
        wrapTextItem.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed( ActionEvent event )
                                            {
                                                performWordWrap();
                                            }
                                        } );
        
        final JQMenuItem fontItem = formatMenu.add( new JQMenuItem( "&Font..." ) );
        fontItem.addActionListener( new ActionListener()
                                    {
                                        public void actionPerformed( ActionEvent event )
                                        {
                                            performFont();
                                        }
                                    } );
        
        final JQMenu viewMenu = menuBar.add( new JQMenu( "&View" ) );
        final JQMenuItem statusBarItem =
            viewMenu.add( new JQCheckBoxMenuItem( "&Status Bar" ) );
        statusBarItem.addActionListener( new ActionListener()
                                         {
                                             public void actionPerformed( ActionEvent event )
                                             {
                                                 performStatusBar();
                                             }
                                         } );
        
        final JQMenu settingsMenu = menuBar.add( new JQMenu( "&Settings" ) );
        
        settingsMenu.add( new JQStyleMenu() );
        settingsMenu.add( new JQThemeMenu() );

        // The group makes the two language items exclusive, and each handler acts only if its own
        // item ends up selected.
        final SelectableGroup languageGroup = new SelectableGroup();
        final JQMenu languageMenu =
            settingsMenu.add( new JQMenu( "&Language" ) );
        
        rbmiEnglish = new JQRadioButtonMenuItem( "&English" );
        rbmiEnglish.setSelected( true );
        languageGroup.add( rbmiEnglish );
        languageMenu.add( rbmiEnglish ).addActionListener( new ActionListener()
                                                           {
                                                               public void actionPerformed( ActionEvent event )
                                                               {
                                                                   performEnglish();
                                                               }
                                                           } );
        
        rbmiSerbian = new JQRadioButtonMenuItem( "&Српски" );
        languageGroup.add( rbmiSerbian );
        languageMenu.add( rbmiSerbian ).addActionListener( new ActionListener()
                                                           {
                                                               public void actionPerformed( ActionEvent event )
                                                               {
                                                                   performSerbian();
                                                               }
                                                           } );

        menuBar.addSeparator();
        
        final JQMenu helpMenu = menuBar.add( new JQMenu( "&Help" ) );
        
        helpMenu.add( new JQMenuItem( new AboutQSwingAction() ) );
        helpMenu.add( new JQMenuItem( new AboutQtAction() ) );
    }

    /**
     * Reply 16384 saves first, asking for a name when untitled; cancelling that name prompt
     * aborts. Reply 65536 discards, and any other reply aborts. A failed store shows a message
     * and aborts.
     */
    private void exit()
    {
        if( textArea.isModified() )
        {
            switch( warn() )
            {
                case 16384 :
                    if( currentFile == null && !saveAs() )
                    {
                        return;
                    }
                    
                    if( !store() )
                    {
                        return;
                    }
                    break;
                    
                case 65536 :
                    break;
                    
                default :
                    return;
            }
        }
        
        // Reached only when the text was unmodified, discarded, or saved without error.
        QSwing.stopEventLoop();
    }
    
    /**
     * Reads from currentFile, so the caller must set it first. An IO error shows a message and
     * leaves the text untitled. The reader is always closed, and a close error is ignored.
     */
    private void load()
    {
        // Declared outside the try so the finally block can close it. It stays null if the
        // constructor throws, as for a missing file, which is caught as an IOException.
        FileReader fileReader = null;

        try
        {
            fileReader = new FileReader( currentFile );
            
            textArea.read( fileReader );
        }
        catch( IOException ex )
        {
            // Resets to untitled so that a later Save asks for a name instead of writing to the
            // file that failed to load.
            setCurrentFile( null );
            JQOptionPane.showErrorMessage( this, "Error loading file",
                                           "QNotepad", 1024 );
        }
        finally
        {
            if( fileReader != null )
            {
                try
                {
                    fileReader.close();
                }
                catch( IOException ex )
                {
                }
            }
        }
    }
    
    /**
     * Program entry point.
     */
    public static void main( String[] args )
    {
        new QNotepad().setVisible( true );
        
        QSwing.startEventLoop();
    }
    
    void performEnglish()
    {
        // Removes any loaded translation before switching back to US English, then refreshes the
        // visible texts.
        if( rbmiEnglish.isSelected() )
        {
            QSwing.removeTranslation();
            QSwing.setLocale( Locale.US );
            
            updateLocalization();
        }
    }
    
    void performExit()
    {
        exit();
    }

    void performFont()
    {
        final Font font = JQFontChooser.getFont( this, textArea.getFont() );
        
        // The font changes only when the chooser returns one; otherwise the current font stays.
        if( font != null )
        {
            textArea.setFont( font );
        }
    }
    
    /**
     * Uses the same reply handling as exit. Only when it gets through are the text cleared and the
     * file reset to untitled.
     */
    void performNew()
    {
        if( textArea.isModified() )
        {
            switch( warn() )
            {
                case 16384 :
                    if( currentFile == null && !saveAs() )
                    {
                        return;
                    }
                    
                    if( !store() )
                    {
                        return;
                    }
                    break;
                    
                case 65536 :
                    break;
                    
                default :
                    return;
            }
        }
        
        textArea.clearText();
        setCurrentFile( null );
    }
    
    void performOpen()
    {
        if( textArea.isModified() )
        {
            switch( warn() )
            {
                case 16384 :
                    if( currentFile == null && !saveAs() )
                    {
                        return;
                    }
                    
                    if( !store() )
                    {
                        return;
                    }
                    break;
                    
                case 65536 :
                    break;
                    
                default :
                    return;
            }
        }
        
        // When the chooser returns no name, the current text and file are left as they were, even
        // if the text was just saved above.
        final String result =
            JQFileChooser.getOpenFileName( this, null, null, "Text Documents (*.txt)", null );
        
        if( result != null )
        {
            // currentFile must be set before load, because load reads from it.
            setCurrentFile( result );
            load();
        }
    }
    
    void performPageSetup()
    {
        if( printer == null )
        {
            printer = new Printer();
        }
        
        printer.pageDialog();
    }
    
    void performPrint()
    {
        if( printer == null )
        {
            printer = new Printer();
        }
        
        // The text is printed only when printerDialog returns true.
        if( printer.printerDialog() )
        {
            textArea.print( printer );
        }
    }
    
    void performSave()
    {
        // An untitled text first asks for a name and stops if none is chosen; a titled text is
        // overwritten without any prompt. store shows its own error, so its result is not needed
        // here.
        if( currentFile == null && !saveAs() )
        {
            return;
        }
        
        store();
    }
    
    void performSaveAs()
    {
        // The file is written only after a name is chosen. If store then fails, currentFile and
        // the title already show the new name.
        if( saveAs() )
        {
            store();
        }
    }
    
    void performSerbian()
    {
        if( rbmiSerbian.isSelected() )
        {
            // The Serbian translation and locale are both applied before updateLocalization
            // refreshes the texts.
            QSwing.setTranslation( "../trans/yu-ac-bg-etf-javaqx_sr.qm" );
            QSwing.setLocale( new Locale( "sr" ) );
            
            updateLocalization();
        }
    }
    
    void performStatusBar()
    {
        statusBar.setVisible( !statusBar.isVisible() );
    }
    
    void performTimeDate()
    {
        // Date.toString has a fixed English format, so the inserted text does not change with the
        // language setting.
        textArea.insertText( new Date().toString() );
    }
    
    void performWordWrap()
    {
        textArea.setWrapText( !textArea.isWrapText());
    }

    /**
     * The superclass handles the event first; for an event with ID 201, exit then runs the
     * unsaved-changes check and may stop the event loop.
     */
    protected void processWindowEvent( WindowEvent event )
    {
        super.processWindowEvent( event );
        
        if( event.getID() == 201 )
        {
            exit();
        }
    }

    /**
     * Offers the current path as the default name, or none when untitled. It returns true and sets
     * currentFile and the title only when a name comes back. It does not write anything, so
     * callers must call store afterwards.
     */
    private boolean saveAs()
    {
        String currentFileName = null;
        
        if( currentFile != null )
        {
            currentFileName = currentFile.toString();
        }
        
        final String result =
            JQFileChooser.getSaveFileName( this, "Save As", currentFileName, "Text Documents (*.txt)", null );

        if( result != null )
        {
            setCurrentFile( result );
            return( true );
        }
        
        return( false );
    }
    
    /**
     * A null path means untitled. Otherwise the title shows only the last path element, so
     * "/tmp/notes.txt" gives "notes.txt - QNotepad".
     */
    private void setCurrentFile( String path )
    {
        if( path == null )
        {
            currentFile = null;
            setTitle( "Untitled - QNotepad" );
        }
        else
        {
            currentFile = new File( path );
            setTitle( currentFile.getName() + " - QNotepad" );
        }
    }
    
    /**
     * FileWriter truncates an existing file and uses the platform default encoding. The writer is
     * always closed, and a close error is ignored. Returns false when the write failed.
     */
    private boolean store()
    {
        FileWriter fileWriter = null;

        try
        {
            fileWriter = new FileWriter( currentFile );
            
            textArea.write( fileWriter );
        }
        catch( IOException ex )
        {
            JQOptionPane.showErrorMessage( this, "Error storing file",
                                           "QNotepad", 1024 );
            // Returning inside catch still runs finally, so a writer that was opened is closed
            // before false is returned.
            return( false );
        }
        finally
        {
            if( fileWriter != null )
            {
                try
                {
                    fileWriter.close();
                }
                catch( IOException ex )
                {
                }
            }
        }
        
        return( true );
    }
    
    /**
     * Builds the prompt from two localized pieces around the file name; "Untitled" itself is not
     * localized. It returns the dialog's reply code, which callers switch on as exit does.
     */
    private int warn()
    {
        final StringBuffer temp =
            new StringBuffer( localizeString( "The text in the " ) );

        if( currentFile == null )
        {
            temp.append( "Untitled" );
        }
        else
        {
            temp.append( currentFile.getName() );
        }
        
        temp.append( localizeString( " has changed.\n\nDo you want to save changes?" ) );
            
        return( JQOptionPane.showWarningMessage( this, temp.toString(),
                                                 "QNotepad", 4276224 ) );
    }

}
