package pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.impl.common.XMLChar;

/**
 * Compiles the streaming path subset: an optional namespace prolog, then paths joined by "|".
 * A path starts at the context node ("$" + context, or "."), followed by "/" or "//", and goes on
 * with child::, attribute:: or @ steps naming a QName, "*" or "p:*". Absolute paths are refused.
 */
class PatternParser {

	private final String context;

	/**
	 * Prefixes declared in the pattern's prolog; they are looked up before the given ones.
	 */
	private final Map<String, String> declared = new HashMap<>();

	private final Map<String, String> namespaces;

	private String text;
	private int offset;
	private int line;
	private int column;

	private boolean sawDeepDot;
	private boolean lastDeepDot;

	/**
	 * A null context stands for "this", so that "$this" names the context node.
	 */
	PatternParser(Map<String, String> namespaces, String context) {
		// A given map is used as is and only read.
		this.namespaces = (namespaces == null) ? new HashMap<>() : namespaces;
		this.context = (context == null) ? "this" : context;
	}

	CompiledPattern parse(String pattern) throws CompiledPattern.PatternException {
		this.text = pattern;
		this.offset = 0;
		this.line = 1;
		this.column = 1;

		parseProlog();
		// Declared prefixes are looked up first, so this "" entry shadows any default in the given
		// map; unprefixed names then have no namespace.
		if (!this.declared.containsKey(""))
			this.declared.put("", "");

		List<PatternNode> paths = new ArrayList<>();
		parsePath(paths);
		while (accept("|"))
			parsePath(paths);

		skipWhitespace();
		// charAt gives -1 at the end; any other text left over is refused.
		if (charAt(0) != -1)
			throw error("Unexpected char '" + (char) charAt(0) + "'");

		return new CompiledPattern(new CompiledPattern.NodeArray(paths.toArray(new PatternNode[0])), this.sawDeepDot);
	}

	private void parseProlog() throws CompiledPattern.PatternException {
		while (true) {
			if (accept("declare", "namespace")) {
				// accept leaves the whitespace after "namespace", and at least one whitespace
				// character must separate it from the prefix.
				if (!skipWhitespace())
					throw error("Expected prefix after 'declare namespace'");
				String prefix = parseNCName();
				if (!accept("="))
					throw error("Expected '='");
				String uri = parseQuotedUri();
				// A prefix may be declared once and may not shadow one given to the constructor.
				if (this.declared.containsKey(prefix) || this.namespaces.containsKey(prefix))
					throw error("Redefinition of namespace prefix: " + prefix);
				this.declared.put(prefix, uri);
				// The closing ";" may be left out after a prefix declaration.
				accept(";");
			} else if (accept("declare", "default", "element", "namespace")) {
				String uri = parseQuotedUri();
				// The default element namespace may be declared once per pattern.
				if (this.declared.containsKey(""))
					throw error("Redefinition of default element namespace");
				this.declared.put("", uri);
				if (!accept(";"))
					throw error("Default Namespace declaration must end with ;");
			} else {
				return;
			}
		}
	}

	/**
	 * Adds one chain, ending in a sentinel node with a null entry. A path ending in "//." matches
	 * every element below, so a second chain is added for every attribute there.
	 */
	private void parsePath(List<PatternNode> paths) throws CompiledPattern.PatternException {
		this.lastDeepDot = false;
		PatternNode first = parseSteps();
		linkFallbacks(first);
		paths.add(first);

		if (this.lastDeepDot) {
			this.sawDeepDot = true;
			PatternNode copy = null;
			for (PatternNode node = first; node != null; node = node.next) {
				// In the copy, the node before the sentinel, the any-name step added for "//.",
				// becomes an attribute step, so the second chain matches the attributes of every
				// element below.
				boolean attribute = (node.next != null && node.next.next == null) || node.attribute;
				copy = append(copy, node.deep, attribute, node.entry);
			}
			linkFallbacks(copy);
			paths.add(copy);
		}
	}

	private PatternNode parseSteps() throws CompiledPattern.PatternException {
		// A leading "/" makes the path absolute.
		if (accept("/"))
			throw error("Absolute paths unsupported");

		boolean deep;
		// The "//" forms must be tried first: accept matches by prefix, so ".", "/" would also
		// take the start of ".//".
		if (accept("$", this.context, "//") || accept(".", "//"))
			deep = true;
		else if (accept("$", this.context, "/") || accept(".", "/"))
			deep = false;
		else if (accept("$", this.context) || accept("."))
			return append(null, false, false, null);
		else
			deep = false;

		PatternNode first = null;
		// A "." step is dropped; after "//" it makes the following steps deep.
		boolean deepDot = false;
		while (true) {
			if (accept("attribute", "::") || accept("@")) {
				first = append(first, deep, true, parseQName());
				// An attribute step ends the path; text after it other than "|" fails in parse.
				break;
			}

			if (accept(".")) {
				deepDot = deepDot || deep;
			} else {
				// The "child::" axis is optional.
				accept("child", "::");
				first = append(first, deep, false, parseQName());
				// Only the first name after "//" is deep.
				deep = false;
			}

			if (accept("//")) {
				deep = true;
				// A later "//" clears deepDot, so only a "." in the last deep position counts.
				deepDot = false;
			} else if (accept("/")) {
				// After "//./" the next step stays deep.
				if (deepDot)
					deep = true;
			} else {
				break;
			}
		}

		this.lastDeepDot = deepDot;
		// A trailing "//." becomes a deep any-name step, which matches every element below.
		if (deepDot)
			first = append(first, true, false, anyName());

		return append(first, false, false, null);
	}

	private static PatternNode append(PatternNode first, boolean deep, boolean attribute, QName entry) {
		PatternNode node = new PatternNode(deep, attribute, entry);
		if (first == null)
			return node;

		PatternNode last = first;
		while (last.next != null)
			last = last.next;
		last.next = node;
		// Each node's fallback is the node before it.
		node.fallback = last;
		return first;
	}

	/**
	 * Sets skipTo for each segment that starts at a "//" node. The leading run of plain names gets
	 * Knuth-Morris-Pratt failure links, so a mismatch resumes at the longest prefix still matched;
	 * a segment not rooted at "//" gets no target, which ends its tracker on a mismatch.
	 */
	private static void linkFallbacks(PatternNode first) {
		PatternNode end;
		for (PatternNode start = first; start != null; start = end) {
			// A segment runs from a deep node, or the first node, up to the next deep node.
			end = start.next;
			while (end != null && !end.deep)
				end = end.next;

			// Only the first segment can be non-deep; its nodes get hasSkipTo with a null skipTo.
			if (!start.deep) {
				for (PatternNode node = start; node != end; node = node.next)
					node.hasSkipTo = true;
				continue;
			}

			int length = 0;
			PatternNode stop = start;
			// Failure links cover only the plain names; the run stops at a wildcard, an attribute
			// step or the sentinel.
			while (stop != end && stop.entry != null && !stop.isWildcard() && !stop.attribute) {
				length++;
				stop = stop.next;
			}

			QName[] names = new QName[length + 1];
			int[] failure = new int[length + 1];
			PatternNode node = start;
			for (int i = 0; i < length; i++) {
				names[i] = node.entry;
				node = node.next;
			}
			// Plain names have a non-empty local part, so this extra entry equals none of them and
			// the comparison at index length stays in range.
			names[length] = anyName();

			int i = 0;
			// Example: names a, a, b give failure -1, -1, 1; a mismatch at b resumes at the second
			// a, with one a already matched.
			int j = failure[0] = -1;
			while (i < length) {
				while (j > -1 && !names[i].equals(names[j]))
					j = failure[j];
				i++;
				j++;
				failure[i] = names[i].equals(names[j]) ? failure[j] : j;
			}

			i = 0;
			for (node = start; node != stop; node = node.next) {
				node.hasSkipTo = true;
				node.skipTo = start;
				for (j = failure[i]; j > 0; j--)
					node.skipTo = node.skipTo.next;
				i++;
			}

			// After a full match, the attribute step and the sentinel resume where the last name's
			// failure link points.
			PatternNode resume = start;
			// With one name or none, resume stays at start.
			if (length > 1)
				for (j = failure[length - 1]; j > 0; j--)
					resume = resume.next;

			if (stop != end && stop.attribute) {
				stop.hasSkipTo = true;
				stop.skipTo = resume;
				stop = stop.next;
			}
			if (stop != end && stop.entry == null) {
				stop.hasSkipTo = true;
				stop.skipTo = resume;
			}

			// The segment's first node points to itself, so a mismatch there keeps looking for its
			// first name.
			start.hasSkipTo = true;
			start.skipTo = start;
		}
	}

	private static QName anyName() {
		// An empty namespace and local part match any name; "p:*" keeps the namespace and empties
		// only the local part.
		return new QName("", "");
	}

	private QName parseQName() throws CompiledPattern.PatternException {
		if (accept("*"))
			return anyName();

		String name = parseNCName();
		// An unprefixed name takes the default element namespace, "" unless the prolog declared
		// one.
		if (!accept(":"))
			return new QName(lookupPrefix(""), name);

		return new QName(lookupPrefix(name), accept("*") ? "" : parseNCName());
	}

	private String lookupPrefix(String prefix) throws CompiledPattern.PatternException {
		if (this.declared.containsKey(prefix))
			return this.declared.get(prefix);
		if (this.namespaces.containsKey(prefix))
			return this.namespaces.get(prefix);

		// These fixed prefixes apply only when neither the prolog nor the given map defines them.
		switch (prefix) {
		case "xml":
			return "http://www.w3.org/XML/1998/namespace";
		case "xs":
			return "http://www.w3.org/2001/XMLSchema";
		case "xsi":
			return "http://www.w3.org/2001/XMLSchema-instance";
		case "fn":
			return "http://www.w3.org/2002/11/xquery-functions";
		case "xdt":
			return "http://www.w3.org/2003/11/xpath-datatypes";
		case "local":
			return "http://www.w3.org/2003/11/xquery-local-functions";
		default:
			throw error("Undefined prefix: " + prefix);
		}
	}

	private String parseNCName() throws CompiledPattern.PatternException {
		skipWhitespace();
		// charAt gives -1 at the end, so that case is checked before asking XMLChar.
		if (charAt(0) == -1 || !XMLChar.isNCNameStart(charAt(0)))
			throw error("Expected non-colonized name");

		StringBuilder name = new StringBuilder();
		while (charAt(0) != -1 && XMLChar.isNCName(charAt(0))) {
			name.append((char) charAt(0));
			advance();
		}
		return name.toString();
	}

	/**
	 * A doubled quote inside the literal stands for one quote.
	 */
	private String parseQuotedUri() throws CompiledPattern.PatternException {
		char quote;
		if (accept("\""))
			quote = '"';
		else if (accept("'"))
			quote = '\'';
		else
			throw error("Expected quote (\" or ')");

		StringBuilder uri = new StringBuilder();
		while (true) {
			if (charAt(0) == -1)
				throw error("Path terminated in URI literal");
			if (charAt(0) == quote) {
				advance();
				// Example: 'a''b' gives a'b; the first quote is passed here and the second
				// appended below.
				if (charAt(0) != quote)
					return uri.toString();
			}
			uri.append((char) charAt(0));
			advance();
		}
	}

	/**
	 * Consumes the tokens, each after optional whitespace, only if all of them follow; whitespace
	 * after the last token is left.
	 */
	private boolean accept(String... tokens) {
		int position = 0;
		for (String token : tokens) {
			while (isWhitespace(position))
				position++;
			// startsWith with an offset past the end returns false, so nothing is read beyond the
			// text.
			if (!this.text.startsWith(token, this.offset + position))
				return false;
			position += token.length();
		}
		// Characters are consumed through advance so line and column stay right.
		for (int i = 0; i < position; i++)
			advance();
		return true;
	}

	private boolean skipWhitespace() {
		boolean skipped = false;
		while (isWhitespace(0)) {
			advance();
			skipped = true;
		}
		return skipped;
	}

	private boolean isWhitespace(int position) {
		int character = charAt(position);
		return character == ' ' || character == '\t' || character == '\n' || character == '\r';
	}

	private int charAt(int position) {
		return (this.offset + position >= this.text.length()) ? -1 : this.text.charAt(this.offset + position);
	}

	private void advance() {
		if (this.offset >= this.text.length())
			return;
		char character = this.text.charAt(this.offset++);
		// A newline moves to column 1 of the next line.
		this.column++;
		if (character == '\n') {
			this.line++;
			this.column = 1;
		}
	}

	private CompiledPattern.PatternException error(String message) {
		// The error is placed where parsing stopped.
		XmlError error = XmlError.forLocation(message, XmlError.SEVERITY_ERROR, null, this.line, this.column, this.offset);
		return new CompiledPattern.PatternException(error);
	}

}
