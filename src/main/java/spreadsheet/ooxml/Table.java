package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * Table definition whose ref, name, totals-row flag and columns are only read here.
 */
public interface Table extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(Table.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("cttable736dtype");

	String getRef();
	String getName();
	boolean isTotalsRowShown();
	CTTableColumns getTableColumns();

	final class Factory
	{
		public static Table newInstance() { return (Table)l_2.b(TYPE, null); }
	}
}
