/*
 * An XmlObject that returns its HeaderFooterRef entries as a Java List.
 */
package document.schema;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

public interface HeaderFooterRefList extends XmlObject {

	List<HeaderFooterRef> getReferences();
}
