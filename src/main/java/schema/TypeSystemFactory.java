package schema;

import xml.XmlObject;

/**
 * Adds nothing to XmlObject beyond its own type.
 */
public interface TypeSystemFactory extends XmlObject {

}
