/*
 * Regenerates one declaration section of a bridge header from a parsed Java class, and chooses the
 * section by looking at the existing text of the block. A static section lists the static native
 * methods and then the instance-creating '_create' methods. A constructor section declares the
 * protected bridge constructor from '_create'. Any other block lists the remaining instance native
 * methods, either under a plain public label or as public slots. Declarations split out of the old
 * text by getMethodDeclarationsFromText are matched by exact string equality, and those that match
 * nothing generated are written back commented out.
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

class NativeCallsDeclaration extends NativeDeclarationBlock {

	public NativeCallsDeclaration(AbstractNativeFile parent, String text, JavaClass javaClass) {
		super(parent, text, javaClass);
	}

	public void store(PrintWriter pw) throws IOException {
		String bridgeObjectName = Utils.getBridgeObjectName(getJavaClass());
		//
		// Get declared native methods
		//
		ArrayList textMethods = getMethodDeclarationsFromText();
		//
		// Mark native methods implemented elsewhere
		//
		JavaMethod[] methods = getJavaClass().getMethods();
		// Native methods that carry a code tag, or a bridgeObject tag naming a bridge object other
		// than this class's, are declared elsewhere and are skipped by every section below.
		// Non-native entries stay false but are excluded by the isNative checks.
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
		if (getText().indexOf(" static ") >= 0) {
			//
			// Store static members
			//
			pw.println("public: // native calls");
			for (int i = 0; i < methods.length; i++) {
				JavaMethod imethod = methods[i];
				if (!implementedMethods[i] && imethod.isNative() && imethod.isStatic()) {
					String methodDeclaration = Utils.getNativeCallStaticMethodDeclaration(imethod);
					// The old text's copy equals the generated string, so removing it loses
					// nothing and keeps it out of the leftover list printed at the end.
					int mdi = textMethods.indexOf(methodDeclaration);
					if (mdi >= 0) {
						textMethods.remove(mdi);
					}
					pw.println(methodDeclaration);
				}
			}
			for (int i = 0; i < methods.length; i++) {
				JavaMethod imethod = methods[i];
				if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && "_create".equals(imethod.getName())) {
					String methodDeclaration = Utils.getNativeCallNewInstanceMethodDeclaration(imethod);
					int mdi = textMethods.indexOf(methodDeclaration);
					if (mdi >= 0) {
						textMethods.remove(mdi);
					}
					pw.println(methodDeclaration);
				}
			}
		} else {
			// Two leading spaces and the bridge name followed by '(' identify an existing
			// constructor declaration line.
			String bridgeConstructor = "  " + Utils.getBridgeName(getJavaClass()) + "(";
			if (getText().indexOf(bridgeConstructor) >= 0) {
				//
				// Store protected bridge constructor
				//
				pw.println("protected:");
				for (int i = 0; i < methods.length; i++) {
					JavaMethod imethod = methods[i];
					if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && "_create".equals(imethod.getName())) {
						String methodDeclaration = Utils.getBridgeConstructorDeclaration(imethod);
						int mdi = textMethods.indexOf(methodDeclaration);
						if (mdi >= 0) {
							textMethods.remove(mdi);
						}
						pw.println(methodDeclaration);
					}
				}
			} else if (getText().startsWith("public: // native calls")) {
				//
				// Store all members
				//
				pw.println("public: // native calls");
				// This uses the same selection as the slots branch below; only the label differs.
				// The label printed here is the one the test above looks for, so a block written
				// as plain public calls stays that way on the next run.
				for (int i = 0; i < methods.length; i++) {
					JavaMethod imethod = methods[i];
					if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && !"_create".equals(imethod.getName())) {
						String methodDeclaration = Utils.getNativeCallMethodDeclaration(imethod);
						int mdi = textMethods.indexOf(methodDeclaration);
						if (mdi >= 0) {
							textMethods.remove(mdi);
						}
						pw.println(methodDeclaration);
					}
				}
			} else {
				//
				// Store all slots
				//
				pw.println("public slots: // native calls");
				for (int i = 0; i < methods.length; i++) {
					JavaMethod imethod = methods[i];
					if (!implementedMethods[i] && imethod.isNative() && !imethod.isStatic() && !"_create".equals(imethod.getName())) {
						String methodDeclaration = Utils.getNativeCallMethodDeclaration(imethod);
						int mdi = textMethods.indexOf(methodDeclaration);
						if (mdi >= 0) {
							textMethods.remove(mdi);
						}
						pw.println(methodDeclaration);
					}
				}
			}
		}
		//
		// Print unknown methods now, commented out.
		//
		String newLine = NativeGenerator.getInstance().getNewLine();
		String newLineComment = newLine + "//";
		for (int i = 0; i < textMethods.size(); i++) {
			String str = (String) textMethods.get(i);
			// Only indented entries are commented out, with '//' at the start and after every
			// separator, so an entry spanning several lines is fully disabled. Other entries are
			// written as they are.
			if (str.startsWith("  ")) {
				str = str.replaceAll(newLine, newLineComment);
				pw.print("//");
			}
			pw.println(str);
		}
	}
}
