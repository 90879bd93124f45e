package cms;

import java.io.IOException;
import java.io.InputStream;

/**
 * Basic interface for sources of streams.
 */
interface StreamSource
{
    /**
     * Return a stream for the actual data in the cms structure.
     *
     * @return an input  stream populated with the raw data in the cms object.
     * @throws IOException in case of a problem reading.
     */
    InputStream openStream()
        throws IOException, CmsException;
}
