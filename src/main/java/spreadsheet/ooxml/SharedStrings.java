package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * TYPE is a static constant, so it is resolved once, when the interface is first initialised.
 */
public interface SharedStrings extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(SharedStrings.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("sstf81fdoctype");

	FontHolder getSiList();
	FontHolder addNewSi();

	final class Factory
	{
		public static SharedStrings newInstance() { return (SharedStrings)l_2.b(TYPE, null); }
	}
}
