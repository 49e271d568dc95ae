package yu.ac.bg.etf.javaqx.qswing.graphics;

/**
 * Paint object in which areas are painted by specifing
 * texture image
 *
 */
public final class TexturePaint extends Paint {
	
	private final Image image;
	
	/**
	 * Creates a paint that fills areas with the given image; null throws IllegalArgumentException.
	 */
	public TexturePaint(Image image) {
		// A texture paint always has an image to paint with.
		if (image == null) {
			throw new IllegalArgumentException("Null image");
		}
		
		this.image = image;
	}
	
	/**
	 * Returns base image used for painting areas
	 * 
	 * @return texture image
	 */
	public Image getImage() {
		return image;
	}
}
