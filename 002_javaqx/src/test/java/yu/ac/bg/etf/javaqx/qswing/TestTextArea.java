package yu.ac.bg.etf.javaqx.qswing;

import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.nunit.ExecTestSuite;
import yu.ac.bg.etf.javaqx.qswing.text.CharacterFormat;
import yu.ac.bg.etf.javaqx.qswingx.actions.TextComponentCopyAction;
import yu.ac.bg.etf.javaqx.qswingx.text.code.CodeViewer;
import yu.ac.bg.etf.javaqx.qswingx.text.code.JavaDocument;
import yu.ac.bg.etf.javaqx.qswingx.text.code.JavaHighlighter;

/**
 * Text areas over their native editor and document: editing with undo and redo, the availability
 * callbacks behind the edit actions, and the document's highlighter. QSwing runs on its own
 * thread, once per JVM, so each test runs in a child JVM.
 */
public class TestTextArea extends TestCase {

	public static Test suite() {
		return new ExecTestSuite(TestTextArea.class);
	}

	protected void tearDown() {
		QSwing.stopEventLoop();
	}

	/** Waits until the GUI thread has run everything queued before, callbacks included. */
	private static void sync() throws Exception {
		QSwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	public void testExecEditUndoRedo() throws Exception {
		QSwing.initialize(true);
		JQTextArea area = new JQTextArea("hello");
		TextComponentCopyAction copy = new TextComponentCopyAction(area);
		// The availability callbacks come back asynchronously, so every check waits for the GUI
		// thread first.
		sync();
		// Nothing is selected yet, so there is nothing to copy.
		assertFalse(copy.isEnabled());
		area.selectAll();
		sync();
		assertTrue(copy.isEnabled());
		// "bye" replaces the whole selection, which leaves nothing selected and copy disabled
		// again.
		area.insertText("bye");
		sync();
		assertFalse(copy.isEnabled());
		assertEquals("bye", area.getText());
		area.undo();
		sync();
		assertEquals("hello", area.getText());
		area.redo();
		sync();
		assertEquals("bye", area.getText());
		// The one undone step has been redone, so nothing is left to redo.
		assertFalse(area.isRedoAvailable());
	}

	public void testExecHighlighter() throws Exception {
		QSwing.initialize(true);
		final Vector<String> formats = new Vector<String>();
		CodeViewer viewer = new CodeViewer();
		// "int i;\n" is 7 characters, so the empty second block starts at 7 and the third at 8.
		JavaDocument document = new JavaDocument("int i;\n\npublic class A {}");
		viewer.setDocument(document);
		// Calls are recorded and then passed to super, so highlighting still happens as usual.
		document.setHighlighter(new JavaHighlighter() {
			protected void highlightBlock(int blockStart, String text) {
				formats.add(blockStart + ":" + text);
				super.highlightBlock(blockStart, text);
			}
			protected void setFormat(int begin, int length, CharacterFormat format) {
				formats.add(begin + "+" + length);
				super.setFormat(begin, length, format);
			}
		});
		sync();
		// each block (in the order Qt highlights them): its start and text, then its keywords' starts and lengths
		String calls = formats.toString();
		// contains, not equals, since the order of the blocks is not fixed; format offsets are
		// relative to the block, e.g. "class" at 7+5.
		assertTrue(calls, calls.contains("0:int i;, 0+3, ") && calls.contains("7:, ") && calls.contains("8:public class A {}, 0+6, 7+5"));
	}
}
