/*
 * Parses a unit formula from a character stream into a javax.measure Unit by recursive descent
 * over tokens from UnitParserTokenManager. parse reads COLON-separated signed values; each is an
 * optional number-and-sign offset, a term of multiplied or divided factors, and an optional
 * trailing sign-and-number. Factors are atoms (numbers, identifiers resolved through a
 * SymbolTable, or parenthesised signed values) with an optional exponent, logarithms of a
 * parenthesised value, or exponentials of an atom. Tokens are fetched lazily and linked through
 * Token.next, and cachedKind holds the kind of the next token until consume advances. Two decision
 * points scan ahead with a separate cursor without consuming and remember each scan as a
 * ChoicePoint; when consume fails, buildError merges the kinds recorded at the current generation
 * with kinds gathered by replaying those scans into a ParseException.
 */
package formula;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import javax.measure.converter.LogConverter;
import javax.measure.unit.Unit;
import javax.measure.unit.format.ParseException;
import javax.measure.unit.format.SimpleCharStream;
import javax.measure.unit.format.Token;
import javax.measure.unit.format.UnitParserConstants;
import javax.measure.unit.format.UnitParserTokenManager;

/**
 * Implements UnitParserConstants so the token kind constants such as PLUS, INTEGER and EOF can be
 * used unqualified.
 */
class FormulaParser implements UnitParserConstants {

	/** Thrown to stop a lookahead scan once enough tokens have matched. */
	private final static class ParseAbort extends Error {}

  /**
   * Result of parseExponent: the power and the root to apply to an atom, each 1 when not given.
   */
  private static class Exponent {
    public final int pow;
    public final int root;
    
    public Exponent(int pow, int root) {
      this.pow = pow;
      this.root = root;
    }
  }
    
	/**
	 * Produces tokens from charStream on demand; every fetch in consume, fetchKind and matchKind
	 * stores the new token in the previous token's next field, so each token is read from the
	 * stream once and later scans reuse the chain.
	 */
	public UnitParserTokenManager tokenManager;
    
	/** Current token. */
	public Token token;

	/** Next token. */
	public Token lookaheadToken;
    
  /**
   * Resolves unit identifiers and prefixes in parseAtom; set only by the two-argument constructor.
   */
  private SymbolTable symbols;

	SimpleCharStream charStream;
        
	/**
	 * Delegates to the Reader constructor for the stream and lookahead state, then stores the
	 * symbol table.
	 */
	public FormulaParser(SymbolTable symbols, Reader stream) {
		this(stream);
    this.symbols = symbols;
	}    

	/**
	 * Leaves symbols null, so a parser built with this constructor alone has no table when
	 * parseAtom meets a UNIT_IDENTIFIER.
	 */
	public FormulaParser(Reader stream) {        
		charStream = new SimpleCharStream(stream, 1, 1);
        tokenManager = new UnitParserTokenManager(charStream); 
        // A blank token heads the chain: the first real token is fetched into its next field, and
        // consume and fetchKind always look at token.next.
        token = new Token();
        // -1 means the kind of the next token has not been read yet.
        cachedKind = -1;
        generation = 0;
        // -1 matches no generation, since generation starts at 0, so buildError adds nothing from
        // a decision point until that point is reached.
        for (int i = 0; i < 19; i++) lastErrorPositions[i] = -1;

        // pushChoice dereferences the head of each stack without a null check, so both heads are
        // allocated here.
        for (int i = 0; i < 2; i++) choiceStacks[i] = new ChoicePoint();
	}

  /**
   * Kind of token.next as last read by fetchKind, or -1 when unknown; consume resets it, and each
   * decision point reads it first so the same token is not examined twice.
   */
  private int cachedKind;

  /** Generation number, incremented each time a token is consumed. */
  private int generation;

  /**
   * Scans from the current token, without consuming, for a number followed by a sign.
   * scanLeadingOffset returns true on a mismatch, so the method returns its negation, and a
   * ParseAbort means lookahead ran out while matching, which counts as a match. For INTEGER PLUS
   * it returns true; for INTEGER ASTERISK it returns false.
   */
  private boolean isLeadingOffsetAhead(int lookahead) {
    boolean success;
    remainingLookahead = lookahead; scanLimit = cursor = token;
    try {
      success = scanLeadingOffset();
    } catch (ParseAbort x) {
      return true;
    } finally {
      // Runs in finally so the scan is recorded as a choice point whether it ended normally or by
      // ParseAbort; buildError may replay it to list expected tokens.
      pushChoice(0, lookahead);
    }
    return !success;
  }

  /**
   * Same as isLeadingOffsetAhead, but for the token sequence of choice 1 that parseFactor uses.
   */
  private boolean isExponentialAhead(int lookahead) {
    boolean success;
    remainingLookahead = lookahead; scanLimit = cursor = token;
    try {
      success = scanExponentialBase();
    } catch (ParseAbort x) {
      return true;
    } finally {
      pushChoice(1, lookahead);
    }
    return !success;
  }
      
  // The scan methods return true when the tokens ahead do not match.
  private boolean scanNumber() {
    // Tries INTEGER first; on a mismatch it rewinds cursor to where the attempt began and tries
    // FLOATING_POINT, so both alternatives start at the same token. scanLimit stays ahead, so the
    // retry reuses the fetched token without spending lookahead.
    Token last = cursor;
    if (scanInteger()) {
      cursor = last;
      if (scanFloatingPoint()) return true;
    }
    return false;
  }

  /**
   * Same rewind-and-retry pattern as scanNumber, with PLUS then MINUS.
   */
  private boolean scanSign() {
    Token last = cursor;
    if (matchKind(PLUS)) {
      cursor = last;
      if (matchKind(MINUS)) return true;
    }
    return false;
  }

  private boolean scanInteger() {
    if (matchKind(INTEGER)) return true;
    return false;
  }

  private boolean scanFloatingPoint() {
    if (matchKind(FLOATING_POINT)) return true;
    return false;
  }
    
  /**
   * Returns false only when a number is followed by a sign; the term after them is not scanned.
   */
  private boolean scanLeadingOffset() {
    if (scanNumber()) return true;
    if (scanSign()) return true;
    return false;
  }

  /**
   * Matches INTEGER or E, then CARET, and only these two tokens decide the exponential branch in
   * parseFactor, so INTEGER CARET INTEGER is read as an exponential of the second number, not as a
   * power of the first.
   */
  private boolean scanExponentialBase() {
    Token last = cursor;
    if (matchKind(INTEGER)) {
      cursor = last;
      if (matchKind(E)) return true;
    }
    if (matchKind(CARET)) return true;
    return false;
  }

  /** Error positions. */
  private final int[] lastErrorPositions = new int[19];

  /**
   * Moves token to the next token, fetching it if the chain ends here. On a kind mismatch token is
   * restored so the failed token stays unconsumed, and buildError's exception is thrown.
   * consume(-1) matches no token kind, so the default branches use it to throw that detailed
   * exception.
   */
  private Token consume(int expectedKind) throws ParseException {
    Token old = token, p = token.next; if (p == null) { p = token.next = tokenManager.getNextToken(); }
    cachedKind = -1; token = p;
    if (token.kind != expectedKind) { token = old; errorTokenKind = expectedKind; throw buildError(); }
    // Each consumed token starts a new generation; lastErrorPositions and choice points are
    // compared against it.
    ++generation;
    // Once more than 100 tokens have been consumed since the last sweep, choice points behind the
    // current generation lose their cursor, so they stop holding on to old parts of the token
    // chain.
    if (++tokenCount > 100) {
      tokenCount = 0;
      for (int i = 0; i < choiceStacks.length; i++) { 
        for (ChoicePoint c = choiceStacks[i]; c != null; c = c.next) {
          if (c.generation < generation) c.cursor = null; 
        }
      }
    }
    return token; 
  }

  /**
   * One bit mask of token kinds per entry of lastErrorPositions, indexed the same way; buildError
   * reads bit j as token kind j.
   */
  static private int[] expectedMasks;
  static { initMasks(); }

  /** Kind expected by the last failed consume(), or -1. */
  private int errorTokenKind = -1;
  /**
   * Sequences of token kinds for the exception being built; buildError clears it first, so it
   * holds one error's data at a time.
   */
  private List<int[]> expectedSequences = new ArrayList<>(); // will be cleared in buildError
  private int[] expectedSequence;
  
  /**
   * Kinds along the path a replayed scan is matching; slot i holds the kind tried at the (i+1)-th
   * token after token, up to 100 slots.
   */
  private int[] sequenceBuffer = new int[100];
  private int sequenceLength;

  /** Builds a ParseException listing the expected token sequences. */
  public ParseException buildError() {
    // One flag per token kind, so a kind reported by several sources is listed once.
    expectedSequences.clear(); boolean[] expected = new boolean[21];
    // The kind the failing consume wanted is listed, then cleared so a later error does not repeat
    // it.
    if (errorTokenKind >= 0) { expected[errorTokenKind] = true; errorTokenKind = -1; }
    for (int i = 0; i < 19; i++) {
      // Only decision points reached at the current generation, since the last consumed token,
      // contribute. Example: if parseTerm took its default at generation 4 and the error occurs at
      // generation 4, every kind in expectedMasks[2] is added.
      if (lastErrorPositions[i] == generation) {
        for (int j = 0; j < 32; j++) { if ((expectedMasks[i] & 1 << j) != 0) expected[j] = true; }
      }
    }
    // Each expected kind becomes its own one-token sequence, in kind order.
    for (int i = 0; i < 21; i++) { 
      if (expected[i]) {
        expectedSequence = new int[1]; expectedSequence[0] = i;
        expectedSequences.add(expectedSequence); 
      }
    }
    sequenceLength = 0;
    // Replayed scans add multi-token sequences; recordExpected(0, 0) then flushes the last
    // buffered path.
    replayChoices();
    recordExpected(0, 0);
    int[][] sequences = new int[expectedSequences.size()][];
    for (int i = 0; i < expectedSequences.size(); i++) sequences[i] = expectedSequences.get(i);
    // token is the last token consumed successfully; the token after it is the one that failed.
    return new ParseException(token, sequences, UnitParserConstants.tokenImage);
  }

  private static void initMasks() {
    expectedMasks = new int[] { 
      0x800, 0x60, 0x380, 0x180, 0x380, 0x84000, 0x8400, 0x4000, 0x60000, 
      0x175000, 0x115000, 0x60, 0x14000, 0x60, 0x60, 0x60, 0x200, 0x5060, 0x8400, 
    };
  }

  /**
   * Peeks at the kind of the token after token, fetching it if needed, and caches it in
   * cachedKind; nothing is consumed and generation does not change.
   */
  private int fetchKind() {
    Token p = lookaheadToken = token.next; if (p == null) { p = token.next = tokenManager.getNextToken(); }
    return cachedKind = p.kind;
  }

  /**
   * Reruns, with scanning set so matchKind records kinds, each stored scan whose generation lies
   * beyond the current one, that is, each scan that looked past the token where parsing stopped. A
   * ParseAbort skips the remaining entries of that stack but not the other stack.
   */
  private void replayChoices() {
    scanning = true;
    for (int i = 0; i < 2; i++) {
      ChoicePoint c;
      try {
        for (c = choiceStacks[i]; c != null; c = c.next) {
          if (c.generation > generation) {
            remainingLookahead = c.lookahead; scanLimit = cursor = c.cursor;
            switch (i) {
              case 0: scanLeadingOffset(); break;
              case 1: scanExponentialBase(); break;
            }
          }
        }
      } catch (ParseAbort x) { 
        ;
      }  
    } 
    scanning = false;
  }
  
  /**
   * One linked stack per lookahead point: 0 for the leading offset scan, 1 for the exponential
   * scan; replayChoices switches on the same index.
   */
  private final ChoicePoint[] choiceStacks = new ChoicePoint[2];
  
  /**
   * Records one lookahead scan: the token it started from, how far it was allowed to look, and the
   * generation it reached.
   */
  static final class ChoicePoint {
    int generation; Token cursor; int lookahead; ChoicePoint next;
  }
  
  /**
   * Reuses the first stack entry whose generation is not ahead of the current one and appends a
   * new entry only when none is free. The stored generation is the current one plus the tokens the
   * scan actually fetched (lookahead minus the remaining lookahead). With lookahead = Integer.MAX_VALUE and two
   * tokens fetched, that is generation + 2.
   */
  private void pushChoice(int choice, int lookahead) {
    ChoicePoint c = choiceStacks[choice]; ChoicePoint cc = c;
    // Entries still ahead of the current generation may be replayed by buildError, so they are
    // skipped rather than overwritten.
    while (cc.generation > generation) {
      ChoicePoint n = cc.next;
      if (n == null) {cc = cc.next = new ChoicePoint(); break;} else cc = n;
    }
    cc.generation = generation + lookahead - remainingLookahead; cc.cursor = token; cc.lookahead = lookahead;
  }
  
  /**
   * True only inside replayChoices; makes matchKind record the kinds it tries.
   */
  private boolean scanning = false;  
  /**
   * Tokens consumed since the last choice-point sweep in consume.
   */
  private int tokenCount = 0;
  /**
   * Tokens a scan may still fetch; matchKind decrements it only when stepping onto a token this
   * scan has not reached before.
   */
  private int remainingLookahead;
  /**
   * Furthest token reached by the current scan; a rewound cursor behind it moves forward without
   * spending lookahead.
   */
  private Token scanLimit;
  /**
   * Position of the current scan; scans move it, consume does not.
   */
  private Token cursor;
  /**
   * Single preallocated instance, thrown by matchKind whenever lookahead runs out on a match.
   */
  private final ParseAbort abort = new ParseAbort();
      
  /**
   * Steps cursor one token and returns true when its kind differs from kind, false when it
   * matches. Stepping past scanLimit fetches a token if needed and spends lookahead. When the last
   * allowed token matches, ParseAbort ends the whole scan at once, which the callers treat as a
   * match.
   */
  private boolean matchKind(int kind) {
    Token last = cursor;
    if (last == scanLimit) { 
      --remainingLookahead;
      Token next; 
      next = last.next; if (next == null) { next = last.next = tokenManager.getNextToken(); }
      cursor = scanLimit = next;
    } else {
      cursor = last.next;
    }
    if (scanning) {
      // Counts how far cursor lies after token, 1 for token.next. A cursor not reachable from
      // token, as for a scan started before tokens consumed since, records nothing.
      Token c = token; int i = 0; 
      while (c != null && c != cursor) { c = c.next; ++i; }
      if (c != null) recordExpected(kind, i);
    }
    if (cursor.kind != kind) return true;
    if (remainingLookahead == 0 && cursor == scanLimit) throw abort;
    return false;
  }
  
    /**
     * Builds the kind paths tried during a replayed scan. An index one past the buffer end extends
     * the current path; any other index first copies the buffered path out, then cuts the buffer
     * to index slots with kind in the last. Example: INTEGER at index 1 then PLUS at index 2
     * buffers INTEGER, PLUS; FLOATING_POINT at index 1 copies that path and leaves FLOATING_POINT
     * alone in the buffer.
     */
    private void recordExpected(int kind, int index) {
        // Paths longer than the 100 slots of sequenceBuffer are not recorded.
        if (index >= 100) return;
        if (index == sequenceLength + 1) { sequenceBuffer[sequenceLength++] = kind; 
        } else {
            if (sequenceLength != 0) {
                expectedSequence = new int[sequenceLength]; 
                for (int i = 0; i < sequenceLength; i++) {
                    expectedSequence[i] = sequenceBuffer[i]; 
                }
                
                scan: 
                for (int[] candidate : expectedSequences)
                {
                    if (candidate.length == expectedSequence.length) {
                        for (int i = 0; i < expectedSequence.length; i++)
                        {
                            if (candidate[i] != expectedSequence[i]) continue scan; 
                        }
                        expectedSequences.add(expectedSequence);
                        break scan;
                    }
                }
                    
                // Index 0, which buildError passes to flush, leaves the buffer length as it is.
                if (index != 0) { sequenceBuffer[(sequenceLength = index) - 1] = kind; }
            }
        }
    }  
    
    /**
     * Parses an optional number and sign, a term, and an optional sign and number. The leading
     * form is chosen only when a number is followed by a sign, so with INTEGER ASTERISK the number
     * is left to parseTerm as a factor.
     */
    public final Unit parseSignedValue() throws ParseException {
      Unit unit;
      Number leadingNumber = null;
      Token leadingSign = null;
      Token trailingSign = null;
      Number trailingNumber = null;
      if (
        isLeadingOffsetAhead(Integer.MAX_VALUE)
      ) {
              leadingNumber = parseNumber();
              leadingSign = parseSign();
      }
      unit = parseTerm();
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case PLUS: 
          case MINUS: 
          {
            trailingSign = parseSign();
            trailingNumber = parseNumber();
            break;
            }
          default:
            // Records that this point was reached without a sign, so an error at the same
            // generation lists the kinds of expectedMasks[1]; the other defaults do the same for
            // their own index.
            lastErrorPositions[1] = generation;
        }
      }
      // leadingSign is always set whenever leadingNumber is set, because both come from the same branch.
      if (leadingNumber != null) {
        // A minus between the leading number and the term negates the term before the offset is
        // added: 273.15 MINUS u gives u times -1 plus 273.15.
        if (leadingSign.image.equals("-")) {
          unit = unit.times(-1L);
        }
        unit = unit.plus(leadingNumber.doubleValue());
      }
      // The trailing sign picks the offset's sign: u PLUS 2 adds 2.0 and u MINUS 2 adds -2.0.
      if (trailingNumber != null) {
        double d = trailingNumber.doubleValue();
        unit = unit
        .plus(
            trailingSign.image.equals("-")
                     ? -d
                     : d);
      }
      return unit;
    }
  
    /**
     * Returns a plain number as Unit.ONE scaled by it, a resolved identifier, or a parenthesised
     * signed value; parentheses reenter parseSignedValue, so offsets and signs are allowed inside.
     */
    public final Unit parseAtom() throws ParseException {
      Unit<?> base = Unit.ONE;
      Unit unit;
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case INTEGER: case FLOATING_POINT:
            Number number = parseNumber();
            if (number instanceof Integer)
              return base.times(number.intValue());
            else
              return base.times(number.doubleValue());
            
          // A reference is first looked up directly as a unit. If that fails, the prefix it starts
          // with is looked up, that prefix's symbol is stripped off the front of the name, and
          // the rest is looked up as a unit. A miss at either step throws ParseException.
          case UNIT_IDENTIFIER:
          Token identifier = consume(UNIT_IDENTIFIER);
          // For an image such as "km" with no unit of its own whose prefix has the symbol "k", the
          // rest "m" is looked up and transformed by that prefix's converter.
          unit = symbols.getUnit(identifier.image);
          if (unit == null) {
            Prefix prefix = symbols.getPrefix(identifier.image);
            if (prefix != null) {
              String prefixSymbol = symbols.getSymbol(prefix);
              unit = symbols.getUnit(identifier.image.substring(prefixSymbol.length()));
              if (unit != null) {
                unit = unit.transform(
                    prefix
                              .getConverter());
              } else {
                // These exceptions carry no token or expected kinds, unlike the ones built in
                // consume.
                throw new ParseException();
              }
            } else {
              throw new ParseException();
            }
          }
          return unit;
  
          case OPEN_PAREN:
          // The signed value inside must be followed by CLOSE_PAREN, or consume throws.
          consume(OPEN_PAREN);
          unit = parseSignedValue();
          consume(CLOSE_PAREN);
          return unit;
  
          default:
            // No alternative fits, so the consume(-1) below throws the exception listing the
            // expected kinds.
            lastErrorPositions[10] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
    /**
     * Combines COLON-separated signed values left to right with compound: a COLON b COLON c gives
     * (a compound b) compound c.
     */
    public final Unit parseSequence() throws ParseException {
      Unit head;
      Unit tail;
      head = parseSignedValue();
      {
        while (true) {
          {
            int kind = cachedKind; if (kind == -1) kind = fetchKind();
            switch (kind) {
              case COLON: 
              {
                consume(COLON);
                tail = parseSignedValue();
                head = head.compound(tail);
                break;
              }
  
              default:
                lastErrorPositions[0] = generation;
                return head;
            }
          }
        }
      }
    }
  
    /**
     * Parses an exponent. It is either a superscript integer, or CARET followed by a signed
     * integer or a parenthesised (pow[/root]) pair. pow and root default to 1, and a value of 1
     * later means nothing is applied.
     */
    public final Exponent parseExponent() throws ParseException {
      int pow = 1;
      int root = 1;
      Token powToken;
      Token powSign = null;
  
      label_1: {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case CARET:
          {
            consume(CARET);
            break label_1;
          }
  
          // Reads the superscript digits as a decimal number, most significant first: superscript
          // two then three gives 2*10+3 = 23. A character outside the ten superscript digits
          // shifts value by one digit and adds nothing. The root is 1 here.
          case SUPERSCRIPT_INTEGER: {
            Token superscript = consume(SUPERSCRIPT_INTEGER);
            int value = 0;
            for (int i = 0; i < superscript.image.length(); i++) {
              value = value * 10;
              switch(superscript.image.charAt(i)) {
                case '⁰': break;
                case '¹': value += 1; break;
                case '²': value += 2; break;
                case '³': value += 3; break;
                case '⁴': value += 4; break;
                case '⁵': value += 5; break;
                case '⁶': value += 6; break;
                case '⁷': value += 7; break;
                case '⁸': value += 8; break;
                case '⁹': value += 9; break;
              }
            }
            return new Exponent(value, 1);
          }
  
          default:
            lastErrorPositions[18] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
      
      // After CARET, a sign or INTEGER leads to the plain integer form below this switch;
      // OPEN_PAREN reads a pow/root pair and returns inside it.
      int next = cachedKind; if (next == -1) next = fetchKind();
      switch (next) {
        case PLUS:
        case MINUS:
        case INTEGER:
          break;
        case OPEN_PAREN:
          consume(OPEN_PAREN); 
          
          int powSignKind = cachedKind; if (powSignKind == -1) powSignKind = fetchKind();
          switch (powSignKind) {
            case PLUS:
            case MINUS:
              powSign = parseSign();
              break;
            default:
              lastErrorPositions[14] = generation;
          }
              
          // The power is required inside the parentheses while the solidus and root are optional,
          // so (2) gives pow 2, root 1 and (-3/2) gives pow -3, root 2.
          powToken = consume(INTEGER);
          Token rootSign = null;
          Token rootToken = null;
          
          int separatorKind = cachedKind; if (separatorKind == -1) separatorKind = fetchKind();
          switch (separatorKind) {
            case SOLIDUS:
              consume(SOLIDUS);
              
              int rootSignKind = cachedKind; if (rootSignKind == -1) rootSignKind = fetchKind();
              switch (rootSignKind) {
                case PLUS:
                case MINUS:
                  rootSign = parseSign();
                  break;
                default:
                  lastErrorPositions[15] = generation;
              }
              rootToken = consume(INTEGER);
              break;
            default:
              lastErrorPositions[16] = generation;
          }
          
          consume(CLOSE_PAREN);
          // Integer.parseInt throws NumberFormatException, not ParseException, for digits beyond
          // the int range.
          pow = Integer.parseInt(powToken.image);
          if (powSign != null && powSign.image.equals("-"))
            pow = -pow;
          if (rootToken != null) {
            root = Integer.parseInt(rootToken.image);
            if (rootSign != null && rootSign.image.equals("-"))
              root = -root;
          }
          return new Exponent(pow, root);
        default:
          lastErrorPositions[17] = generation;
          consume(-1);
          throw new ParseException();
      }
      
      int signKind = cachedKind; if (signKind == -1) signKind = fetchKind();
      switch (signKind) {
        case PLUS:
        case MINUS:
          powSign = parseSign();
          break;
        default:
          lastErrorPositions[13] = generation;
      }
      
      // A sign, if present, applies to the integer: CARET MINUS INTEGER 2 gives Exponent(-2, 1).
      powToken = consume(INTEGER);
      int value = Integer.parseInt(powToken.image);
      if (powSign != null && powSign.image.equals("-"))
        value = -value;
      
      return new Exponent(value, 1);
    }
  
    /**
     * Choice 1 detects an integer or E followed by CARET, then an atom. Without an integer
     * the value is e (Math.E).
     */
    public final Unit parseFactor() throws ParseException {
      Exponent exponent = null;
      Unit atom = null;
      if (
        isExponentialAhead(Integer.MAX_VALUE)  
      ) {
  
        Token baseToken;
              label_2: {
                {
                  int kind = cachedKind; if (kind == -1) kind = fetchKind();
                  switch (kind) {
                    case INTEGER:
                      baseToken = consume(INTEGER);
                      break label_2;
      
                    case E:
                      baseToken = consume(E);
                        break label_2;
                    
                    default:
                      lastErrorPositions[5] = generation;
                      consume(-1);
                      throw new ParseException();
                  }
                }
              }
              consume(CARET);
              atom = parseAtom();
              
              // E leaves base at Math.E and an INTEGER image becomes the base, so 10 CARET u gives
              // u transformed by the inverse of LogConverter(10).
              double base = Math.E;    
              if (baseToken.kind == INTEGER) {
                base = Integer.parseInt(baseToken.image);
              }
              
              return atom.transform(            new LogConverter(base).inverse());
      }
      {
        
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case FLOATING_POINT:
          case INTEGER:
          case UNIT_IDENTIFIER:
          case OPEN_PAREN:
            // These four kinds are exactly the ones parseAtom accepts, so its default branch is
            // not reached from here.
            atom = parseAtom();
            {
              int exponentKind = cachedKind; if (exponentKind == -1) exponentKind = fetchKind();
              switch (exponentKind) {
                case CARET: case SUPERSCRIPT_INTEGER:
                  exponent = parseExponent();
                  break;
      
                default:
                  lastErrorPositions[6] = generation;
              }
            }
            
            if (exponent != null) {
              // exponent.pow and exponent.root are applied only when they differ from 1, so an exponent
              // that leaves them at 1 changes nothing.
              if (exponent.pow != 1) {
                // The power is applied before the root: an exponent (3/2) gives atom.pow(3) and
                // then root(2).
                atom = atom.pow(exponent.pow);
              }
              
              if (exponent.root != 1) {
                atom = atom.root(exponent.root);
              }
            }
            
            return atom;
      
          case LOG:
          case NAT_LOG:
          {
            Token baseToken;
            {
              // LOG takes an optional integer, and without one base stays 10. NAT_LOG sets base to
              // e.
              int logKind = cachedKind; if (logKind == -1) logKind = fetchKind();
              switch (logKind) {
                case LOG:
                  consume(LOG); 
                  
                  int baseKind = cachedKind; if (baseKind == -1) baseKind = fetchKind();
                  switch (baseKind) {
                    case INTEGER:
                      baseToken = consume(INTEGER);
                      break;
                
                    default:
                      lastErrorPositions[7] = generation;
                      baseToken = null;
                  }
                  break;
                  
                case NAT_LOG:
                  baseToken = consume(NAT_LOG);
                  break;
                default:
                  lastErrorPositions[8] = generation;
                  consume(-1);
                  throw new ParseException();
              }
            }
            
            // The logarithm's argument must be parenthesised and may carry offsets, since
            // parseSignedValue reads it.
            consume(OPEN_PAREN);
            Unit unit = parseSignedValue();
            consume(CLOSE_PAREN);
            
             
            double base = 10;
            if (baseToken != null) {
              switch (baseToken.kind) {
                case INTEGER:
                  base = Integer.parseInt(baseToken.image);
                  break;
                  
                case NAT_LOG: // base e
                  base = Math.E;
                  break;
              }
            } else {
              base = 10;
            }
            // LOG INTEGER 2 (u) gives u transformed by LogConverter(2), and LOG (u) by
            // LogConverter(10).
            return unit.transform(
                  new LogConverter(
                      base
                      ));
          }
      
          default:
            lastErrorPositions[9] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
    /**
     * Loops over factors that follow ASTERISK or MIDDLE_DOT, or SOLIDUS, and combines them left to right. Any
     * other kind ends the term.
     */
    public final Unit parseTerm() throws ParseException {
      // Each operator applies to the result so far: u SOLIDUS v ASTERISK w gives (u / v) * w.
      Unit head;
      Unit tail;
      Unit factor;
      head = parseFactor();
      {
        while (true) {
          {
            int kind = cachedKind; if (kind == -1) kind = fetchKind();
            switch (kind) {
              case ASTERISK: case MIDDLE_DOT: 
              {
                {
                  int operatorKind = cachedKind; if (operatorKind == -1) operatorKind = fetchKind(); 
                  switch (operatorKind) {
                    case ASTERISK:
                    {
                      consume(ASTERISK);
                      break;
                    }
      
                    case MIDDLE_DOT:
                    {
                      consume(MIDDLE_DOT);
                      break;
                    }
      
                    default:
                      lastErrorPositions[3] = generation;
                      consume(-1);
                      throw new ParseException();
                  }
                }
              }
              factor = parseFactor();
              head = head.times(factor);
      
              break;
              
              case SOLIDUS:
                consume(SOLIDUS);
                tail = parseFactor();
                head = head.divide(tail);
                break;
                
              default:
                lastErrorPositions[2] = generation;
                return head;
            }
          }
        }
      }
    }
  
    /**
     * An INTEGER becomes a Long and a FLOATING_POINT a Double; Long.valueOf and Double.valueOf
     * throw NumberFormatException for images they can't read, such as digits beyond the long
     * range.
     */
    public final Number parseNumber() throws ParseException {
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case INTEGER:
          {
            Token token = consume(INTEGER);
            return Long.valueOf(token.image);
          }
  
          case FLOATING_POINT:
          {
            Token token = consume(FLOATING_POINT);
            return Double.valueOf(token.image);
          }
  
          default:
            lastErrorPositions[12] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
    /**
     * Returns the sign token itself; callers compare its image with "-" to decide on negation.
     */
    public final Token parseSign() throws ParseException {
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case PLUS:
            return consume(PLUS); 
          case MINUS:
          {
            return consume(MINUS);
          }
          default:
            lastErrorPositions[11] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
    /**
     * Requires EOF after the sequence, so trailing tokens fail with the expected-kinds exception
     * instead of being ignored.
     */
    public final Unit parse() throws ParseException {
      Unit result;
      result = parseSequence();
      consume(EOF);
      return result;
    }
}
