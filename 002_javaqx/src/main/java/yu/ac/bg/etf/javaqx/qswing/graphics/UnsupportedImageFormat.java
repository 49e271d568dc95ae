/*
 * Checked IOException subtype signalling an image format that cannot be handled, with or without a
 * message.
 */
package yu.ac.bg.etf.javaqx.qswing.graphics;

import java.io.IOException;

public class UnsupportedImageFormat extends IOException
{

    public UnsupportedImageFormat(final String s)
    {
        super(s);
    }

    public UnsupportedImageFormat()
    {
    }

    private static final long serialVersionUID = -5772719089787671647L;

}
