/*
 * Checks that CustomPropertiesDocument.propertiesType is the very same SchemaType object as
 * PropertiesDocument.type, compared by identity.
 */
package schema;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument;

public class CustomPropertiesDocumentTest {

    @Test
    public void propertiesTypeIsTheCustomPropertiesDocument() {
        assertSame(PropertiesDocument.type, CustomPropertiesDocument.propertiesType);
    }
}
