/*
 * XML element that exposes a string identifier through getId.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Target extends XmlObject
{
	String getId();
}
