package property;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.poifs.common.POIFSConstants;
import org.apache.poi.poifs.property.PropertyConstants;
import org.apache.poi.util.ByteField;
import org.apache.poi.util.IntegerField;
import org.apache.poi.util.ShortField;

import java.util.Arrays;

/**
 * This abstract class implements the basic functionality of the
 * PropertyNode interface. It corresponds to a directory entry, which
 * can be either a document or a directory (which dictates the tree
 * structure).
 */
public abstract class Property
    implements PropertyNode {

    /**
     * Navigate in the tree.
     */
    private PropertyNode nextSiblingRef;
    private PropertyNode previousSiblingRef;

    /** The property index (location in the property table) */
    private int index;

    /** The 128-byte property data block */
    private byte[]                   rawData;

    /** The short value for the size of the property name in bytes */
    private ShortField            nameSize;

    /** The byte value for the property type */
    private ByteField             propertyType;

    /** The byte value for the property's node color */
    private ByteField             nodeColor;

    /** The int value for the previous sibling; -1 means none. */
    private IntegerField              previousSibling;

    /** The int value for the next sibling; -1 means none */
    private IntegerField              nextSibling;

    /** The int value for the child; -1 means none */
    private IntegerField              childProp;

    /** the unique id for this object */
    private ClassID                  storageClsid;

    /** The user flags */
    private IntegerField              userFlags;

    /** The timer (sec/nanosec) when created */
    private IntegerField              createdLow;
    private IntegerField              createdHigh;

    /** The timer (sec/nanosec) when modified */
    private IntegerField              modifiedLow;
    private IntegerField              modifiedHigh;

    /** The start block for the property */
    private IntegerField              startBlock;

    /** The size of the document referred to by this Property */
    private IntegerField              size;

    /**
     * The property's name, up to 31 characters
     */
    private String                   name;

    /**
     * constructor
     */
    protected Property() {
        // Each entry is 128 bytes. Layout: name 0-63, name size 64, type 66, color 67, siblings 68
        // and 72, child 76, class id 80, flags 96, times 100-115, start block 116, size 120.
        rawData = new byte[ POIFSConstants.PROPERTY_SIZE ];
        Arrays.fill(rawData, (byte)0);

        nameSize = new ShortField(64);
        propertyType = new ByteField(PropertyConstants.PROPERTY_TYPE_OFFSET);
        nodeColor = new ByteField(67);
        // Sibling and child links start as -1, meaning none.
        previousSibling =
            new IntegerField(68,
                                       -1, rawData);
        nextSibling =
            new IntegerField(72, -1,
                                       rawData);
        childProp =
            new IntegerField(76,
                                       -1, rawData);
        storageClsid = new ClassID(rawData, 80);
        userFlags =
            new IntegerField(96, 0, rawData);
        createdLow =
            new IntegerField(100, 0, rawData);
        createdHigh =
            new IntegerField(104, 0, rawData);
        modifiedLow =
            new IntegerField(108, 0, rawData);
        modifiedHigh =
            new IntegerField(112, 0, rawData);
        startBlock =
            new IntegerField(116);
        size =
            new IntegerField(120, 0, rawData);
        // -1 marks a property that is not placed in a table. Linking to it writes -1 into a
        // sibling field.
        index = -1;
        // Zeroes all 32 name slots and sets the name size to 2, the terminator alone.
        setName("");
        setNextSibling(null);
        setPreviousSibling(null);
    }

    /**
     * Read a property from a byte array.
     * @param index the index within the filesystem
     * @param array byte data
     * @param offset offset into byte data
     */
    protected Property(final int index, final byte [] array,
                       final int offset) {
        rawData =
            new byte[ POIFSConstants.PROPERTY_SIZE ];
        // Works on its own copy, so later changes do not write back into array. Throws
        // IndexOutOfBoundsException if fewer than 128 bytes follow offset.
        System.arraycopy(array, offset, rawData, 0,
                         POIFSConstants.PROPERTY_SIZE);

        // Get the interesting properties out
        nameSize = new ShortField(64, rawData);
        propertyType = new ByteField(PropertyConstants.PROPERTY_TYPE_OFFSET, rawData);
        nodeColor = new ByteField(67, rawData);
        previousSibling =
            new IntegerField(68,
                                       rawData);
        nextSibling =
            new IntegerField(72, rawData);
        childProp =
            new IntegerField(76, rawData);
        storageClsid = new ClassID(rawData, 80);
        userFlags =
            new IntegerField(96, rawData);
        createdLow =
            new IntegerField(100, rawData);
        createdHigh =
            new IntegerField(104, rawData);
        modifiedLow =
            new IntegerField(108, rawData);
        modifiedHigh =
            new IntegerField(112, rawData);
        startBlock =
            new IntegerField(116, rawData);
        size =
            new IntegerField(120, rawData);
        this.index = index;

        // the stored size is in bytes and includes the 2-byte terminator
        int name_length = nameSize.get() / 2 - 1;

        if (name_length < 1) {
            name = "";
        } else {
            // Get the property name
            char[] char_array = new char[name_length];
            int charOffset = 0;
            for (int j = 0; j < char_array.length; j++) {
                // Character j is the 16-bit value at byte offset 2 * j.
                char_array[ j ] = (char) new ShortField(
                        charOffset, rawData).get();
                charOffset += 2;
            }
            name = new String(char_array, 0, char_array.length);
        }
        // Only the index fields are read from the file. The object references stay null until
        // setNextSibling or setPreviousSibling is called.
        nextSiblingRef = null;
        previousSiblingRef = null;
    }

    /**
     * Checks if the index is valid or not,
     *  where valid means not the "no index" value -1
     */
    static boolean isValidIndex(final int index) {
       // Only -1 is rejected. Other negative values pass, so table lookups need their own range
       // check.
       return (index != -1);
    }

    /**
     * Get the child Property's index
     *
     * @return the child's index
     */
    protected int getChildIndex() {
        return childProp.get();
    }

    /**
     * Get the Property's index
     *
     * @return the Property's index
     */
    protected int getIndex() {
        return index;
    }

    /**
     * Get the Property's name
     *
     * @return the Property's name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the next Property's index
     *
     * @return the next Property's index
     */
    int getNextSiblingIndex() {
        return nextSibling.get();
    }

    /**
     * Get the previous Property's index
     *
     * @return the previous Property's index
     */
    int getPreviousSiblingIndex() {
        return previousSibling.get();
    }

    /**
     * Is this property a directory? Abstract since variable in
     * different impls of this base class
     *
     * @return true if the property is a directory, false otherwise (which means
     *         it's a document).
     */
    public abstract boolean isDirectory();

    /**
     * Get the size of the document.
     * @return size 
     */
    public int getSize() {
        return size.get();
    }

    /**
     * Get the start block for the property.
     *
     * @return the start block index
     */
    public int getStartBlock() {
        return startBlock.get();
    }

    /**
     * Set the Property's name
     *
     * @param name_string the new name for the Property
     */
    protected void setName(final String name_string) {

        char[] char_array =
            name_string.toCharArray();
        // At most 31 characters, so the terminator still fits in the 32 slots (64 bytes).
        int     limit        =
            Math.min(char_array.length, 31);

        // getName() returns the truncated name, matching what is written to rawData.
        name = new String(char_array, 0, limit);
        int j = 0;
        int offset = 0;

        // write the name as 16-bit chars, then zero the rest of the 32 slots
        for (int k = 0; k < limit; k++) {
            new ShortField(offset, ( short ) char_array[ j++ ],
                                          rawData);
            offset += 2;
        }
        // Zero every slot after the name, including the terminator, so no characters from a longer
        // earlier name remain.
        for (int k = limit; k < 32; k++) {
            new ShortField(offset, (short)0, rawData);
            offset += 2;
        }
        // Size in bytes including the terminator. Example: "Root Entry" has 10 chars, so it stores
        // 22.
        nameSize.set(( short ) ((limit + 1) * 2), rawData);
    }

    /**
     * Set the next sibling Property index
     *
     * @param next the next sibling Property
     */
    public void setNextSibling(final PropertyNode next) {
        nextSiblingRef = next;
        // next must be a Property, or the cast throws. Its index is copied now, so a later index
        // change is not reflected.
        nextSibling.set
                      ((next == null) ? -1 :
                       ((Property)next).getIndex(), rawData);
    }

    /**
     * Set the Node Color for this Property
     *
     * @param color the new Node Color for the Property
     */
    protected void setNodeColor(final byte color) {
        nodeColor.set(
                                color, rawData);
    }

    /**
     * Set the previous sibling Property index
     *
     * @param previous the previous sibling Property
     */
    public void setPreviousSibling(final PropertyNode previous) {
        previousSiblingRef = previous;
        // previous must be a Property, or the cast throws. Its index is copied now.
        previousSibling.set
                      ((previous == null) ? -1 :
                       ((Property)previous).getIndex(), rawData);
    }

    /**
     * Set the Property type
     *
     * @param type the new Property type
     */
    protected void setPropertyType(final byte type) {
        propertyType.set(type, rawData);
    }

    /**
     * Change the size of the document.
     * @param size the new size
     */
    protected void setSize(final int size) {
        this.size.set
                      (size, rawData);
    }

    /**
     * Set the start block for this Property
     *
     * @param index index of the start block
     */
    public void setStartBlock(final int index) {
        startBlock.set(index, rawData);
    }

}
