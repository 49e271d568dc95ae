/*
 * Empty package-private class with no fields, methods or behavior.
 */
package yu.ac.bg.etf.javaqx.test.natives.core.jni;

class TestJNIObjectClosure {}
