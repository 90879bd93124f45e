/*
 * Result of pattern compilation: compile hands the text to a fresh PatternParser, and
 * PatternMatcher.reset later reads the node array to create one tracker per node.
 */
package pattern;

import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;

public class CompiledPattern {

	final NodeArray nodeArray;

	private final boolean sawDeepDot;

	CompiledPattern(NodeArray nodeArray, boolean sawDeepDot) {
		this.nodeArray = nodeArray;
		this.sawDeepDot = sawDeepDot;
	}

	public boolean sawDeepDot() {
		return this.sawDeepDot;
	}

	public static CompiledPattern compile(String pattern, String context, Map<String, String> namespaces) throws CompiledPattern.PatternException {
		PatternParser parser = new PatternParser(namespaces, context);
		return parser.parse(pattern);
	}

	/**
	 * The message comes from the XmlError's toString, and the error itself is passed on to
	 * XmlException.
	 */
	public static class PatternException extends XmlException {

		PatternException(XmlError error) {
			super(error.toString(), null, error);
		}

	}

	static final class NodeArray {
		final PatternNode[] nodes;

		NodeArray(PatternNode[] nodes) {
			this.nodes = nodes;
		}

	}

}
