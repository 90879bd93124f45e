/*
 * XML element that exposes a string identifier through getId.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Identified extends XmlObject
{
	String getId();
}
