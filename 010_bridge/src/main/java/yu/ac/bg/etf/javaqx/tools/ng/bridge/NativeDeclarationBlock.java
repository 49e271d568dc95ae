/*
 * Holds the text of a declaration block together with the Java class it describes, and splits that
 * text into individual entries. Scanning starts only after the first separator, so the block's
 * first line, where the section label is written, is never returned as an entry.
 */
package yu.ac.bg.etf.javaqx.tools.ng.bridge;

import com.thoughtworks.qdox.model.JavaClass;

import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.tools.ng.AbstractNativeFile;
import yu.ac.bg.etf.javaqx.tools.ng.NativeFileText;
import yu.ac.bg.etf.javaqx.tools.ng.NativeGenerator;

class NativeDeclarationBlock extends NativeFileText {
	private final JavaClass javaClass;

	public NativeDeclarationBlock(AbstractNativeFile parent, String text, JavaClass javaClass) {
		super(parent, text);
		this.javaClass = javaClass;
	}

	protected JavaClass getJavaClass() {
		return javaClass;
	}
	
	/**
	 * A state machine over characters in which STATE_1 scans from a line start until it meets ';'
	 * or '/'. A ';' ends a declaration, which may span several lines and includes the ';'. A '/'
	 * makes the rest of that line one entry. Example with separator '\n' and text 'L\n  f();\n':
	 * the result is the single entry '  f();'. A null text gives an empty list.
	 */
	protected ArrayList getMethodDeclarationsFromText() {
		String text = getText();
		ArrayList list = new ArrayList();
		if (text != null) {
			//
			// Get method headers
			//
			final int STATE_0 = 0;
			final int STATE_1 = 1;
			final int STATE_2 = 2;
			final int STATE_3 = 3;
			int state = STATE_0;
			int startIndex = 0;
			String newLine = NativeGenerator.getInstance().getNewLine();
			int newLineLength = newLine.length();
			char newLineLastChar = newLine.charAt(newLineLength - 1);
			for (int i = 0, length = text.length(); i < length; i++) {
				char c = text.charAt(i);
				switch (state) {
					case STATE_0: {
						if (c == newLineLastChar) {
							state = STATE_1;
							startIndex = i + 1;
						}
						break;
					}
					case STATE_1: {
						if (c == ';') {
							state = STATE_2;
						} else if (c == '/') {
							state = STATE_3;
						}
						break;
					}
					case STATE_3: {
						if (c == newLineLastChar) {
							// Drops the separator characters before its last one, which for a
							// two-character separator is its first half.
							list.add(text.substring(startIndex, i - (newLineLength - 1)));
							state = STATE_1;
							startIndex = i + 1;
						}
						break;
					}
					case STATE_2: {
						list.add(text.substring(startIndex, i));
						// This assumes the separator follows ';' directly: i is the character
						// after ';', so adding newLineLength skips the whole separator.
						startIndex = i + newLineLength;
						// continue scanning at the start of the next line
						i = startIndex - 1;
						state = STATE_1;
						break;
					}
					default:
						break;
				}
			}
			return list;
		} else {
			return list;
		}
	}
}
