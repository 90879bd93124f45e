package property;

import org.apache.poi.poifs.common.POIFSConstants;
import org.apache.poi.poifs.property.PropertyConstants;

import java.io.IOException;
import java.util.List;

/**
 * Converts Property instances into the correct
 *  subclass depending on type.
 */
class PropertyFactory {

    /**
     * Convert an array of blocks containing raw property data into a
     * list of Property objects.
     *
     * @param data the array of blocks, where the Properties are kept. NOTE: This is only read from!
     */
    static void addProperties(byte[] data, List<Property> properties) throws IOException {
        // Process the properties from these blocks; each property takes 128 bytes
        int properties_per_block = data.length / POIFSConstants.PROPERTY_SIZE;


        // One property per full 128 bytes. A 512-byte block gives 4, and any leftover bytes are
        // ignored.
        for (int j = 0; j < properties_per_block; j++) {
            // The id is the list position before adding, so it matches the sibling and child
            // indexes stored in the file.
            int property_index = properties.size();

            // the type byte is at offset 66 of each property
            byte property_type = data[(j * POIFSConstants.PROPERTY_SIZE) + PropertyConstants.PROPERTY_TYPE_OFFSET];
            Property property = null;
            switch (property_type) {
                case PropertyConstants.DOCUMENT_TYPE:
                    property = new DocumentProperty(
                                      property_index,
                                      data,
                                      (j * POIFSConstants.PROPERTY_SIZE));
                    break;
                case PropertyConstants.DIRECTORY_TYPE:
                    property = new DirectoryProperty(
                                      property_index,
                                      data,
                                      (j * POIFSConstants.PROPERTY_SIZE));
                    break;
                case PropertyConstants.ROOT_TYPE:
                    property = new RootProperty(
                                      property_index,
                                      data,
                                      (j * POIFSConstants.PROPERTY_SIZE));
                    break;
                default:
                    // Unknown (possibly corrupt) property type
                    break;
            }

            // Unknown types are still added, as null, so later positions keep matching file
            // indexes. Readers skip the nulls.
            properties.add(property);
        }

    }
}
