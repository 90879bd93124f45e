package pattern;

import javax.xml.namespace.QName;

class PatternNode {

	final QName entry;

	final boolean deep;

	final boolean attribute;

	PatternNode next;

	PatternNode fallback;

	boolean hasSkipTo;

	PatternNode skipTo;

	int flags;

	PatternNode(boolean deep, boolean attribute, QName entry) {
		this.entry = entry;
		this.deep = deep;
		this.attribute = attribute;
		// Element steps get 2, a non-deep attribute step 4, and a deep attribute step 2|4 = 6.
		int flags = !deep && attribute ? 0 : 2;
		if (attribute)
			flags |= 4;

		this.flags = flags;
	}

	/**
	 * Only the local part decides whether the name is a wildcard; the namespace is not checked.
	 */
	boolean isWildcard() {
		return this.entry.getLocalPart().length() == 0;
	}

	boolean matches(QName name) {
		String localPart = this.entry.getLocalPart();
		String otherLocalPart = name.getLocalPart();
		int length = localPart.length();
		if (length == 0) {
			// an empty local part matches any name in the entry's namespace, or any name at all
			String namespace = this.entry.getNamespaceURI();
			if ((namespace.length() == 0) || (namespace.equals(name.getNamespaceURI())))
				return true;
			return false;
		}
		// Length checks reject mismatches cheaply before the full string comparisons.
		if (length != otherLocalPart.length())
			return false;

		String namespace = this.entry.getNamespaceURI();
		String otherNamespace = name.getNamespaceURI();
		if (namespace.length() != otherNamespace.length())
			return false;

		return (localPart.equals(otherLocalPart)) && (namespace.equals(otherNamespace));
	}

}
