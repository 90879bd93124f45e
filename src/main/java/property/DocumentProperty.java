package property;

import org.apache.poi.poifs.filesystem.OPOIFSDocument;

/**
 * This is the POIFS implementation of the Document Property type.
 */
public class DocumentProperty extends Property
{

    /**
     * Construct a Document Property from the alleged POIFS
     * property data.
     *  @param index The index number of this Property.
     *          This is stored as its id.
     * @param dataBlock
     *            byte data from file
     * @param offset
     *            offset of the property within the data block
     */
    protected DocumentProperty(final int index, final byte[] dataBlock, final int offset) {
        // The base constructor copies 128 bytes starting at offset, so offset + 128 must lie
        // within dataBlock.
        super(index, dataBlock, offset);
    }

    /**
     * Is this property a directory? Always false for this class
     *
     * @return <code>false</code> (property is _not_ a directory)
     */
    @Override
    public boolean isDirectory() {
        return false;
    }


    /**
     * Get the document referenced by this Property.
     * @return always <code>null</code>
     */
    public OPOIFSDocument getDocument() {
        // No document is attached by this class, so callers must handle null.
        return null;
    }
}
