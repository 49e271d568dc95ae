/*
 * Declares an empty public class with no fields or methods.
 */
package yu.ac.bg.etf.javaqx.qswing.text;

public class TextLayout
{
}
