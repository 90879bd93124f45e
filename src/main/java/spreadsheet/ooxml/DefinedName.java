package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;

/**
 * Defined name with formula, hidden flag and a local sheet id that can be unset.
 */
public interface DefinedName extends BaseElement
{
	b0_2 TYPE = (b0_2)l0_2.h(DefinedName.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("ctdefinedname9413type");

	void setRefersTo(String formula);
	boolean isHidden();
	void setHidden(boolean hidden);
	long getLocalSheetId();
	String getName();
	void setLocalSheetId(long id);
	void unsetLocalSheetId();
	boolean isVbProcedure();

	final class Factory
	{
		public static DefinedName newInstance() { return (DefinedName)l_2.b(TYPE, null); }
	}
}
