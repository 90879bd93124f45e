package document.schema;

import org.apache.xmlbeans.XmlObject;

/**
 * Separate header and footer arrays for one section, each possibly empty.
 */
public interface SectionHeaderFooterArrays extends XmlObject {
	HeaderFooterItem[] getHeaderArray();

	HeaderFooterItem[] getFooterArray();
}
