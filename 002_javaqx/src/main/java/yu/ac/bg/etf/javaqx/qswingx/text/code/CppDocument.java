/*
 * Plain document that installs its own CppHighlighter when built; the no-argument constructor
 * passes null text.
 */
package yu.ac.bg.etf.javaqx.qswingx.text.code;

import yu.ac.bg.etf.javaqx.qswing.text.PlainDocument;

public class CppDocument extends PlainDocument {
    public CppDocument() {
        this(null);
    }

    public CppDocument(String text) {
        super(text);
        setHighlighter(new CppHighlighter());
    }
}
