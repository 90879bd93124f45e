/*
 * XML element that returns its defined-name entries as a DefinedName array.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface DefinedNameList extends XmlObject
{
	DefinedName[] getDefinedNameArray();
}
