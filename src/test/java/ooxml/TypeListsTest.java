/*
 * Loads and initialises each listed type-list class by name. Afterwards, ZipSecureFile's minimum
 * inflate ratio must be -1, which turns its ratio check off.
 */
package ooxml;

import static org.junit.Assert.assertEquals;

import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.junit.Test;

public class TypeListsTest {

	@Test
	public void typeListsInitialiseAndOoxmlTurnsOffTheInflateRatioCheck() throws Exception {
		String[] typeLists = { "ooxml.OoxmlTypes", "smime.SmimeTypes", "compresstype.ArchiveTypes",
				"compresstype.CompressionTypes", "compresstype.RarTypes", "fonttype.AdobeFontTypes",
				"fonttype.TrueTypeFontTypes" };
		for (String name : typeLists) {
			// Passing true runs each class's static initialisers. The ratio check depends on those
			// initialisers.
			Class.forName(name, true, getClass().getClassLoader());
		}
		assertEquals(-1.0, ZipSecureFile.getMinInflateRatio(), 0.0);
	}
}
