package yu.ac.bg.etf.javaqx.demo.codebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import yu.ac.bg.etf.javaqx.qswing.Icon;
import yu.ac.bg.etf.javaqx.qswing.ImageIcon;
import yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode;

/**
 * CodeNode is a simple tree node implementation used as a node in the tree that displays folder
 * or file icon and dynamically builds folder leaf nodes on demand by scanning the folder when the node
 * is expanded first time.
 */
public class CodeNode extends DefaultMutableTreeNode {
	
	/** The folder icon */
	private static final Icon FOLDER_ICON = new ImageIcon(CodeNode.class.getResource("Folder.png"));
	/** The cpp file icon */
	private static final Icon CPP_FILE_ICON = new ImageIcon(CodeNode.class.getResource("CppFile.png"));
	/** The c/cpp header file icon */
	private static final Icon H_FILE_ICON = new ImageIcon(CodeNode.class.getResource("HFile.png"));
	/** The java file icon */
	private static final Icon JAVA_FILE_ICON = new ImageIcon(CodeNode.class.getResource("JavaFile.png"));
	/** The java package icon */
	private static final Icon JAVA_PACKAGE_ICON = new ImageIcon(CodeNode.class.getResource("JavaPackage.png"));
	/** The unknown file icon */
	private static final Icon UNKNOWN_ICON = new ImageIcon(CodeNode.class.getResource("Unknown.png"));
	
	/** The actual title of this node, displayed by the toString method */
	private final String title;
	/** The node icon used for displaying in the lists and trees */
	private Icon icon;
	/** This folder or file this node represents */
	private final File file;
	/** Expanded flag. Determines has this node's children been scanned. */
	private boolean expanded;
	
	/**
	 * Instantiates a new code node with the folder or file.
	 * 
	 * @param file the folder or file
	 */
	public CodeNode(File file) {
		this.file = file;
		// Only the last path element is shown, e.g. "Foo.java" for src/java/Foo.java.
		title = this.file.getName();
	}
	
	/**
	 * Instantiates a new code node.
	 * 
	 * @param title the title
	 * @param path the path
	 */
	public CodeNode(String title, String path) {
		this.title = title;
		this.file = new File(path);
	}
	
	/**
	 * Gets the source file or folder represented by this node
	 * 
	 * @return the source file
	 */
	public File getSourceFile() {
		return file;
	}
	
	/* (non-Javadoc)
	 * @see yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode#toString()
	 */
	public String toString() {
		return title;
	}

	/* (non-Javadoc)
	 * @see yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode#getChildCount()
	 */
	public int getChildCount() {
		
		// Scan the folder on first use
		if(expanded == false) {
			// Set before scanning, so the folder is scanned at most once, even if the scan throws
			// partway.
			expanded = true;
			if(file.isDirectory()) {
				// List the folder contents, skipping hidden entries and images
				final String[] folderList = file.list();
				// Natural String order is case-sensitive: "Zeta" sorts before "alpha".
				Arrays.sort(folderList);
				final ArrayList folders = new ArrayList( folderList.length );
				final ArrayList files = new ArrayList( folderList.length );
				for(int i=0; i<folderList.length; i++) {
					// Hidden entries (leading dot) and .png images are never shown.
					if( folderList[i].charAt(0) != '.' && ! folderList[i].endsWith(".png") ) {
						final File file = new File(this.file, folderList[i]);
						if(file.isDirectory()) {
							folders.add( file );
						}
						else {
							files.add( file );
						}
					}
				}
				
				// Add folders at top and files at the bottom
				Object nextNode = null;
				// Folders are added first, then files, each group in sorted order.
				for(int i=0; i<folders.size(); i++) {
					 add( new CodeNode( (File) folders.get(i) ) );
				}				
				nextNode = null;
				for(int i=0; i<files.size(); i++) {
					 add( new CodeNode( (File) files.get(i) ) );
				}

				final String path = file.getAbsolutePath();
				// Matches "java" and "yu" anywhere after the first character of the absolute path,
				// including parent folders; e.g. .../src/java/yu/ac gets the package icon.
				if(path.indexOf("java") > 0 && path.indexOf("yu") > 0) {
					this.icon = JAVA_PACKAGE_ICON;
				}
				else {
					this.icon = FOLDER_ICON;
				}
			}
			else {
				// Set icon based on file extension
				if(title.endsWith(".java")) {
					this.icon = JAVA_FILE_ICON;
				}
				else if(title.endsWith(".h")) {
					this.icon = H_FILE_ICON;
				}
				else if(title.endsWith(".cpp")) {
					this.icon = CPP_FILE_ICON;
				}
				else {
					this.icon = UNKNOWN_ICON;
				}
			}
		}
		// Files never get children, so this is 0 for them.
		return super.getChildCount();
	}

	/* (non-Javadoc)
	 * @see yu.ac.bg.etf.javaqx.qswing.tree.DefaultMutableTreeNode#getIcon()
	 */
	public Icon getIcon() {
		// Null until getChildCount has run once, because the icon is chosen during the scan.
		return icon;
	}
}
