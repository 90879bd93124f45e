/*
 * NPOIFSFileSystem subclass whose single constructor passes an InputStream to the superclass.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;

public class StreamReader extends NPOIFSFileSystem {

    public StreamReader(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
