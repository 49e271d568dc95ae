package yu.ac.bg.etf.javaqx.tools.ng.bridge;

import com.thoughtworks.qdox.model.JavaClass;

import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.tools.ng.AbstractNativeFile;
import yu.ac.bg.etf.javaqx.tools.ng.NativeFileText;
import yu.ac.bg.etf.javaqx.tools.ng.NativeGenerator;

class NativeImplementationBlock extends NativeFileText {
	private final JavaClass javaClass;

	public NativeImplementationBlock(AbstractNativeFile parent, String text, JavaClass javaClass) {
		super(parent, text);
		this.javaClass = javaClass;
	}

	protected JavaClass getJavaClass() {
		return javaClass;
	}
	
	/**
	 * Uses six states. STATE_1 to STATE_3 check that a line begins with '/', '*' and '!' in turn,
	 * and otherwise drop back to STATE_0 to wait for the next separator. STATE_4 skips to the end
	 * of a line, and STATE_5 looks at the first character of the next line. Text before the first
	 * separator can't start an entry, and a null text gives an empty list.
	 */
	protected ArrayList getMethodImplementationsFromText() {
		String text = getText();
		ArrayList list = new ArrayList();
		if (text != null) {
			//
			// Get method implementations
			//
			final int STATE_0 = 0;
			final int STATE_1 = 1;
			final int STATE_2 = 2;
			final int STATE_3 = 3;
			final int STATE_4 = 4;
			final int STATE_5 = 5;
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
						}
						break;
					}
					case STATE_1: {
						if (c == '/') {
							state = STATE_2;
							startIndex = i;
						} else {
							state = STATE_0;
						}
						break;
					}
					case STATE_2: {
						if (c == '*') {
							state = STATE_3;
						} else {
							state = STATE_0;
						}
						break;
					}
					case STATE_3: {
						if (c == '!') {
							state = STATE_4;
						} else {
							state = STATE_0;
						}
						break;
					}
					case STATE_4: {
						if (c == newLineLastChar) {
							state = STATE_5;
						}
						break;
					}
					case STATE_5: {
						if (c == '}') {
							state = STATE_0;
							if (text.charAt(i + 1) == '*') {
								list.add(text.substring(startIndex, i + newLineLength + 3));
							} else {
								list.add(text.substring(startIndex, i + newLineLength + 1));
							}
						} else {
							state = STATE_4;
						}
						break;
					}
				}
			}
			return list;
		} else {
			return list;
		}
	}
}
