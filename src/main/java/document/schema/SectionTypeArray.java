package document.schema;

import org.apache.xmlbeans.XmlObject;

/**
 * Schema-bound element exposing its references as a plain array.
 */
public interface SectionTypeArray extends XmlObject {
	AdBannerBinding[] getReferenceArray();
}
