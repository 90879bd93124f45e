/*
 * Compiles path patterns with CompiledPattern and steps them through a PatternMatcher as a
 * document is walked. start enters the root, push enters an element, pop leaves it, and matches
 * tests an attribute name at the current element. The low bit of each start or push result reports
 * a hit. The tests cover child and descendant steps, prefixes from a prolog and from a map,
 * alternatives, trailing "//.", and patterns that fail to compile.
 */
package pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import javax.xml.namespace.QName;

import org.junit.Test;

public class CompiledPatternTest {

	/**
	 * Only the low bit of a result is tested, and any other bits are masked away.
	 */
	private static final int HIT = 1;

	private static QName name(String localPart) {
		return new QName("", localPart);
	}

	@Test
	public void childPathReportsMatchOnlyAtItsLastStep() throws Exception {
		PatternMatcher matcher = new PatternMatcher();
		// With a null second argument, the pattern starts from $this.
		matcher.reset(CompiledPattern.compile("$this/a/b", null, null));
		assertEquals(0, matcher.start() & HIT);

		assertEquals(0, matcher.push(name("a")) & HIT);
		// b directly under a hits at the last step. c in its place does not, and b directly under
		// the root does not either after both pops.
		assertEquals(HIT, matcher.push(name("b")) & HIT);
		matcher.pop();
		assertEquals(0, matcher.push(name("c")) & HIT);
		matcher.pop();
		matcher.pop();
		assertEquals(0, matcher.push(name("b")) & HIT);
	}

	@Test
	public void deepPathResumesAfterPartialMatch() throws Exception {
		PatternMatcher matcher = new PatternMatcher();
		// The pattern matches a/a/b at any depth.
		matcher.reset(CompiledPattern.compile(".//a/a/b", null, null));
		matcher.start();

		assertEquals(0, matcher.push(name("x")) & HIT);
		assertEquals(0, matcher.push(name("a")) & HIT);
		assertEquals(0, matcher.push(name("a")) & HIT);
		assertEquals(0, matcher.push(name("a")) & HIT);
		// The walk is x/a/a/a/b. The hit comes from the last three steps, so the partial match
		// that began at the first a must not block the later one.
		assertEquals(HIT, matcher.push(name("b")) & HIT);
		matcher.pop();
		assertEquals(0, matcher.push(name("c")) & HIT);
	}

	@Test
	public void prologPrefixesAndAlternativesSelectElementsAndAttributes() throws Exception {
		// The prolog binds p and the map binds q. "doc" names the root variable used as $doc. "|"
		// separates two alternatives: p:a under the root, and any urn:p attribute of q:b.
		CompiledPattern pattern = CompiledPattern.compile(
				"declare namespace p='urn:p'; $doc/p:a | $doc/child::q:b/@p:*", "doc",
				Collections.singletonMap("q", "urn:q"));
		PatternMatcher matcher = new PatternMatcher();
		matcher.reset(pattern);
		matcher.start();

		// An a with no namespace is not p:a.
		assertEquals(0, matcher.push(name("a")) & HIT);
		matcher.pop();
		assertEquals(HIT, matcher.push(new QName("urn:p", "a")) & HIT);
		matcher.pop();
		// q:b itself is no hit because its alternative selects attributes. matches then accepts
		// any local name in urn:p and refuses the same local name with no namespace.
		assertEquals(0, matcher.push(new QName("urn:q", "b")) & HIT);
		assertTrue(matcher.matches(new QName("urn:p", "id")));
		assertFalse(matcher.matches(name("id")));
	}

	@Test
	public void trailingDeepDotAlsoMatchesAttributes() throws Exception {
		// sawDeepDot reports the trailing "//.".
		CompiledPattern pattern = CompiledPattern.compile("$this/a//.", null, null);
		assertTrue(pattern.sawDeepDot());
		PatternMatcher matcher = new PatternMatcher();
		matcher.reset(pattern);
		matcher.start();

		assertEquals(0, matcher.push(name("a")) & HIT);
		// Below a, attributes match, and so does the child element x, while a itself gives no hit.
		assertTrue(matcher.matches(name("id")));
		assertEquals(HIT, matcher.push(name("x")) & HIT);
	}

	@Test
	public void malformedPatternsAreRefused() {
		// Each pattern must fail: a leading slash with no variable, an undeclared prefix q, a
		// stray bracket, and an unterminated namespace string.
		for (String text : new String[] { "/a", "$this/q:a", "$this/a]", "declare namespace p='urn:p" }) {
			try {
				CompiledPattern.compile(text, null, null);
				fail(text);
			} catch (CompiledPattern.PatternException expected) {
				// Each failure carries an error with a non-empty message.
				assertTrue(expected.getError().getMessage().length() > 0);
			}
		}
	}

}
