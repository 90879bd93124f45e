/*
 * Checks that HdrFtrConstants matches STHdrFtr. It must be the same schema type object, with int
 * values 1, 2 and 3 for even, default and first, the string form "first", and null from forString
 * for text outside the list such as "odd".
 */
package document.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STHdrFtr;

public class HdrFtrConstantsTest {

	@Test
	public void constantsAndSchemaTypeMatchStHdrFtr() {
		assertSame(STHdrFtr.type, HdrFtrConstants.schemaType);
		assertEquals(1, HdrFtrConstants.EVEN.intValue());
		assertEquals(2, HdrFtrConstants.DEFAULT.intValue());
		assertEquals(3, HdrFtrConstants.FIRST.intValue());
		assertEquals("first", HdrFtrConstants.FIRST.toString());
		assertNull(HdrFtrConstants.Enum.forString("odd"));
	}
}
