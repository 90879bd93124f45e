/*
 * An XmlObject exposing two separate CTHdrFtrRef arrays, one from getHeaderArray and one from
 * getFooterArray.
 */
package document.schema;

import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtrRef;

public interface SectionHeaderFooterArrays extends XmlObject {
	CTHdrFtrRef[] getHeaderArray();

	CTHdrFtrRef[] getFooterArray();
}
