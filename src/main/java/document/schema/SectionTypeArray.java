/*
 * An XmlObject that exposes its CTHdrFtrRef references as one array.
 */
package document.schema;

import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtrRef;

public interface SectionTypeArray extends XmlObject {
	CTHdrFtrRef[] getReferenceArray();
}
