package property;

import org.apache.poi.poifs.common.POIFSConstants;
import org.apache.poi.poifs.property.PropertyConstants;
import org.apache.poi.poifs.storage.SmallDocumentBlock;

/**
 * This class represents a Root Property
 */
public final class RootProperty extends DirectoryProperty {

    RootProperty() {
        super("Root Entry");
        setNodeColor((byte) 1);
        setPropertyType(PropertyConstants.ROOT_TYPE);
        // Replaces the start block of 0 that DirectoryProperty(String) set.
        setStartBlock(POIFSConstants.END_OF_CHAIN);
    }

    /**
     * Construct directory property from the POIFS property data.
     * 
     * @param index of the property; used as its id
     * @param dataBlock byte data from file
     * @param offset offset of the property within the data block
     */
    protected RootProperty(int index, byte[] dataBlock, int offset) {
        super(index, dataBlock, offset);
    }

    @Override
    public String getName() {
        // Always this fixed name, whatever name bytes were stored.
        return "Root Entry";
    }

    /**
     * Set the size, converted by {@link SmallDocumentBlock#calcSize(int)}
     * @param size the unconverted size
     */
    @Override
    public void setSize(final int size) {
        // Stores the SmallDocumentBlock.calcSize result, not the argument.
        super.setSize(SmallDocumentBlock.calcSize(size));
    }
}
