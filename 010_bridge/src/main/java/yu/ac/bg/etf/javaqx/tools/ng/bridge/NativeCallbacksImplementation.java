/*
 * Regenerates the callback-implementation block of a bridge source file from a parsed Java class.
 * The candidate callbacks are the class's methods that are non-native, non-abstract, have a name
 * starting with '_', and lack an overridden=true native tag. Implementations already in the block
 * text, as split by getMethodImplementationsFromText, replace the generated code for the methods
 * they match. Each match is removed from that list, so whatever remains is treated as unknown and
 * written back wrapped in a comment.
 */
package yu.ac.bg.etf.javaqx.tools.ng.bridge;

import com.thoughtworks.qdox.model.JavaClass;
import com.thoughtworks.qdox.model.JavaMethod;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import yu.ac.bg.etf.javaqx.tools.ng.AbstractNativeFile;
import yu.ac.bg.etf.javaqx.tools.ng.NativeGenerator;
import yu.ac.bg.etf.javaqx.tools.ng.Utils;

class NativeCallbacksImplementation extends NativeImplementationBlock {

	public NativeCallbacksImplementation(AbstractNativeFile parent, String text, JavaClass javaClass) {
		super(parent, text, javaClass);
	}

	public void store(PrintWriter pw) throws IOException {
		Utils.getBridgeObjectName(getJavaClass());
		//
		// Get custom implemented callbacks
		//
		ArrayList textMethods = getMethodImplementationsFromText();
		//
		// Get native callbacks for this object
		//
		JavaMethod[] methods = getJavaClass().getMethods();
		// One flag per entry of methods, aligned by index, so the print loop can skip
		// non-callbacks without repeating the tag lookup.
		boolean[] overriddenMethods = new boolean[methods.length];
		for (int i = 0; i < methods.length; i++) {
			JavaMethod imethod = methods[i];
			overriddenMethods[i] = !imethod.isNative() && !imethod.isAbstract() && imethod.getName().charAt(0) == '_' &&
				!"true".equals(Utils.getNativeTagParameter(imethod, "overridden"));
		}
		//
		// Print all native callback methods
		//
		boolean labeled = false;
		for (int i = 0; i < methods.length; i++) {
			JavaMethod imethod = methods[i];
			if (!overriddenMethods[i]) {
				continue;
			}
			if (!labeled) {
				// The header is printed once, just before the first callback, so a class with no
				// callbacks gets no header.
				Utils.printBlockComment(pw, Utils.getBridgeName(getJavaClass()) + " :: Native Callbacks.");
				labeled = true;
			}
			String methodImpl = Utils.getCallbackMethodImplementation(imethod);
			int mdi = Utils.getMethodImplementationIndex(textMethods, methodImpl);
			if (mdi < 0) {
				pw.println(Utils.getBridgeMethodComment(imethod));
				pw.println(methodImpl);
			} else {
				pw.println(textMethods.get(mdi));
				// Removing the match keeps it from being matched twice and from being printed
				// again below as an unknown method.
				textMethods.remove(mdi);
			}
		}
		//
		// Print unknown methods now, commented out.
		//
		String newLine = NativeGenerator.getInstance().getNewLine();
		String methodStart = " */" + newLine;
		int methodStartLength = methodStart.length();
		String methodEnd = newLine + "}";
		int methodEndLength = methodEnd.length();
		for (int i = 0; i < textMethods.size(); i++) {
			StringBuffer str = new StringBuffer((String) textMethods.get(i));
			int mStartIndex = str.indexOf(methodStart);
			int mEndIndex = str.indexOf(methodEnd);
			if (str.charAt(mStartIndex + methodStartLength) == '/') {
				//
				// This method is inside commented block - ok
				//
				pw.println(str);
			} else {
				str = str.insert(mEndIndex + methodEndLength, "*/");
				str = str.insert(mStartIndex + methodStartLength, "/*");
				pw.println(str);
			}
		}
	}
}
