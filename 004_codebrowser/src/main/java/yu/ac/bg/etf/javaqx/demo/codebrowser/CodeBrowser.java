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

/**
 * CodeBrowser, a code viewer and browser application used to visually present JavaQx source code, for
 * both C++ and Java.
 * 
 * <p>
 * The tree widget is used to display the file tree with java and c++ source code. The source code viewer
 * displays the selected file, loaded into a plain, C++ or Java document depending on the file extension.
 */
public final class CodeBrowser extends JQFrame {
	
	/** Static text file list */
	private static final Set TEXT_FILES = new HashSet(Arrays.asList(new String[] {
		".txt", ".css", ".pro", ".pri", ".qrc", ".flex", ".mf", ".xml"
	}));
	/** Static cpp file list */
	private static final Set CPP_FILES = new HashSet(Arrays.asList(new String[] {
		".cpp", ".c", ".h"
	}));
	
	/** Status bar displays files names, operation states and messages */
	private final JQStatusBar statusBar;
	/** The source code viewer */
	private final CodeViewer codeViewer;
	/** Plain text document used to internally display messages like "Loading..." */
	private final PlainDocument plainDocument;
	/** Cpp Code document used on demand */
	private CppDocument cppDocument;
	/** Java code document used on demand */
	private JavaDocument javaDocument;
	
	/**
	 * Instantiates a new code browser.
	 */
	public CodeBrowser() {
		super("JavaQx Code Browser");
		setDefaultCloseOperation( 4 ); 
		setSize(800, 540);
		setInsets(4, 4, 1, 4);
		setLocationRelativeTo(null);
		
		final JQSplitPane splitPane = new JQSplitPane();
		codeViewer = new CodeViewer();
		plainDocument = new PlainDocument();
		splitPane.setRightComponent(codeViewer);

		final JQTree tree = new JQTree( buildTreeModel() );
		// Bold tree font
		tree.setFont( tree.getFont().deriveFont(1) );
		tree.addChangeListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				final Object node = e.getPath().getLastPathComponent();
				if(node instanceof CodeNode) {
					final CodeNode codeNode = (CodeNode)node;
					if(codeNode.isLeaf()) {
						final String name = codeNode.getSourceFile().getAbsolutePath();
						// Text after the last dot, lower-cased, so "Main.JAVA" matches ".java";
						// leaves with any extension outside the three groups are ignored and the
						// viewer keeps its current content.
						final String ext = name.substring(name.lastIndexOf('.')).toLowerCase();
						if(".java".equals(ext)) {
							loadJavaFile(name);
						}
						else if(CPP_FILES.contains(ext)) {
							loadCppFile(name);
						}
						else if(TEXT_FILES.contains(ext)) {
							loadTextFile(name);
						}							
					}
				}
			}
		});
		splitPane.setLeftComponent(tree);
		add(splitPane);
		// The tree side takes 30% of any extra width when the frame is resized.
		splitPane.setResizeWeight(0.3);
		// Assigned last; the listener reads statusBar only when a selection event fires, after
		// construction.
		statusBar = setStatusBar(new JQStatusBar());		
	}
	
	//===========================================================================
	// Private part
	//===========================================================================
	
	/**
	 * Builds the tree model.
	 * 
	 * @return the default tree model
	 */
	private DefaultTreeModel buildTreeModel() {
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode("JavaQx Code");
		// Relative paths resolve against the process working directory, so the app must be started
		// one level below src.
		root.add(new CodeNode("C/C++", "../src/native"));
		root.add(new CodeNode("Java", "../src/java"));
		return new DefaultTreeModel(root);
	}
	
	/**
	 * Shows a plain text message in the code viewer, e.g. while loading other documents.
	 * 
	 * @param message the message
	 */
	private void setPlainMessage(String message) {
		// Switches to the shared plain document first, so a failed load replaces whatever code
		// document was showing.
		codeViewer.setDocument( plainDocument );
		plainDocument.setText( message );
		// Flushes pending events before the caller continues with the file read.
		QSwing.flushEvents();
	}
	
	/**
	 * Load text file.
	 * 
	 * @param name the name
	 */
	private void loadTextFile(String name) {
		setPlainMessage( "Loading..." );
		try {
			final File file = new File(name);
			// Reads into plainDocument, which setPlainMessage has already installed in the viewer,
			// so no setDocument call is needed here.
			plainDocument.readFrom( new FileReader(file) );
			statusBar.showMessage( file.getCanonicalPath() );
		}
		catch(IOException e) {
			setPlainMessage( "Loading failed" );
		}
	}

	/**
	 * Load cpp file.
	 * 
	 * @param name the name
	 */
	private void loadCppFile(String name) {
		statusBar.clearMessage();
		setPlainMessage( "Loading..." );
		if(cppDocument == null) {
			// Created on first C/C++ load and reused for every later one.
			cppDocument = new CppDocument();
		}
		try {
			final File file = new File(name);
			// FileReader decodes with the platform default charset, unlike the UTF-8 reader used
			// for Java files.
			cppDocument.readFrom( new FileReader(file) );
			// The viewer is switched only after a successful read, so "Loading..." stays visible
			// during the read.
			codeViewer.setDocument( cppDocument );
			statusBar.showMessage( file.getCanonicalPath() );
		}
		catch(IOException e) {
			// The status bar was cleared above, so on failure it stays empty.
			setPlainMessage( "Loading failed" );
		}
	}

	/**
	 * Load java file.
	 * 
	 * @param name the name
	 */
	private void loadJavaFile(String name) {
		statusBar.clearMessage();
		setPlainMessage( "Loading..." );
		if(javaDocument == null) {
			javaDocument = new JavaDocument();
		}
		try {
			final File file = new File(name);
			// Java sources are always decoded as UTF-8.
			javaDocument.readFrom( new InputStreamReader(new FileInputStream(file), "UTF8") );
			codeViewer.setDocument( javaDocument );
			statusBar.showMessage( file.getCanonicalPath() );
		}
		catch(IOException e) {
			setPlainMessage( "Loading failed" );
		}
	}

	/**
	 * Main method. Application entry point.
	 * 
	 * @param args the application arguments
	 */
	public static void main(String[] args) {
		// The toolkit must be initialized before any widget is created.
		QSwing.initialize(args);
		final CodeBrowser codeBrowser = new CodeBrowser();
		codeBrowser.setVisible(true);
		// Called after the frame is shown.
		QSwing.startEventLoop();
	}
}
