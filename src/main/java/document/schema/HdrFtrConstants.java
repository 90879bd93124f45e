/*
 * Defines the three header/footer kinds ("even", "default", "first") as an XmlBeans string
 * enumeration over XmlString. The nested Enum keeps one shared lookup table, and the EVEN, DEFAULT
 * and FIRST constants are each fetched from it through forString. The schemaType field is resolved
 * by handle from the compiled type system.
 */
package document.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;

import org.apache.xmlbeans.XmlString;

public interface HdrFtrConstants extends XmlString {

	final class Enum extends StringEnumAbstractBase {

		public static Enum forString(String s) {
			return (Enum) table.forString(s);
		}

		/**
		 * Each entry pairs a schema string with an int code, 1 to 3 in array order.
		 */
		public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
				new Enum[] {
						new Enum("even", 1),
						new Enum("default", 2),
						new Enum("first", 3),
		});

		private Enum(String s, int i) {
			super(s, i);
		}
	}

	/**
	 * These constants call forString, which initializes Enum, so the table is already built when
	 * they are looked up.
	 */
	HdrFtrConstants.Enum EVEN = HdrFtrConstants.Enum.forString("even");
	Enum DEFAULT = Enum.forString("default");
	Enum FIRST = Enum.forString("first");


	// Schema type resolved by handle from the compiled type system
	SchemaType schemaType = (SchemaType)
	XmlBeans.typeSystemForClassLoader(HdrFtrConstants.class.getClassLoader(),
	"schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2")
	.resolveHandle("sthdrftr30catype");

	
}
