package spreadsheet.ooxml;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;

/**
 * Most font properties are repeated elements: each has an At(i) getter paired with a sizeOf count,
 * and a few also have a plain getter.
 */
public interface Font extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(Font.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("ctfont14d8type");

		ColumnHolder getColorAt(int i);
		int sizeOfColorArray();
		ToolbarBinding getBoldAt(int i);
		int sizeOfBoldArray();
		int sizeOfItalicArray();
		Label getNameAt(int i);
	ToolbarBinding getBold();
	FontCharset getCharsetAt(int i);
		int sizeOfNameArray();
	int sizeOfCharsetArray();
	int sizeOfUnderlineArray();
		BooleanValue getUnderlineAt(int i);
		int sizeOfVertAlignArray();
			BooleanValue getStrikeAt(int i);
		int sizeOfStrikeArray();
			BooleanValue getItalicAt(int i);
			Label getName();
			FontScheme getSchemeAt(int i);
			FamilyValue getFamilyValAt(int i);
			BooleanValue getOutlineAt(int i);
		int sizeOfSchemeArray();
	BooleanValue getShadowAt(int i);
		int sizeOfOutlineArray();
	BooleanValue getCondenseAt(int i);
		FontScheme getScheme();
	int sizeOfShadowArray();
	FontFamily getFamilyAt(int i);
		int sizeOfCondenseArray();
	int sizeOfFamilyArray();
	int sizeOfExtendArray();
	BooleanValue getVertAlignAt(int i);
		ToolbarBinding getExtendAt(int idx);
			FontCharset getCharset();
		ColumnHolder getColor();

	/**
	 * Only a count is declared for this group; it has no getter here.
	 */
	int sizeOfGroupArray();

	final class Factory
	{
		public static Font newInstance() { return (Font)l_2.b(TYPE, null); }
	}
}
