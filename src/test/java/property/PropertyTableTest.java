/*
 * Builds a compound file with POI, containing a root, a Folder directory and two streams of 10 and
 * 5000 bytes, and writes it to memory. It then reads the file back with StreamReader and
 * PropertyTable and checks the root name, the single directory child and the stream names with
 * their sizes.
 */
package property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;
import org.junit.Test;

import io.stream.StreamReader;

public class PropertyTableTest {

    @Test
    public void readsRootAndDirectoryOfTwoStreams() throws Exception {
        NPOIFSFileSystem made = new NPOIFSFileSystem();
        DirectoryEntry folder = made.getRoot().createDirectory("Folder");
        // In this format, streams under 4096 bytes go to the mini stream and larger ones to
        // regular blocks, so these two sizes cover both storage paths.
        folder.createDocument("Small", new ByteArrayInputStream(new byte[10]));
        folder.createDocument("Large", new ByteArrayInputStream(new byte[5000]));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        made.writeFilesystem(out);
        made.close();

        StreamReader source = new StreamReader(new ByteArrayInputStream(out.toByteArray()));
        // PropertyTable locates its entries through the header block, so the same source supplies
        // both the header and the data.
        PropertyTable table = new PropertyTable(source.getHeaderBlock(), source);

        RootProperty root = table.getRoot();
        assertEquals("Root Entry", root.getName());
        Iterator<Property> rootChildren = root.iterator();
        Property directory = rootChildren.next();
        assertFalse(rootChildren.hasNext());
        assertEquals("Folder", directory.getName());
        assertTrue(directory.isDirectory());

        Map<String, Integer> sizes = new HashMap<>();
        // Names and sizes are collected into a map, so the check does not depend on the order of
        // the directory's children.
        for (Property stream : (DirectoryProperty) directory) {
            assertFalse(stream.isDirectory());
            sizes.put(stream.getName(), stream.getSize());
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put("Small", 10);
        expected.put("Large", 5000);
        assertEquals(expected, sizes);
        source.close();
    }
}
