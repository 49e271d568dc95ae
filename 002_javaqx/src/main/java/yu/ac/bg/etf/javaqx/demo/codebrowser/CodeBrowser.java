/*
 * Shows a frame with a tree of source folders on the left and a viewer for the selected file on
 * the right. Selecting a leaf sends its path, by lower-cased extension, to one of three loaders.
 * Each loader first puts a status text into the shared plain document, then reads the file into a
 * document picked by extension and puts the file's canonical path in the status bar. The C/C++ and
 * Java documents are created on first use and then reused. main initialises QSwing before it
 * builds the frame and starts the event loop after showing it.
 */
package yu.ac.bg.etf.javaqx.demo.codebrowser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import yu.ac.bg.etf.javaqx.qswing.JQFrame;
import yu.ac.bg.etf.javaqx.qswing.JQSplitPane;
import yu.ac.bg.etf.javaqx.qswing.JQStatusBar;
import yu.ac.bg.etf.javaqx.qswing.JQTree;
import yu.ac.bg.etf.javaqx.qswing.QSwing;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.TreeSelectionListener;
import yu.ac.bg.etf.javaqx.qswing.text.PlainDocument;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultTreeModel;
import yu.ac.bg.etf.javaqx.qswingx.text.code.CodeViewer;
import yu.ac.bg.etf.javaqx.qswingx.text.code.CppDocument;
import yu.ac.bg.etf.javaqx.qswingx.text.code.JavaDocument;

public final class CodeBrowser extends JQFrame
{
    /**
     * Suffixes are compared after lower-casing and keep their leading dot, so Foo.CPP becomes
     * ".cpp". A suffix that is in neither set and is not ".java" is ignored, and the viewer keeps
     * its current document.
     */
    private static final Set CPP_FILES =
        new HashSet( Arrays.asList( new String[] { ".cpp", ".c", ".h"} ) );
    /**
     * Files with these suffixes are shown without highlighting, through the shared plain document.
     */
    private static final Set TEXT_FILES =
    	new HashSet( Arrays.asList( new String[] { ".txt", ".css", ".pro", ".pri", ".qrc", ".flex", ".mf", ".xml" } ) );
    private final CodeViewer codeViewer;
    /**
     * Created on the first C/C++ load and reused after that, so each later load replaces its
     * contents.
     */
    private CppDocument cppDocument;
    private JavaDocument javaDocument;
    /**
     * Holds both the status texts ("Loading...", "Loading failed") and the contents of plain-text
     * files.
     */
    private final PlainDocument plainDocument;
    private final JQStatusBar statusBar;
    
    public CodeBrowser()
    {
        super( "JavaQx Code Browser" );
        
        setDefaultCloseOperation( 4 );
        setSize( 800, 540 );
        setInsets( 4, 4, 1, 4 );
        setLocationRelativeTo( null );
        
        final JQSplitPane splitPane = new JQSplitPane();
        
        codeViewer = new CodeViewer();
        plainDocument = new PlainDocument();
        splitPane.setRightComponent( codeViewer );
        
        final JQTree tree = new JQTree( buildTreeModel() );
        tree.setFont( tree.getFont().deriveFont( 1 ) );
        tree.addChangeListener( new TreeSelectionListener()
                                {
                                    public void valueChanged( TreeSelectionEvent e )
                                    {
                                        final Object object = e.getPath().getLastPathComponent();
                                        
                                        // The root is a plain DefaultMutableTreeNode, so selecting
                                        // it fails this check and does nothing.
                                        if( object instanceof CodeNode )
                                        {
                                            final CodeNode node = (CodeNode)object;
                                            
                                            // Only leaves are loaded; selecting a folder node just
                                            // changes the selection.
                                            if( node.isLeaf() )
                                            {
                                                final String path =
                                                	node.getSourceFile().getAbsolutePath();
                                                // The last dot in the whole absolute path is used.
                                                // For "/a.b/README" the suffix is ".b/readme", which
                                                // matches nothing and is ignored.
                                                final int dotIndex = path.lastIndexOf( '.' );
                                                
                                                // files without an extension are not shown
                                                if( dotIndex < 0 )
                                                {
                                                    return;
                                                }
                                                
                                                final String lowerCaseSuffix =
                                                	path.substring( dotIndex ).toLowerCase();
                                                
                                                if( ".java".equals( lowerCaseSuffix ) )
                                                {
                                                    loadJavaFile( path );
                                                }
                                                else if( CPP_FILES.contains( lowerCaseSuffix ) )
                                                {
                                                    loadCppFile( path );
                                                }
                                                else if( TEXT_FILES.contains( lowerCaseSuffix ) )
                                                {
                                                    loadTextFile( path );
                                                }
                                            }
                                        }
                                    }
                                } );
        splitPane.setLeftComponent( tree );
        
        add( splitPane );
        splitPane.setResizeWeight( 0.3 );
        
        statusBar =
            setStatusBar( new JQStatusBar() );
    }
    
    /**
     * Both folder nodes use paths relative to the working directory. If src/native or src/java
     * does not exist beside the working directory, isDirectory fails in CodeNode and that node
     * gets no children.
     */
    private DefaultTreeModel buildTreeModel()
    {
        final DefaultMutableTreeNode root =
        	new DefaultMutableTreeNode( "JavaQx Code" );
        
        root.add( new CodeNode( "C/C++", "../src/native" ) );
        root.add( new CodeNode( "Java", "../src/java" ) );

        return( new DefaultTreeModel( root ) );
    }
    
    /**
     * Shows "Loading..." first and only then does the blocking read. On success the viewer
     * switches to the C/C++ document and the status bar gets the canonical path. On an IOException
     * the viewer stays on "Loading failed" and the status bar stays cleared.
     */
    private void loadCppFile( String path )
    {
        statusBar.clearMessage();
        setPlainMessage( "Loading..." );
        
        if( cppDocument == null )
        {
            cppDocument = new CppDocument();
        }
        
        try
        {
            final File file = new File( path );
            // FileReader decodes with the platform default charset, while the Java loader forces
            // UTF-8.
            final FileReader fileReader = new FileReader( file );
            
            cppDocument.readFrom( fileReader );
            codeViewer.setDocument( cppDocument );
            
            statusBar.showMessage( file.getCanonicalPath() );
        }
        catch( IOException ex )
        {
            setPlainMessage( "Loading failed" );
        }
    }
    
    /**
     * Works like loadCppFile but reads through an explicit UTF-8 decoder, so Java sources decode
     * the same whatever the platform default charset is.
     */
    private void loadJavaFile( String path )
    {
        statusBar.clearMessage();
        setPlainMessage( "Loading..." );
        
        if( javaDocument == null )
        {
            javaDocument = new JavaDocument();
        }
        
        try
        {
            final File file = new File( path );
            final InputStreamReader inputReader =
                new InputStreamReader( new FileInputStream( file ), "UTF8" );
            
            javaDocument.readFrom( inputReader );
            codeViewer.setDocument( javaDocument );
            
            statusBar.showMessage( file.getCanonicalPath() );
        }
        catch( IOException ex )
        {
            setPlainMessage( "Loading failed" );
        }
    }

    /**
     * setPlainMessage has already pointed the viewer at plainDocument, so reading into it replaces
     * "Loading..." with the file text without another setDocument call.
     */
    private void loadTextFile( String path )
    {
        setPlainMessage( "Loading..." );
        
        try
        {
            final File file = new File( path );
            final FileReader fileReader = 
            	new FileReader( file );
            
            plainDocument.readFrom( fileReader );
            
            statusBar.showMessage( file.getCanonicalPath() );
        }
        catch( IOException ex )
        {
            setPlainMessage( "Loading failed" );
        }
    }
    
    /**
     * Program entry point.
     */
    public static void main( String[] args )
    {
        // QSwing is initialised with the command-line arguments before any widget is built, and
        // the event loop is started only after the frame is visible.
        QSwing.initialize( args );
        new CodeBrowser().setVisible( true );
        QSwing.startEventLoop();
    }
    
    /**
     * Callers use this before a load and on failure. It switches the viewer to the plain document,
     * sets the message and flushes pending QSwing events before the caller goes on.
     */
    private void setPlainMessage( String message )
    {
        codeViewer.setDocument( plainDocument );
        plainDocument.setText( message );
        QSwing.flushEvents();
    }
}
