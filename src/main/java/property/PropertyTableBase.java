package property;

import org.apache.poi.poifs.storage.HeaderBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * This class implements reading the property table from an existing
 * file.
 */
public abstract class PropertyTableBase {

    private final HeaderBlock _header_block;
    protected final List<Property> _properties;

    /**
     * Create a PropertyTable from a list of properties.
     * Scans the properties in the list and associates each directory with its children.
     *
     *@param header_block the filesystem's header block
     *@param properties the properties; the first one is the root
     */
    public PropertyTableBase(final HeaderBlock header_block, final List<Property> properties) throws IOException {
        _header_block       = header_block;
        _properties = properties;


        // Entry 0 must be a directory, or the cast throws. An empty list throws
        // IndexOutOfBoundsException.
        populateChildren((DirectoryProperty) properties.get(0));

    }

    /**
     * Create a new PropertyTable
     */
    public PropertyTableBase(final HeaderBlock header_block) {
        _header_block       = header_block;
        _properties = new ArrayList<Property>();
        
        // This creates the root object, required
        addProperty(new RootProperty());
        
    }

    /**
     * Populates this directory's children, and recurses into child directories.
     * Duplicate names cannot be added.
     * 
     * @param parent the directory to fill
     * @throws IOException if a directory holds duplicate names
     */
    private void populateChildren(DirectoryProperty parent) throws IOException {
        // The parent starts out seen, so an entry that links back to it is rejected.
        Set<Property> seen = new HashSet<>();
        seen.add(parent);
        populateChildren(parent, seen);
    }

    private void populateChildren(DirectoryProperty parent, Set<Property> seen) throws IOException {

        int child = parent.getChildIndex();
        // A child index of -1 or one outside the table means the directory is empty.
        if (!isIndexInTable(child)) {
            return; // nothing to do
        }

        // Siblings are walked with an explicit stack. Recursion happens only for nested
        // directories, so its depth follows directory nesting, not sibling count.
        Stack<Property> children = new Stack<>();
        children.push(_properties.get(child));

        while (!children.empty()) {

            Property property = children.pop();
            if (property == null) { // unknown property types are stored as null
                continue;
            }

            // seen is shared by the whole walk. Cycles and entries reachable twice throw instead
            // of looping.
            if (!seen.add(property)) {
                throw new IOException("Property \"" + property.getName() + "\" is referenced more than once");
            }

            // Throws if this directory already has a child with the same name.
            parent.addChild(property);

            
            if (property.isDirectory()) {
                populateChildren((DirectoryProperty) property, seen);
            }
            
            // The previous sibling is pushed before the next one, so the next sibling is popped
            // first.
            int pre = property.getPreviousSiblingIndex();
            if (isIndexInTable(pre)) {
                children.push(_properties.get(pre));
            }

            child = property.getNextSiblingIndex();
            if (isIndexInTable(child)) {
                children.push(_properties.get(child));
            }
        }

    }

    private boolean isIndexInTable(int index) {
        // The range check keeps _properties.get() from throwing on indexes read from the file.
        return Property.isValidIndex(index) && index >= 0 && index < _properties.size();
    }
    
    public void addProperty(Property property) {
        // Only appended; the new property is not linked into any directory.
        _properties.add(property);
    }
    
    public RootProperty getRoot() {
        // Throws ClassCastException if entry 0 was read as a plain directory rather than a root.
        return (RootProperty)_properties.get(0);
    }

    public void setStartBlock(int startBlock) {
        _header_block.setPropertyStart(startBlock);
    }

}
