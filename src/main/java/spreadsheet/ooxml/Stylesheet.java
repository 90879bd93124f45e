package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * Stylesheet document; its root is returned as Marker, which declares no methods.
 */
public interface Stylesheet extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(Stylesheet.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("stylesheet5d8bdoctype");

	Marker getStylesheet();

	final class Factory
	{
		public static Stylesheet newInstance() { return (Stylesheet)l_2.b(TYPE, null); }
	}
}
