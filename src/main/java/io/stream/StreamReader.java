package io.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes its stream through the superclass constructor and adds nothing else.
 */
public class StreamReader extends StreamSource {

    public StreamReader(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
