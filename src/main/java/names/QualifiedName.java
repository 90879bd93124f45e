package names;

import javax.xml.namespace.QName;

/**
 * A namespace URI and local part, as QName holds them; pattern code reads the URI through
 * getNamespaceUri.
 */
public class QualifiedName extends QName {

	public QualifiedName(String namespaceUri, String localPart) {
		super(namespaceUri, localPart);
	}

	public String getNamespaceUri() {
		return getNamespaceURI();
	}

}
