package cms;

import java.io.IOException;
import java.io.InputStream;

/**
 * Based interface for sources of streams
 */
interface StreamFactory
{
    /**
     * return an instance of the raw data in the cms object.
     *
     * @return an input stream populated with the raw data in the cms object.
     * @throws IOException in case of a problem reading.
     */
    InputStream openStream()
        throws IOException, CmsException;
}
