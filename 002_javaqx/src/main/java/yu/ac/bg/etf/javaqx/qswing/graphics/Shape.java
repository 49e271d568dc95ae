/*
 * Common contract for shapes supporting point hit tests, bounds and path tracing.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

public interface Shape
{
    boolean contains(int x, int y);
    
    Rectangle getBounds();
    
    PathIterator getPathIterator();
}
