/*
 * An empty XmlObject subtype that adds no methods beyond XmlObject's own.
 */
package document.schema;

import org.apache.xmlbeans.XmlObject;

public interface HeaderFooterMarker extends XmlObject {

}
