package schema;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument;

public class TypeSystemHolderTest {

    @Test
    public void propertiesTypeIsTheCustomPropertiesDocument() {
        assertSame(PropertiesDocument.type, TypeSystemHolder.propertiesType);
    }
}
