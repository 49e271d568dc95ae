package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Base interface for buffered image consumers
 *
 */
public interface ImageConsumer {
	
	/**
	 * Recieve pixel data from image producer
	 * @param pixels pixel data
	 * @param offset offset in pixel data
	 */
	void setPixels(byte[] pixels, int offset);
}
