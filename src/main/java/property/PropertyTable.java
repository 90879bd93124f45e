package property;

import org.apache.poi.poifs.common.POIFSBigBlockSize;
import org.apache.poi.poifs.filesystem.NPOIFSStream;
import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;
import org.apache.poi.poifs.storage.HeaderBlock;
import org.apache.poi.util.POILogger;
import org.apache.poi.util.POILogFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the <em>real</em> class the POIFS uses when reading or writing
 * the property table from a file.
 */
public final class PropertyTable extends PropertyTableBase {

    private static final POILogger LOG = POILogFactory.getLogger(PropertyTable.class);

    /**
     * read in a property table from the specified filesystem using the specified block list
     *
     * @param headerBlock      the filesystem's header block
     * @param fileSystem       the file system the property blocks are read from
     */
    public PropertyTable(final HeaderBlock headerBlock, NPOIFSFileSystem fileSystem)
    throws IOException {
        // readPropertyBlocks is static so it can run before super(), which needs the finished
        // list. Blocks are read from the chain that starts at the header's property start.
        super(headerBlock, readPropertyBlocks(new NPOIFSStream(fileSystem, headerBlock.getPropertyStart()).iterator(), headerBlock.getBigBlockSize()));
        // Assigned only after super() returns, so base constructors cannot see it.
        bigBlockSize = headerBlock.getBigBlockSize();
    }

    private POIFSBigBlockSize bigBlockSize;

    /**
     * Reads the {@link Property}s out of the raw data
     *  
     * @param blockIt the blocks holding the property data
     * @param bigBlockSize the expected size of each block
     * @return the properties read, in table order
     * @throws IOException if a directory holds duplicate names
     */
    private static List<Property> readPropertyBlocks(Iterator<ByteBuffer> blockIt, POIFSBigBlockSize bigBlockSize)
    throws IOException {
        List<Property> properties = new ArrayList<Property>();
        while (blockIt.hasNext()) {
            ByteBuffer bb = blockIt.next();
            byte[] dataBlock = null;
            // The backing array is reused only when it begins at index 0 and is exactly one block
            // long. Otherwise the block is copied into a fresh array.
            if(bb.hasArray() && bb.arrayOffset() == 0 &&
                    bb.array().length == bigBlockSize.getBigBlockSize()) {
                // Use the underlying array for speed
                dataBlock = bb.array();
            } else {
                // Copy the data
                dataBlock = new byte[bigBlockSize.getBigBlockSize()];
                int toRead = bigBlockSize.getBigBlockSize();
                // On a short block only the remaining bytes are copied. The tail stays zero, so
                // its entries read as type 0 and are stored as null.
                if(bb.remaining() < bigBlockSize.getBigBlockSize()) {
                    LOG.log(POILogger.WARN,"Short Property Block, ",
                            bb.remaining(), " bytes instead of the expected " + bigBlockSize.getBigBlockSize());
                    toRead = bb.remaining();
                }
                bb.get(dataBlock, 0, toRead);
            }

            // Appends to the shared list, so each property's index is its position across all
            // blocks.
            PropertyFactory.addProperties(dataBlock, properties);
        }
        return properties;
    }


    /**
     * Create an empty PropertyTable
     */
    public PropertyTable(final HeaderBlock headerBlock) {
        super(headerBlock);
        bigBlockSize = headerBlock.getBigBlockSize();
    }
}
