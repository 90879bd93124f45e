/*
 * An XmlObject that exposes a single string identifier through getId.
 */
package document.schema;

import org.apache.xmlbeans.XmlObject;

public interface HeaderFooterRef extends XmlObject {
	String getId();
}
