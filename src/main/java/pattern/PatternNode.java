package pattern;

import javax.xml.namespace.QName;

class PatternNode {

	final QName entry;

	final boolean terminal;

	final boolean wildcard;

	PatternNode next;

	PatternNode fallback;

	boolean visited;

	PatternNode skipTo;

	int flags;

	PatternNode(boolean terminal, boolean wildcard, QName entry) {
		this.entry = entry;
		this.terminal = terminal;
		this.wildcard = wildcard;
		// Non-wildcard nodes get 2, a non-terminal wildcard 4, and a terminal wildcard 2|4 = 6.
		int i = !terminal && wildcard ? 0 : 2;
		if (wildcard)
			i |= 4;

		this.flags = i;
	}

	/**
	 * Only the local part decides emptiness; the namespace is not checked.
	 */
	boolean isEmpty() {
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
