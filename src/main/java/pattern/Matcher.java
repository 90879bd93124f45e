/*
 * Interface that tests a Cursor node and declares a release method.
 */
package pattern;

import store.Cursor;

public interface Matcher {

	boolean matches(Cursor node);

	void release();

}
