package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Base interface implemented for image data producers.
 * Image data producers write image data into ImageConsumers
 *
 */
public interface ImageProducer {
	
	/**
	 * Starts image production into image consumer
	 * 
	 * @param consumer image consumer that will consume image data
	 */
	void startProduction(ImageConsumer consumer);
}
