/*
 * Creates a Matcher for a given Cursor node and XmlOptions.
 */
package pattern;

import store.Cursor;
import org.apache.xmlbeans.XmlOptions;

public interface MatcherFactory {

	Matcher create(Cursor node, XmlOptions options);

}
