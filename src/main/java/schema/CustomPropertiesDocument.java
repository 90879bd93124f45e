package schema;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.POIXMLTypeLoader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Create and parse instances through Factory, so each one is typed by propertiesType.
 */
public interface CustomPropertiesDocument extends XmlObject {

    /**
     * Resolved once when the interface is initialised; this interface's class loader must be able to
     * see the named type system.
     */
    final static SchemaType propertiesType =
        (SchemaType) XmlBeans.typeSystemForClassLoader(
            CustomPropertiesDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2"
        ).resolveHandle("properties288cdoctype");

    /**
     * Every result comes from POIXMLTypeLoader with propertiesType, which is why the cast to this
     * interface holds.
     */
    final class Factory {

        /**
         * @return a new instance of the properties type
         */

        public static CustomPropertiesDocument newInstance() {
            // No XmlOptions are passed when creating an empty instance.
            return (CustomPropertiesDocument) POIXMLTypeLoader.newInstance(
                propertiesType, null
            );
        }

        public static CustomPropertiesDocument parse(
            InputStream is,
            XmlOptions options
        ) throws XmlException, IOException {
            // Parses against propertiesType; XmlException and IOException reach the caller
            // unwrapped.
            return (CustomPropertiesDocument) POIXMLTypeLoader.parse(
                is, propertiesType, options
            );
        }
    }

    /**
     * The document's root element, typed as CustomProperties.
     */
    CustomProperties getProperties();
}
