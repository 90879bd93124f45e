/*
 * Tracks which nodes of a compiled pattern are reached while a caller walks a tree of qualified
 * names. It keeps one StateTracker per pattern node and a shared history of pushed names. Calls go
 * reset, then start, then balanced push and pop pairs. Push records the name before stepping the
 * trackers, so advance can check fallback chains against it, and each step saves the old node for
 * pop to restore.
 */
package pattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class PatternMatcher {

	private final ArrayList<QName> history = new ArrayList<>();

	private CompiledPattern pattern;

	private PatternMatcher.StateTracker[] states;

	private PatternMatcher.StateTracker createState(int index) {
		return new StateTracker();
	}

	/**
	 * True if any tracker sits on an attribute node that matches the name.
	 */
	public final boolean matches(QName name) {
		boolean matched = false;
		for (PatternMatcher.StateTracker tracker : this.states)
			matched |= tracker.accepts(name);
		return matched;
	}

	public final int push(QName name) {
		this.history.add(name);
		int flags = 0;
		for (PatternMatcher.StateTracker tracker : this.states)
			flags |= tracker.step(name);
		return flags;
	}

	public final void pop() {
		this.history.remove(this.history.size() - 1);
		for (PatternMatcher.StateTracker tracker : this.states)
			tracker.restore();
	}

	/**
	 * Trackers are reused when the same pattern object comes back, and every tracker is set to its
	 * own start node either way.
	 */
	public final void reset(CompiledPattern compiledPattern) {
		if (this.pattern != compiledPattern) {
			this.pattern = compiledPattern;
			this.states = new PatternMatcher.StateTracker[compiledPattern.nodeArray.nodes.length];
			Arrays.setAll(this.states, this::createState);
		}
		this.history.clear();
		for (int i = 0; i < this.states.length; ++i)
			this.states[i].setNode(compiledPattern.nodeArray.nodes[i]);
	}

	public final int start() {
		int flags = 0;
		for (PatternMatcher.StateTracker tracker : this.states)
			flags |= tracker.start();
		return flags;
	}

	private final class StateTracker {
		private PatternNode node;
		private final List<PatternNode> stack = new ArrayList<PatternNode>();

		StateTracker() {
		}

		// Follows fallback links until a node is found whose preceding entries match the recent history.
		private void advance() {
			PatternNode current = this.node;
			if (current.hasSkipTo) {
				// The node's fallback target is precomputed in skipTo.
				this.node = current.skipTo;
				return;
			}
			outer: while (true) {
				this.node = current.fallback;
				PatternNode candidate = this.node;
				if (candidate.deep)
					return;

				int i = 0;
				while (!candidate.deep) {
					// historyAt(0) is the name just pushed, so each non-deep link in the chain is
					// compared with one name further back.
					if (!candidate.matches(historyAt(i))) {
						current = this.node;
						continue outer;
					}
					candidate = candidate.fallback;
					i++;
				}
				return;
			}
		}

		private QName historyAt(int index) {
			return PatternMatcher.this.history.get(PatternMatcher.this.history.size() - 1 - index);
		}

		boolean accepts(QName name) {
			return (this.node != null) && (this.node.attribute) &&
					(this.node.matches(name));
		}

		int step(QName name) {
			// The node is saved even when it is null, so every push still leaves exactly one entry
			// for restore to remove.
			this.stack.add(this.node);
			if (this.node == null)
				return 0;

			// Attribute nodes never consume an element name, so they fall back as a mismatch
			// would. A deep node that misses keeps its place and still reports its flags.
			if ((this.node.attribute) || (!this.node.matches(name))) {
				while (true) {
					advance();
					if (this.node == null)
						return 0;
					if (this.node.matches(name))
						this.node = this.node.next;
					else if (!this.node.deep)
						continue;
					return this.node.flags;
				}
			}
			this.node = this.node.next;
			if (this.node.entry != null)
				return this.node.flags;

			// Passing a node with a null entry sets bit 1, and the tracker then falls back to
			// continue; for example, a fallback node with flags 2 gives 1|2 = 3.
			advance();
			int flags = 1;
			if (this.node != null)
				flags |= this.node.flags;
			return flags;
		}

		void restore() {
			this.node = this.stack.remove(this.stack.size() - 1);
		}

		void setNode(PatternNode patternNode) {
			this.node = patternNode;
			this.stack.clear();
		}

		/**
		 * A start node without an entry returns bit 1 at once and leaves the tracker null, so each
		 * later step returns 0.
		 */
		int start() {
			if (this.node.entry != null)
				return this.node.flags;

			this.node = null;
			return 1;
		}
	}
}
