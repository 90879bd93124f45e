package document.schema;

import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlString;

/**
 * Section type (the section mark) whose Enum value SectionProperties returns.
 */
public interface SectionType extends XmlString {

	final class Enum extends StringEnumAbstractBase {

		/**
		 * Private, so no instance can be made outside this class.
		 */
		private Enum(String s, int i) {
			super(s, i);
		}
	}
}
