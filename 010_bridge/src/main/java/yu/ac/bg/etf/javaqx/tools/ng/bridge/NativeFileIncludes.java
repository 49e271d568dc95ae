/*
 * Builds the include section of a native file by appending lines to its text: local headers in
 * quotes, standard headers in angle brackets, or a blank line. Each line ends with the generator's
 * separator, and lines appear in the order of the calls.
 */
package yu.ac.bg.etf.javaqx.tools.ng.bridge;

import yu.ac.bg.etf.javaqx.tools.ng.AbstractNativeFile;
import yu.ac.bg.etf.javaqx.tools.ng.NativeFileText;
import yu.ac.bg.etf.javaqx.tools.ng.NativeGenerator;

class NativeFileIncludes extends NativeFileText {
	
	public NativeFileIncludes(AbstractNativeFile nativeFile, String text) {
		super(nativeFile, text);
	}
	
	public NativeFileIncludes(AbstractNativeFile nativeFile) {
		super(nativeFile, "");
	}
	
	public void addLocalHeader(String fileName) {
		setText(getText() + "#include \"" + fileName + "\"" + NativeGenerator.getInstance().getNewLine());
	}
	
	public void addNewLine() {
		setText(getText() + NativeGenerator.getInstance().getNewLine());
	}
	
	public void addStandardHeader(String fileName) {
		setText(getText() + "#include <" + fileName + ">" + NativeGenerator.getInstance().getNewLine());
	}
}
