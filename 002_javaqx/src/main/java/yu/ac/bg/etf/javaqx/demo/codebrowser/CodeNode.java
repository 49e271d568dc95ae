/*
 * A tree node backed by a file or directory that builds its children and picks its icon lazily, on
 * the first call to getChildCount. A directory's entries are sorted by name, split into
 * subdirectories first and files second, and each is wrapped in a new CodeNode, so deeper levels
 * expand the same way when asked. The icons are loaded once from class resources in the static
 * initialiser and shared by all nodes.
 */
package yu.ac.bg.etf.javaqx.demo.codebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yu.ac.bg.etf.javaqx.qswing.Icon;
import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;

public class CodeNode extends DefaultMutableTreeNode
{
    private static final Icon CPP_FILE_ICON;
    private static final Icon FOLDER_ICON;
    private static final Icon H_FILE_ICON;
    private static final Icon JAVA_FILE_ICON;
    private static final Icon JAVA_PACKAGE_ICON;
    private static final Icon UNKNOWN_ICON;
    /**
     * Set on the first getChildCount call, so the listing and icon choice happen at most once per
     * node, and later changes on disk are not seen.
     */
    private boolean expanded;
    private final File file;
    private final String title;
    /**
     * Null until getChildCount has run once, so getIcon returns null before then.
     */
    private Icon icon;
    
    static Class cachedCodeNodeClass;
    
    /**
     * The given title is shown instead of the file name. The path may be relative, in which case
     * File resolves it against the working directory.
     */
    public CodeNode( String title, String path )
    {
        this.title = title;
        file = new File( path );
    }
    
    /**
     * Child nodes are built this way and are titled with the last element of the path.
     */
    public CodeNode( File file )
    {
        this.file = file;
        title = this.file.getName();
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error so that it can be called from
     * the static initialiser, which may not throw checked exceptions.
     */
    static Class loadClass( String name )
    {
        try
        {
            return( Class.forName( name ) );
        }
        catch( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }
    
    public int getChildCount()
    {
        if( !expanded )
        {
            expanded = true;
            
            if( file.isDirectory() )
            {
                final String[] names = file.list();
                // file.list() returns null on an I/O error, so the node then simply has no
                // children.
                final String[] list = names != null ? names : new String[ 0 ];
                
                // Plain String ordering is case-sensitive, so "Zeta" sorts before "alpha".
                Arrays.sort( list );
                
                final List fileList = new ArrayList( list.length );
                final List directoryList = new ArrayList( list.length );
            
                for( int i = 0; i < list.length; i++ )
                {
                    // Names starting with a dot and .png files are skipped.
                    if( list[ i ].charAt( 0 ) != '.' &&
                        !list[ i ].endsWith( ".png" ) )
                    {
                        final File file = new File( this.file, list[ i ] );
                        
                        if( file.isDirectory() )
                        {
                            directoryList.add( file );
                        }
                        else
                        {
                            fileList.add( file );
                        }
                    }
                }
                
                // Directories are added before files, and each group keeps its sorted order.
                for( int i = 0; i < directoryList.size(); i++ )
                {
                    final CodeNode node = new CodeNode( (File)directoryList.get( i ) );
                    
                    add( node );
                }
                
                for( int i = 0; i < fileList.size(); i++ )
                {
                    final CodeNode node = new CodeNode( (File)fileList.get( i ) );
                    
                    add( node );
                }
                
                final String name = file.getAbsolutePath();
                
                // Both substrings must be found past index 0. "/x/src/java/yu" passes, so that
                // folder gets the package icon, and so does any deeper folder whose absolute path
                // contains both substrings.
                if( name.indexOf( "java" ) > 0 && name.indexOf( "yu" ) > 0 )
                {
                    icon = JAVA_PACKAGE_ICON;
                }
                else
                {
                    icon = FOLDER_ICON;
                }
            }
            else
            {
                // Suffix tests are case-sensitive, so Foo.JAVA gets the unknown icon.
                if( title.endsWith( ".java" ) )
                {
                    icon = JAVA_FILE_ICON;
                }
                else if( title.endsWith( ".h" ) )
                {
                    icon = H_FILE_ICON;
                }
                else if( title.endsWith( ".cpp" ) )
                {
                    icon = CPP_FILE_ICON;
                }
                else
                {
                    icon = UNKNOWN_ICON;
                }
            }
        }
        
        // The count is taken after the lazy fill, so the first call already reports the listed
        // entries.
        return( super.getChildCount() );
    }
    
    public Icon getIcon()
    {  	
    	return( icon );
    }
    
    public File getSourceFile()
    {
    	return( file );
    }
    
    public String toString()
    {
    	return( title );
    }

    /**
     * Resolves this class by name once, caches it in cachedCodeNodeClass, and loads each icon as a
     * resource relative to this class.
     */
    static
    {
        final Class cls = 
            cachedCodeNodeClass == null ?
            (cachedCodeNodeClass = loadClass("yu.ac.bg.etf.javaqx.demo.codebrowser.CodeNode")) :
            cachedCodeNodeClass;

        FOLDER_ICON = new ImageIcon( cls.getResource( "Folder.png" ) );
        CPP_FILE_ICON = new ImageIcon( cls.getResource( "CppFile.png" ) );
        H_FILE_ICON = new ImageIcon( cls.getResource( "HFile.png" ) );
        JAVA_FILE_ICON = new ImageIcon( cls.getResource( "JavaFile.png" ) );
        JAVA_PACKAGE_ICON = new ImageIcon( cls.getResource( "JavaPackage.png" ) );
        UNKNOWN_ICON = new ImageIcon( cls.getResource( "Unknown.png" ) );
    }
}
