package property;

import org.apache.poi.poifs.property.PropertyConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This is the POIFS implementation of the Directory Property type.
 * This just extends the normal Property with the list of children.
 * <p>
 * This only records properties, not the streams or directories they
 * reference.
 */
public class DirectoryProperty extends Property
        implements Iterable<Property> {

    /**
     * Children in the order they were added; iteration and childIterator() follow this order.
     */
    private List<Property> children;
    /**
     * Holds the name of every entry in children, so a duplicate is found without scanning the
     * list.
     */
    private Set<String> childNames;

    /**
     * Construct directory property from the POIFS property data.
     * 
     * @param index of the property; used as its id
     * @param dataBlock
     *            byte data from file
     * @param offset
     *            offset of the property within the data block
     */
    protected DirectoryProperty(final int index, final byte[] dataBlock, final int offset) {
        super(index, dataBlock, offset);
        children = new ArrayList<>();
        childNames = new HashSet<>();
    }

    /**
     * Is this property a directory? Always true for this class
     * 
     * @return <code>true</code> (property _is_ a directory)
     */
    @Override
    public boolean isDirectory() {
        return true;
    }

    /**
     * Create a directory property that is ready to be added to a POIFS
     * filesystem
     */
    public DirectoryProperty(final String name) {
        // The implicit no-arg base constructor runs first, so the index stays -1 and the 128-byte
        // entry starts zeroed.
        children = new ArrayList<Property>();
        childNames = new HashSet<String>();
        setName(name);
        setSize(0);
        // The same directory type PropertyFactory maps to DirectoryProperty.
        setPropertyType(PropertyConstants.DIRECTORY_TYPE);
        setStartBlock(0);
        setNodeColor((byte) 1);
    }

    /**
     * Preferred handler for an Iterator style interface to the children
     *
     * @return an Iterator over the children of this Property. Never null;
     *         an empty Iterator will be returned if there are no children
     */
    @Override
    public Iterator<Property> iterator() {
        return childIterator();
    }

    /**
     * Add a child Property to this Property.
     *
     * @param property
     *            the new child Property
     *
     * @exception IOException if we already have a child with the same
     *                          name
     */
    public void addChild(final Property property) throws IOException {
        String name = property.getName();

        // Names are compared by exact String equality. A rejected child is added to neither
        // collection.
        if (childNames.contains(name)) {
            throw new IOException("Duplicate name \"" + name + "\"");
        }

        // Record the name before adding to the list so the two collections stay in step.
        childNames.add(name);

        children.add(property);
    }

    /**
     * Open Iterator for children, in the order they were added.
     */
    public Iterator<Property> childIterator() {
        return children.iterator();
    }

}
