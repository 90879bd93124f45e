/*
 * XmlBeans XmlObject interface for custom properties, declaring no members of its own.
 */
package schema;

import org.apache.xmlbeans.XmlObject;

public interface CustomProperties extends XmlObject {

}
