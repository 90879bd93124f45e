package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * External link exposing two Target references, each readable only through its id.
 */
public interface ExternalLink extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(ExternalLink.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("ctexternallink966etype");

	Target getHyperlinkTarget();
	Target getTargetRef();

	final class Factory
	{
		public static ExternalLink newInstance() { return (ExternalLink)l_2.b(TYPE, null); }
	}
}
