package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * Fill style; its pattern is reached through getPatternFill.
 */
public interface Fill extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(Fill.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("ctfill550ctype");

	PatternFill getPatternFill();

	final class Factory
	{
		public static Fill newInstance() { return (Fill)l_2.b(TYPE, null); }
	}
}
