/*
 * Base for Java test cases backed by a native test object. setUp creates the object through
 * _createTestObject and keeps its handle in _testObject, and tearDown hands that handle to
 * _deleteTestObject. Loading the class first initializes JavaQx, then this class's native side.
 * formatMessage builds the same text as NativeTest's.
 */
package yu.ac.bg.etf.javaqx.nunit;

import junit.framework.Assert;
import junit.framework.TestCase;

import yu.ac.bg.etf.javaqx.JavaQx;

public class NativeTestCase extends TestCase {
    long _testObject;

    private static native void _initialize();

    protected native long _createTestObject();

    protected native void _deleteTestObject(long testObject);

    static {
        JavaQx.initialize();
        _initialize();
    }

    protected void failCondition(String condition, String sourceFile, int lineNumber) {
        Assert.fail(formatMessage(condition, sourceFile, lineNumber));
    }

    protected String formatMessage(String condition, String sourceFile, int lineNumber) {
        StringBuffer buffer;
        if (condition == null) {
            buffer = new StringBuffer("Native condition failed");
        } else {
            buffer = new StringBuffer("Native condition ").append('\"').append(condition);
            buffer.append('\"').append(" failed");
        }
        if (sourceFile != null) {
            buffer.append("\n in file: ");
            buffer.append(sourceFile);
        }
        if (lineNumber >= 0) {
            buffer.append("\n at line: ");
            buffer.append(lineNumber);
        }
        return buffer.toString();
    }

    @Override // junit.framework.TestCase
    protected void setUp() throws Exception {
        this._testObject = _createTestObject();
        // A zero handle fails setUp, so JUnit's runBare skips both runTest and tearDown for that
        // test.
        if (this._testObject == 0) {
            Assert.fail("Could not create test object");
        }
    }

    @Override // junit.framework.TestCase
    protected void tearDown() throws Exception {
        _deleteTestObject(this._testObject);
    }
}
