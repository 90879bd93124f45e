package schema;

import java.io.IOException;
import java.io.InputStream;

import typeloader.XmlBeansContext;

import xml.SchemaType;
import xml.XmlException;
import xml.XmlFactory;
import xml.XmlObject;
import xml.XmlOptions;

public interface TypeSystemHolder extends XmlObject {

    /**
     * Resolved once when the interface is initialised; the holder's class loader must be able to
     * see the named type system.
     */
    final static SchemaType propertiesType =
        (SchemaType) XmlFactory.loadTypeSystem(
            TypeSystemHolder.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2"
        ).findType("properties288cdoctype");

    final class Factory {

        /**
         * @return a new instance of the properties type
         */

        public static TypeSystemHolder loadDefault() {
            return (TypeSystemHolder) XmlBeansContext.newInstance(
                propertiesType, null
            );
        }

        public static TypeSystemHolder load(
            InputStream is,
            XmlOptions options
        ) throws XmlException, IOException {
            // Parses against propertiesType; XmlException and IOException reach the caller
            // unwrapped.
            return (TypeSystemHolder) XmlBeansContext.parse(
                is, propertiesType, options
            );
        }
    }

    TypeSystemFactory getSchemaLoader();
}
