/*
 * XML element with a CTColumn child that can be read or replaced.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface ColumnHolder extends XmlObject
{
	void setColumn(CTColumn column);
	CTColumn getColumn();
}
