/*
 * An XmlObject that gives a SectionType enum value and a HeaderFooterRefList of references.
 */
package document.schema;

import org.apache.xmlbeans.XmlObject;

public interface SectionProperties extends XmlObject {
	SectionType.Enum getType();

	HeaderFooterRefList getHeaderFooterRefs();
}
