/*
 * Regenerates one implementation section of a bridge source file for the native methods of a
 * parsed Java class. If the block's text contains ' :: Static Native Calls', the block is rebuilt
 * with the static native methods followed by the '_create' instance-creation code. Any other block
 * gets the remaining instance native methods. In both cases the header is reprinted with the same
 * marker text, so the block keeps its kind on the next run. Existing implementations found in the
 * old text take precedence over generated ones, and unmatched leftovers are written back wrapped
 * in a comment.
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

class NativeCallsImplementation extends NativeImplementationBlock {

	public NativeCallsImplementation(AbstractNativeFile parent, String text, JavaClass javaClass) {
		super(parent, text, javaClass);
	}

	public void store(PrintWriter pw) throws IOException {
		String bridgeObjectName = Utils.getBridgeObjectName(getJavaClass());
		//
		// Get custom implemented native calls
		//
		ArrayList textMethods = getMethodImplementationsFromText();
		//
		// Mark native methods implemented elsewhere
		//
		JavaMethod[] methods = getJavaClass().getMethods();
		// The exclusion rule matches the header side: a code tag, or a bridgeObject tag for
		// another bridge object, means the method is implemented elsewhere and gets no code here.
		boolean[] implementedMethods = new boolean[methods.length];
		for (int i = 0; i < methods.length; i++) {
			JavaMethod imethod = methods[i];
			if (!imethod.isNative()) {
				continue;
			}
			String bridgeObject = Utils.getNativeTagParameter(imethod, "bridgeObject");
			implementedMethods[i] = (Utils.getNativeTagParameter(imethod, "code") != null
				|| (bridgeObject != null && !bridgeObjectName.equals(bridgeObject)));
		}
		//
		// Get block from text
		//
		if (getText().indexOf(" :: Static Native Calls") >= 0) {
			//
			// Store static members
			//
			Utils.printBlockComment(pw, Utils.getBridgeName(getJavaClass()) + " :: Static Native Calls.");
			for (int i = 0; i < methods.length; i++) {
				JavaMethod imethod = methods[i];
				if (!implementedMethods[i] && imethod.isNative() && imethod.isStatic()) {
					String methodImpl = Utils.getBridgeMethodImplementation(imethod);
					// When a stored implementation matches, it is written instead of the generated
					// code so that hand edits survive regeneration. It is then removed so it is
					// not treated as unknown below.
					int mdi = Utils.getMethodImplementationIndex(textMethods, methodImpl);
					if (mdi < 0) {
						pw.println(Utils.getBridgeMethodComment(imethod));
						pw.println(methodImpl);
					} else {
						pw.println(textMethods.get(mdi));
						textMethods.remove(mdi);
					}
				}
			}
			// '_create' is handled after the static methods, with its own new-instance template,
			// even though it is not static itself.
			for (int i = 0; i < methods.length; i++) {
				JavaMethod imethod = methods[i];
				if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && "_create".equals(imethod.getName())) {
					String methodImpl = Utils.getNativeCallNewInstanceMethodImplementation(imethod);
					int mdi = Utils.getMethodImplementationIndex(textMethods, methodImpl);
					if (mdi < 0) {
						pw.println(Utils.getBridgeMethodComment(imethod));
						pw.println(methodImpl);
					} else {
						pw.println(textMethods.get(mdi));
						textMethods.remove(mdi);
					}
				}
			}
		} else {
			//
			// Store all members together
			//
			Utils.printBlockComment(pw, Utils.getBridgeName(getJavaClass()) + " :: Native Calls.");
			for (int i = 0; i < methods.length; i++) {
				JavaMethod imethod = methods[i];
				if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && !"_create".equals(imethod.getName())) {
					String methodImpl = Utils.getBridgeMethodImplementation(imethod);
					int mdi = Utils.getMethodImplementationIndex(textMethods, methodImpl);
					if (mdi < 0) {
						pw.println(Utils.getBridgeMethodComment(imethod));
						pw.println(methodImpl);
					} else {
						pw.println(textMethods.get(mdi));
						textMethods.remove(mdi);
					}
				}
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
