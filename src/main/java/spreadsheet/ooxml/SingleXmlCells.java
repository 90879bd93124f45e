package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * Declares only TYPE and a factory; no accessors of its own.
 */
public interface SingleXmlCells extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(SingleXmlCells.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("ctsinglexmlcells5a6btype");

	final class Factory
	{
		public static SingleXmlCells newInstance() { return (SingleXmlCells)l_2.b(TYPE, null); }
	}
}
