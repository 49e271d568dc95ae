/*
 * Plain document that attaches a fresh JavaHighlighter on construction; the no-argument
 * constructor forwards null as the initial text.
 */
package yu.ac.bg.etf.javaqx.qswingx.text.code;

import yu.ac.bg.etf.javaqx.qswing.text.PlainDocument;

public class JavaDocument extends PlainDocument {
    public JavaDocument() {
        this(null);
    }

    public JavaDocument(String text) {
        super(text);
        setHighlighter(new JavaHighlighter());
    }
}
