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

class FormulaParser implements UnitParserConstants {

	/** Thrown to stop a lookahead scan once enough tokens have matched. */
	private final static class ParseAbort extends Error {}

  private static class Bounds {
    public final int min;
    public final int max;
    
    public Bounds(int min, int max) {
      this.min = min;
      this.max = max;
    }
  }
    
	public UnitParserTokenManager tokenManager;
    
	/** Current token. */
	public Token token;

	/** Next token. */
	public Token lookaheadToken;
    
  private SymbolTable symbols;

	SimpleCharStream charStream;
        
	public FormulaParser(SymbolTable symbols, Reader stream) {
		this(stream);
    this.symbols = symbols;
	}    

	public FormulaParser(Reader stream) {        
		charStream = new SimpleCharStream(stream, 1, 1);
        tokenManager = new UnitParserTokenManager(charStream); 
        token = new Token();
        // -1 means no kind is cached, so the next check calls fetchKind.
        cachedKind = -1;
        generation = 0;
        for (int i = 0; i < 19; i++) lastErrorPositions[i] = -1;

        for (int i = 0; i < 2; i++) choiceStacks[i] = new ChoicePoint();
	}

  private int cachedKind;

  /** Generation number, incremented each time a token is consumed. */
  private int generation;

  /**
   * Scans ahead with the alternatives of choice 0. It returns true when they match, either fully
   * or far enough to throw ParseAbort. The scan methods return true on a mismatch, hence the
   * negation at the end.
   */
  private boolean tryFirst(int lookahead) {
    boolean success;
    remainingLookahead = lookahead; scanLimit = cursor = token;
    try {
      success = scanAlternatives();
    } catch (ParseAbort x) {
      return true;
    } finally {
      // Runs even when ParseAbort is thrown, so every lookahead is recorded and buildError can
      // replay it later.
      pushChoice(0, lookahead);
    }
    return !success;
  }

  /**
   * Same as tryFirst, but for the token sequence of choice 1 that parseFactor uses.
   */
  private boolean trySecond(int lookahead) {
    boolean success;
    remainingLookahead = lookahead; scanLimit = cursor = token;
    try {
      success = scanSequence();
    } catch (ParseAbort x) {
      return true;
    } finally {
      pushChoice(1, lookahead);
    }
    return !success;
  }
      
  // The scan methods return true when the tokens ahead do not match.
  private boolean scanFirstBranch() {
    Token last = cursor;
    if (scanToken14()) {
      cursor = last;
      if (scanToken16()) return true;
    }
    return false;
  }

  private boolean scanSecondBranch() {
    Token last = cursor;
    if (matchKind(PLUS)) {
      cursor = last;
      if (matchKind(MINUS)) return true;
    }
    return false;
  }

  private boolean scanToken14() {
    if (matchKind(INTEGER)) return true;
    return false;
  }

  private boolean scanToken16() {
    if (matchKind(FLOATING_POINT)) return true;
    return false;
  }
    
  private boolean scanAlternatives() {
    if (scanFirstBranch()) return true;
    if (scanSecondBranch()) return true;
    return false;
  }

  private boolean scanSequence() {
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
   * Pulls the next token on demand and caches it in token.next, so tokens already fetched by a
   * lookahead scan are reused. On a kind mismatch token is restored to its old value before
   * throwing, so the error reports the last good position.
   */
  private Token consume(int expectedKind) throws ParseException {
    Token old = token, p = token.next; if (p == null) { p = token.next = tokenManager.getNextToken(); }
    cachedKind = -1; token = p;
    if (token.kind != expectedKind) { token = old; errorTokenKind = expectedKind; throw buildError(); }
    ++generation;
    // Every 100 consumed tokens, choice points from earlier generations drop their cursor. They
    // can no longer be replayed, and without this they would keep the whole token chain reachable.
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

  static private int[] expectedMasks;
  static { initMasks(); }

  /** Kind expected by the last failed consume(), or -1. */
  private int errorTokenKind = -1;
  private List<int[]> expectedSequences = new ArrayList<>(); // will be cleared in buildError
  private int[] expectedSequence;
  
  private int[] sequenceBuffer = new int[100];
  private int sequenceLength;

  /** Builds a ParseException listing the expected token sequences. */
  public ParseException buildError() {
    expectedSequences.clear(); boolean[] expected = new boolean[21];
    if (errorTokenKind >= 0) { expected[errorTokenKind] = true; errorTokenKind = -1; }
    for (int i = 0; i < 19; i++) {
      if (lastErrorPositions[i] == generation) {
        for (int j = 0; j < 32; j++) { if ((expectedMasks[i] & 1 << j) != 0) expected[j] = true; }
      }
    }
    for (int i = 0; i < 21; i++) { 
      if (expected[i]) {
        expectedSequence = new int[1]; expectedSequence[0] = i;
        expectedSequences.add(expectedSequence); 
      }
    }
    sequenceLength = 0;
    replayChoices();
    recordExpected(0, 0);
    int[][] sequences = new int[expectedSequences.size()][];
    for (int i = 0; i < expectedSequences.size(); i++) sequences[i] = expectedSequences.get(i);
    return new ParseException(token, sequences, UnitParserConstants.tokenImage);
  }

  private static void initMasks() {
    expectedMasks = new int[] { 
      0x800, 0x60, 0x380, 0x180, 0x380, 0x84000, 0x8400, 0x4000, 0x60000, 
      0x175000, 0x115000, 0x60, 0x14000, 0x60, 0x60, 0x60, 0x200, 0x5060, 0x8400, 
    };
  }

  private int fetchKind() {
    Token p = lookaheadToken = token.next; if (p == null) { p = token.next = tokenManager.getNextToken(); }
    return cachedKind = p.kind;
  }

  /**
   * Re-runs every recorded scan that reached beyond the current generation, with scanning on, so
   * matchKind feeds recordExpected. ParseAbort only ends the replay of that one stack.
   */
  private void replayChoices() {
    scanning = true;
    for (int i = 0; i < 2; i++) {
      ChoicePoint c;
      try {
        for (c = choiceStacks[i]; c != null; c = c.next) {
          if (c.generation > generation) {
            remainingLookahead = c.kind; scanLimit = cursor = c.cursor;
            switch (i) {
              case 0: scanAlternatives(); break;
              case 1: scanSequence(); break;
            }
          }
        }
      } catch (ParseAbort x) { 
        ;
      }  
    } 
    scanning = false;
  }
  
  private final ChoicePoint[] choiceStacks = new ChoicePoint[2];
  
  static final class ChoicePoint {
    int generation; Token cursor; int kind; ChoicePoint next;
  }
  
  /**
   * Reuses the first stack entry whose generation is not ahead of the current one and appends a
   * new entry only when none is free. The stored generation is the current one plus the tokens the
   * scan actually fetched (where minus the remaining lookahead). With where = Integer.MAX_VALUE and two
   * tokens fetched, that is generation + 2.
   */
  private void pushChoice(int which, int where) {
    ChoicePoint c = choiceStacks[which]; ChoicePoint cc = c;
    while (cc.generation > generation) {
      ChoicePoint n = cc.next;
      if (n == null) {cc = cc.next = new ChoicePoint(); break;} else cc = n;
    }
    cc.generation = generation + where - remainingLookahead; cc.cursor = token; cc.kind = where;
  }
  
  private boolean scanning = false;  
  private int tokenCount = 0;
  private int remainingLookahead;
  private Token scanLimit;
  private Token cursor;
  private final ParseAbort abort = new ParseAbort();
      
  /**
   * Moves the scan cursor one token ahead. Stepping past scanLimit fetches a token and spends one
   * unit of lookahead. Reaching zero lookahead with a match at the limit throws ParseAbort,
   * because enough tokens have been confirmed to decide.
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
    // Only during replayChoices: records the kind at its offset from the current token, to build
    // the expected sequences for an error message.
    if (scanning) {
      Token c = token; int i = 0; 
      while (c != null && c != cursor) { c = c.next; ++i; }
      if (c != null) recordExpected(kind, i);
    }
    if (cursor.kind != kind) return true;
    if (remainingLookahead == 0 && cursor == scanLimit) throw abort;
    return false;
  }
  
    /**
     * Builds the current expected sequence one kind per token offset. Offsets of 100 or more are
     * ignored because sequenceBuffer holds 100 entries.
     */
    private void recordExpected(int kind, int index) {
        if (index >= 100) return;
        // An offset one past the buffered length extends the sequence. Any other offset closes the
        // buffered sequence and restarts it at that offset.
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
                    
                if (index != 0) { sequenceBuffer[(sequenceLength = index) - 1] = kind; }
            }
        }
    }  
    
    /**
     * Parses an optional leading number and sign before a term, chosen by unbounded lookahead over
     * choice 0, then an optional trailing sign and number.
     */
    public final Unit parseSignedValue() throws ParseException {
      Unit e;
      Number num = null;
      Token s = null;
      Token sign = null;
      Number term = null;
      if (
        tryFirst(Integer.MAX_VALUE)
      ) {
              num = parseNumber();
              s = parseSign();
      }
      e = parseTerm();
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case PLUS: 
          case MINUS: 
          {
            sign = parseSign();
            term = parseNumber();
            break;
            }
          default:
            lastErrorPositions[1] = generation;
        }
      }
      // s is always set whenever num is set, because both come from the same branch.
      if (num != null) {
        if (s.image.equals("-")) {
          e = e.times(-1L);
        }
        e = e.plus(num.doubleValue());
      }
      if (term != null) {
        double d = term.doubleValue();
        e = e
        .plus(
            sign.image.equals("-")
                     ? -d
                     : d);
      }
      return e;
    }
  
    public final Unit parseAtom() throws ParseException {
      Unit<?> base = Unit.ONE;
      Unit e;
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
          Token t = consume(UNIT_IDENTIFIER);
          e = symbols.getUnit(t.image);
          if (e == null) {
            Prefix prefix = symbols.getPrefix(t.image);
            if (prefix != null) {
              String prefixSymbol = symbols.getSymbol(prefix);
              e = symbols.getUnit(t.image.substring(prefixSymbol.length()));
              if (e != null) {
                e = e.transform(
                    prefix
                              .getConverter());
              } else {
                throw new ParseException();
              }
            } else {
              throw new ParseException();
            }
          }
          return e;
  
          case OPEN_PAREN:
          consume(OPEN_PAREN);
          e = parseSignedValue();
          consume(CLOSE_PAREN);
          return e;
  
          default:
            lastErrorPositions[10] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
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
     * Parses a range suffix. It is either a superscript exponent, or CARET followed by a signed
     * integer or a parenthesised (min[, max]) pair. min and max default to 1, and a value of 1
     * later means nothing is applied.
     */
    public final Bounds parseRange() throws ParseException {
      int min = 1;
      int max = 1;
      Token r;
      Token exp = null;
  
      label_1: {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case CARET:
          {
            consume(CARET);
            break label_1;
          }
  
          // Reads superscript digits in base 10, so "²³" gives 23. Any other character still
          // multiplies by 10 but adds nothing.
          case SUPERSCRIPT_INTEGER: {
            Token e = consume(SUPERSCRIPT_INTEGER);
            int v = 0;
            for (int i = 0; i < e.image.length(); i++) {
              v = v * 10;
              switch(e.image.charAt(i)) {
                case '⁰': break;
                case '¹': v += 1; break;
                case '²': v += 2; break;
                case '³': v += 3; break;
                case '⁴': v += 4; break;
                case '⁵': v += 5; break;
                case '⁶': v += 6; break;
                case '⁷': v += 7; break;
                case '⁸': v += 8; break;
                case '⁹': v += 9; break;
              }
            }
            return new Bounds(v, 1);
          }
  
          default:
            lastErrorPositions[18] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
      
      int next = cachedKind; if (next == -1) next = fetchKind();
      switch (next) {
        case PLUS:
        case MINUS:
        case INTEGER:
          break;
        case OPEN_PAREN:
          consume(OPEN_PAREN); 
          
          int minSignKind = cachedKind; if (minSignKind == -1) minSignKind = fetchKind();
          switch (minSignKind) {
            case PLUS:
            case MINUS:
              exp = parseSign();
              break;
            default:
              lastErrorPositions[14] = generation;
          }
              
          r = consume(INTEGER);
          Token maxSign = null;
          Token maxToken = null;
          
          int separatorKind = cachedKind; if (separatorKind == -1) separatorKind = fetchKind();
          switch (separatorKind) {
            case SOLIDUS:
              consume(SOLIDUS);
              
              int maxSignKind = cachedKind; if (maxSignKind == -1) maxSignKind = fetchKind();
              switch (maxSignKind) {
                case PLUS:
                case MINUS:
                  maxSign = parseSign();
                  break;
                default:
                  lastErrorPositions[15] = generation;
              }
              maxToken = consume(INTEGER);
              break;
            default:
              lastErrorPositions[16] = generation;
          }
          
          consume(CLOSE_PAREN);
          // Integer.parseInt throws NumberFormatException for values outside the int range.
          min = Integer.parseInt(r.image);
          if (exp != null && exp.image.equals("-"))
            min = -min;
          if (maxToken != null) {
            max = Integer.parseInt(maxToken.image);
            if (maxSign != null && maxSign.image.equals("-"))
              max = -max;
          }
          return new Bounds(min, max);
        default:
          lastErrorPositions[17] = generation;
          consume(-1);
          throw new ParseException();
      }
      
      int signKind = cachedKind; if (signKind == -1) signKind = fetchKind();
      switch (signKind) {
        case PLUS:
        case MINUS:
          exp = parseSign();
          break;
        default:
          lastErrorPositions[13] = generation;
      }
      
      r = consume(INTEGER);
      int v = Integer.parseInt(r.image);
      if (exp != null && exp.image.equals("-"))
        v = -v;
      
      return new Bounds(v, 1);
    }
  
    /**
     * Choice 1 detects an integer or E followed by CARET, then an atom. Without an integer
     * the value is e (Math.E).
     */
    public final Unit parseFactor() throws ParseException {
      Bounds bounds = null;
      Unit atom = null;
      if (
        trySecond(Integer.MAX_VALUE)  
      ) {
  
        Token t;
              label_2: {
                {
                  int kind = cachedKind; if (kind == -1) kind = fetchKind();
                  switch (kind) {
                    case INTEGER:
                      t = consume(INTEGER);
                      break label_2;
      
                    case E:
                      t = consume(E);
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
              
              double n = Math.E;    
              if (t.kind == INTEGER) {
                n = Integer.parseInt(t.image);
              }
              
              return atom.transform(            new LogConverter(n).inverse());
      }
      {
        
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case FLOATING_POINT:
          case INTEGER:
          case UNIT_IDENTIFIER:
          case OPEN_PAREN:
            atom = parseAtom();
            {
              int rangeKind = cachedKind; if (rangeKind == -1) rangeKind = fetchKind();
              switch (rangeKind) {
                case CARET: case SUPERSCRIPT_INTEGER:
                  bounds = parseRange();
                  break;
      
                default:
                  lastErrorPositions[6] = generation;
              }
            }
            
            if (bounds != null) {
              // bounds.min and bounds.max are applied only when they differ from 1, so a range
              // that leaves them at 1 changes nothing.
              if (bounds.min != 1) {
                atom = atom.pow(bounds.min);
              }
              
              if (bounds.max != 1) {
                atom = atom.root(bounds.max);
              }
            }
            
            return atom;
      
          case LOG:
          case NAT_LOG:
          {
            Token t2;
            {
              // LOG takes an optional integer, and without one n stays 10. NAT_LOG sets n to
              // e.
              int prefixKind = cachedKind; if (prefixKind == -1) prefixKind = fetchKind();
              switch (prefixKind) {
                case LOG:
                  consume(LOG); 
                  
                  int baseKind = cachedKind; if (baseKind == -1) baseKind = fetchKind();
                  switch (baseKind) {
                    case INTEGER:
                      t2 = consume(INTEGER);
                      break;
                
                    default:
                      lastErrorPositions[7] = generation;
                      t2 = null;
                  }
                  break;
                  
                case NAT_LOG:
                  t2 = consume(NAT_LOG);
                  break;
                default:
                  lastErrorPositions[8] = generation;
                  consume(-1);
                  throw new ParseException();
              }
            }
            
            consume(OPEN_PAREN);
            Unit e = parseSignedValue();
            consume(CLOSE_PAREN);
            
             
            double n = 10;
            if (t2 != null) {
              switch (t2.kind) {
                case INTEGER:
                  n = Integer.parseInt(t2.image);
                  break;
                  
                case NAT_LOG: // base e
                  n = Math.E;
                  break;
              }
            } else {
              n = 10;
            }
            return e.transform(
                  new LogConverter(
                      n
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
      Unit head;
      Unit tail;
      Unit t;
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
              t = parseFactor();
              head = head.times(t);
      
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
     * INT yields a Long and FLOAT yields a Double.
     */
    public final Number parseNumber() throws ParseException {
      {
        int kind = cachedKind; if (kind == -1) kind = fetchKind();
        switch (kind) {
          case INTEGER:
          {
            Token t = consume(INTEGER);
            return Long.valueOf(t.image);
          }
  
          case FLOATING_POINT:
          {
            Token t = consume(FLOATING_POINT);
            return Double.valueOf(t.image);
          }
  
          default:
            lastErrorPositions[12] = generation;
            consume(-1);
            throw new ParseException();
        }
      }
    }
  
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
     * Requires end of input after the sequence, so trailing tokens cause a ParseException.
     */
    public final Unit parse() throws ParseException {
      Unit result;
      result = parseSequence();
      consume(EOF);
      return result;
    }
}
