package yu.ac.bg.etf.javaqx.qswing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import yu.ac.bg.etf.javaqx.qswing.graphics.Image;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageConsumer;
import yu.ac.bg.etf.javaqx.qswing.graphics.ImageProducer;
import yu.ac.bg.etf.javaqx.util.Utilities;

/**
 * An object that manages image data in a resolution and transfer 
 * format-independent way.
 */
class QSwingImage extends Image {

    /** An empty image. */
    private static Image emptyImage;
    
    /** Image format. */
    String _format;
    
    /** Image height. */
    int _height;
    
    /** Image pointer. */
    long _imagePointer;
    
    /** Image width. */
    int _width;

    /** An image data. */
    byte[] data;
    
    /** Hash code for the image data. */
    int hashCode;
    
    /** Image producer. */
    QSwingImageProducer imageProducer;
    
    /** References to the image pointer. */
    int imageReferences;
    
    /**
     * Creates a new QSwingImage with specified <code>long</code> 
     * value as image pointer data, array of <code>byte</code> 
     * as image data, specified width and height.
     * 
     * @param imagePointer      Image pointer data.
     * @param imageData         Image data.
     * @param width             Image width.
     * @param height            Image height.
     */
    QSwingImage(long imagePointer, byte[] imageData, int width, int height) {
        // The pointer and data are taken as given: no copy is made and the reference count starts
        // at zero, so the first releaseImagePointer without a matching acquire destroys the native
        // image.
        _imagePointer =  imagePointer;
        data = imageData;
        _width = width;
        _height = height;
        // Format is sniffed from the header bytes and passed to _createScaled later, so it must be
        // set whenever data is.
        _format = getFormat(imageData);
    }
    
    /**
     * Creates a new empty QSwingImage.
     */
    QSwingImage() {
        // This constructor leaves data null; every method that locks on data would fail with
        // NullPointerException on such an instance.
        setImagePointer(_create());
    }

    /**
     * Creates a new QSwingImage with specified image data 
     * and data length.
     * 
     * @param imageData Image data.
     * @param length    Data length.
     * @throws IllegalArgumentException If specified image data is 
     *                              <code>null</code> or shorter 
     *                              than the specified length.
     * @throws IOException          If creating image is failed.
     */
    QSwingImage(byte[] imageData, int length) throws IOException {
        // A length shorter than the array is allowed; only the first length bytes are kept and
        // used.
        if (imageData == null || length > imageData.length) {
            throw new IllegalArgumentException();
        }
        // setImagePointer already throws OutOfMemoryError on a zero pointer, so the IOException
        // below is reached only if that check changes.
        setImagePointer(_create(imageData, length));
        if (_imagePointer == 0L) {
            throw new IOException("QSwingImage creation failed");
        }
        // A private copy is kept so the native image can be recreated after flush or release, and
        // so later changes to the caller's array do not alter equals or hashCode.
        data = new byte[length];
        System.arraycopy(
            imageData, 0, 
            data, 0, 
            length
        );
        // The format is read from the caller's array, not the copy; both hold the same leading
        // bytes when length is at least four.
        _format = getFormat(imageData);
    }

    /**
     * Creates a new QSwingImage with specified image data.
     * 
     * @param imageData Image data.
     * @throws NullPointerException If specified image data is 
     *                              <code>null</code>.
     * @throws IOException          If creating image is failed.
     */
    QSwingImage(byte[] imageData) throws IOException {
        // Throws NullPointerException here, before the null check of the two-argument constructor
        // runs.
        this(imageData, imageData.length);
    }
    
    /**
     * Creates a new QSwingImage with specified <code>URL</code> 
     * which leads to an image data.
     * 
     * @param url   URL to read from.
     * @throws IOException              If creating image is 
     *                                  failed.
     */
    QSwingImage(URL url) throws IOException {
        // The stream opened here is handed on and not closed in this class.
        this(url.openStream());
    }
    
    /**
     * Creates a new QSwingImage with specified 
     * <code>File</code>.
     * 
     * @param file  File from which image will be created.
     * @throws FileNotFoundException    If the file does not exist
     *                                  or can not be read.
     * @throws IOException              If creating image is 
     *                                  failed.
     */
    QSwingImage(File file) throws IOException {
        this(new FileInputStream(file));
    }
    
    /**
     * Creates a new QSwingImage with specified file path name.
     * 
     * @param filePath  A file path name.
     * @throws NullPointerException If file path name is 
     *                              <code>null</code>.
     * @throws FileNotFoundException    If the file does not exist
     *                                  or can not be read.
     * @throws IOException              If creating image is 
     *                                  failed.
     */
    QSwingImage(String filePath) throws IOException {
        this(new FileInputStream(filePath));
    }
    
    /**
     * Creates a new QSwingImage with specified 
     * <code>InputStream</code>.
     *  
     * @param is    An input stream.
     * @throws NullPointerException If specified input stream is
     *                              <code>null</code>.
     * @throws IOException              If creating image is 
     *                                  failed.
     */
    QSwingImage(InputStream is) throws IOException {
        // The whole stream is read into memory before any native call.
        this(Utilities.toByteArray(is));
    }
    
   /**
    * Creates a new image from image data of specified length with 
    * image pointer.
    * 
    * @param imageData Image data.
    * @param length    Data length.
    * @return          An image pointer.
    */
    native long _create(byte[] imageData, int length);

    /**
     * Creates a new image.
     * 
     * @return An image pointer.
     */
    native long _create();
    
    /**
     * Creates a scaled instance
     * of an image specified with specified width and height 
     * and with given scaling hint.
     * 
     * @param imagePointer  An image pointer.
     * @param width         Width.
     * @param height        Height.
     * @param hint          Scaling hint.
     * @param inputFormat   Input format.
     * @return  A scaled instance of an image.
     */
    native Image _createScaled(
        long imagePointer, 
        int width, 
        int height, 
        int hint,
        String inputFormat
    );
    
    /**
     * Destroys the specified image.
     * 
     * @param imagePointer  An image pointer.
     */
    native void _destroy(long imagePointer);
    
    /**
     * Returns the image pointer within this QSwingImage and 
     * identifies it as a necessary. 
     * 
     * @return  An image pointer.
     */
    long acquireImagePointer() {
        // The data array doubles as the lock for the pointer and the reference count, so it must
        // never be replaced after construction.
        synchronized (data) {
            imageReferences++;
            if (_imagePointer == 0L) {
                // Recreates the native image from the kept bytes when a flush or the last release
                // has destroyed it.
                setImagePointer(_create(data, data.length));
            }
            return _imagePointer;
        }
    }
    
    /**
     * Returns the <code>Class</code> object associated with the 
     * class or interface with the given string name. 
     * 
     * @param name  Name of a class.
     * @return The <code>Class</code> object for the class or 
     *         interface.
     * @see Class#forName(String)
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj   Reference object with which to compare.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // An exact class match keeps subclasses such as the empty image from ever equalling a
        // loaded image.
        if (obj == null || obj.getClass() != classForName(
            "yu.ac.bg.etf.javaqx.qswing.QSwingImage"
        ))
            return false;
        // Equality is by content bytes, so two images from the same file are equal even with
        // different native pointers.
        return Arrays.equals(((QSwingImage)obj).data, data);
    }
    
    /**
     * Called by the garbage collector on an object when garbage 
     * collection determines that there are no more references 
     * to the object.  
     */
    protected void finalize() {
        // Clears the pointer after destroying so no later path destroys it twice.
        synchronized (data) {
            if (_imagePointer != 0L) {
                _destroy(_imagePointer);
                _imagePointer = 0L;
            }
        }
    }
    
    /**
     * Flushes data associated with this QSwingImage.  
     * This method may be called when its content is not being 
     * used any longer to clear some data that may be cached, 
     * for example in video memory. If the 
     * associated data is ever needed again, it will be 
     * reloaded from its source.
     */
    public void flush() {
        synchronized (data) {
            // Flush does nothing while any caller holds an acquired pointer; the data is reloaded
            // on the next acquire or get.
            if (_imagePointer != 0L && imageReferences == 0) {
                _destroy(_imagePointer);
                _imagePointer = 0L;
            }
        }
    }
    
    /**
     * Returns an empty image.
     * 
     * @return  An empty image.
     */
    static Image getEmptyImage() {
        // Lazy creation is not synchronized; two threads may each build an empty image, one of
        // which is later finalized.
        if (emptyImage == null) { 
            emptyImage = new QSwingEmptyImage();
        }
        return emptyImage;
    }

    /**
     * Returns a format (PNG, JPG or BMP) for the specified image data.
     * 
     * @param imageData Image data.
     * @return  Format.
     */
    static String getFormat(byte[] imageData) {
        // Needs at least four bytes; shorter or null data falls through to BMP, as does any header
        // not matched below.
        if (imageData != null && imageData.length > 3) {
            // Byte zero is not checked for PNG, only the three letters that follow it.
            if (imageData[1] == 'P' 
                    && imageData[2] == 'N' 
                    && imageData[3] == 'G') 
            {
                return "PNG";
            }
            // The casts make the comparison match negative byte values 0xff and 0xd8.
            if (imageData[0] == (byte)0xff && imageData[1] == (byte)0xd8) 
                return "JPG";
        }
        return "BMP";
    }
    
    /**
     * Returns the height of this QSwingImage.
     * 
     * @return  Image height.
     */
    public int getHeight() {
        return _height;
    }

    /**
     * Returns the image pointer within this QSwingImage. 
     * 
     * @return An image pointer.
     */
    long getImagePointer() {
        // Unlike acquireImagePointer this does not count a reference, so a later release or flush
        // may destroy the returned pointer.
        synchronized (data) {
            if (_imagePointer == 0L) {
                setImagePointer(_create(data, data.length));
            }
            return _imagePointer;
        }
    }
    
    /**
     * Returns a scaled instance
     * of this image specified with specified width and height 
     * and with given scaling hint.
     *  
     * @param width                             Width.
     * @param height                            Height.
     * @param hints                             Scaling hints.
     * @throws IllegalArgumentException If specified scaling hint 
     *                                  is invalid.
     * @return A scaled instance of this image.     
     */
    public Image getScaledInstance(int width, int height, int hints) {
        // Only hint values 2 and 4 are accepted; any other value is rejected before touching the
        // native image.
        if (hints != 2 && 
            hints != 4) 
        {
            throw new IllegalArgumentException("Invalid hints");
        }
        // Acquire and release bracket the native call so a concurrent flush cannot destroy the
        // pointer while scaling.
        Image image = _createScaled(
            acquireImagePointer(), 
            width, 
            height, 
            hints,
            _format
        );
        // Not in a finally block, so if _createScaled throws, the reference count stays raised and
        // flush never frees the image.
        releaseImagePointer();
        return image;
    }
    
    /**
     * Returns an object that encapsulates the image data 
     * for this QSwingImage.
     * 
     * @return  An object that encapsulates the image data.
     */
    public ImageProducer getSource() {
        synchronized (this) {
            if (imageProducer == null) {
                imageProducer = new QSwingImageProducer();
            }
            return imageProducer;
        }
    }
    
    /**
     * Returns the width of this QSwingImage.
     * 
     * @return  Image width.
     */
    public int getWidth() {
        return _width;
    }
    
    /**
     * Returns a hash code value for the image data.
     * 
     * @return A hash code value.
     */
    public int hashCode() {
        // A computed hash of exactly zero is not cached and is recomputed on every call.
        if (hashCode == 0) {
            byte[] data = this.data;
            int hash = 419;
            // Walks bytes from last to first; e.g. data {1, 2} gives (67*419+2)*67+1 = 1881040.
            for (int i = data.length; --i >= 0;) {
                hash = 67 * hash + data[i];
            }
            hashCode = hash;
        }
        return hashCode;
    }
    
    /**
     * Identifies that image pointer is no longer necessary and 
     * frees the image pointer when no references remain.
     * 
     * @see #flush()
     * @see #finalize()
     */
    void releaseImagePointer() {
        synchronized (data) {
            // Calls must pair with acquireImagePointer; an extra release drives the count
            // negative, after which neither this nor flush destroys the pointer.
            imageReferences--;
            if (imageReferences == 0 && _imagePointer != 0L) {
                _destroy(_imagePointer);
                _imagePointer = 0L;
            }
        }
    }
    
    /**
     * Sets the image pointer. 
     * 
     * @param imagePointer  An image pointer.
     * @throws OutOfMemoryError If creating image is failed.
     */
    void setImagePointer(long imagePointer) {
        // Every native creation path goes through here, so a zero pointer is never stored.
        if (imagePointer == 0L) {
            throw new OutOfMemoryError("QSwingImage creation failed");
        }
        _imagePointer = imagePointer;
    }
    
    /**
     * An empty QSwingImage.
     */
    static final class QSwingEmptyImage extends QSwingImage {
        
        /**
         * Returns the image pointer of the empty image.
         * 
         * @return  An image pointer.
         */
        long acquireImagePointer() {
            // The empty image's pointer is never reference counted and never recreated.
            return _imagePointer;
        }
        
        /**
         * Indicates whether some other object is "equal to" this one. 
         * 
         * @param obj   Reference object with which to compare.
         */
        public boolean equals(Object obj) {
            return obj == this;
        }
        
        /**
         * Called by the garbage collector on an object when garbage 
         * collection determines that there are no more references 
         * to the object.
         */
        protected void finalize() {
            // The pointer is not cleared, unlike the parent finalize; this relies on finalize
            // running only once.
            if (_imagePointer != 0L) {
                _destroy(_imagePointer);
            }
        }

        /**
         * Empty flush method for empty image.
         */
        public void flush() {
            // empty
        }
        
        /**
         * Returns <code>0</code> height.
         * 
         * @return  <code>0</code> height.
         */
        public int getHeight() {
            return 0;
        }
        
        /**
         * Returns the image pointer within this QSwingImage.
         * 
         * @return An image pointer.
         */
        long getImagePointer() {
            return _imagePointer;
        }
        
        /**
         * Returns an empty image.
         * 
         * @param width     Width.
         * @param height    Height.
         * @param hints     Scaling hints.
         * @return  This image.
         */
        public Image getScaledInstance(int width, int height, int hints) {
            return this;
        }
        
        /**
         * Returns <code>0</code> width.
         * 
         * @return  <code>0</code> width.
         */
        public int getWidth() {
            return 0;
        }
        
        /**
         * Returns a hash code value for the image.
         * 
         * @return A hash code value.
         */
        public int hashCode() {
            // Hash is the low 32 bits of the native pointer, consistent with identity-based
            // equals.
            return (int)_imagePointer;
        }
        
        /**
         * Empty release method for empty image.
         */
        void releaseImagePointer() {
            // empty
        }
        
    }
    
    /**
     * An object that delivers the image data of this image to an
     * <code>ImageConsumer</code>.
     */
    final class QSwingImageProducer implements ImageProducer {

        /**
         * Starts producing pixel data for an image. 
         * 
         * @param ic    An ImageConsumer.
         * @see ImageConsumer#setPixels(byte[], int)
         */
        public void startProduction(ImageConsumer ic) {
            // Hands over the internal array itself, so a consumer that writes to it changes this
            // image's equals and hashCode.
            ic.setPixels(data, data.length);
        }
        
    }

    /**
     * An object that can be used for transferring pixel data to an 
     * image.
     */
    static final class QSwingImageConsumer implements ImageConsumer {

        /** The number of bytes in this image data array. */
        int length;
        
        /** An array of pixels. */
        byte[] pixels;
        
        /**
         * Sets the pixels.
         *
         * @param pixels An array of pixels.
         * @param length The number of bytes in this image data array.
         * @see Image#getSource()
         * @see Image#getScaledInstance(int, int, int)
         * @see ImageProducer#startProduction(ImageConsumer)
         */
        public void setPixels(byte[] pixels, int length) {
            // Stores the producer's array reference without copying.
            this.pixels = pixels;
            this.length = length;
        }
    
    }

}
