package formula;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.measure.unit.AnnotatedUnit;
import javax.measure.unit.Unit;
import javax.measure.unit.format.ParseException;
import javax.measure.unit.format.SimpleCharStream;
import javax.measure.unit.format.Token;
import javax.measure.unit.format.UCUMParserConstants;

/**
 * Recursive-descent parser for unit expressions; lookahead uses a second cursor (scanPos) over the
 * shared token list, so tokens fetched while scanning are kept and reused by consumeToken.
 */
class ExpressionParser implements UCUMParserConstants {
    private static int[] expectedMasks;
    public Token lastPeeked;
    private Token scanPos;
    private Token scanBase;
    private int scanDepth;
    private int[] pathTokens;
    private int pathLength;
    /**
     * One slot per decision point; holds the tokenIndex at which that choice failed, so
     * generateParseException can merge the matching expectedMasks entry into the expected kinds.
     */
    private final int[] errorPositions;
    /**
     * Index 0 records lookahead for isExpressionAt and index 1 for isValueAt; processLookaheads
     * replays them by the same index.
     */
    private final ChoicePoint[] choicePoints;
    private boolean lookingAhead;
    private int tokensSinceReset;
    private final LookaheadSuccess lookaheadError;
    private List<int[]> expansions;
    private int errorSelector;
    private int[] currentPath;
    SimpleCharStream charStream;
    public ExpressionTokenManager tokenManager;
    public Token tokenHead;
    private int currentKind;
    private int tokenIndex;
    private SymbolTable valueFactory;
    
    public ExpressionParser(final InputStream stream) {
        this(stream, null);
    }
    
    public ExpressionParser(final InputStream stream, final String s) {
        errorPositions = new int[5];
        choicePoints = new ChoicePoint[2];
        lookingAhead = false;
        tokensSinceReset = 0;
        lookaheadError = new LookaheadSuccess();
        expansions = new ArrayList<int[]>();
        errorSelector = -1;
        // Fixed at 100 entries; recordExpansion ignores positions at or above 100 so this array is
        // never overrun.
        currentPath = new int[100];
        try {
            charStream = new SimpleCharStream(stream, s, 1, 1);
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
        tokenManager = new ExpressionTokenManager(charStream);
        tokenHead = new Token();
        currentKind = -1;
        tokenIndex = 0;
        for (int i = 0; i < 5; ++i) {
            errorPositions[i] = -1;
        }
        for (int j = 0; j < this.choicePoints.length; ++j) {
            this.choicePoints[j] = new ChoicePoint();
        }
    }
    
    public ExpressionParser(final SymbolTable valueFactory, final InputStream stream) {
        this(stream);
        this.valueFactory = valueFactory;
    }
    
    /**
     * Returns true when a full scanClause match succeeds; scanToken returning true means mismatch,
     * hence the negation, and LookaheadSuccess means the depth limit was reached while still
     * matching.
     */
    private boolean isExpressionAt(final int scanDepth) {
        this.scanDepth = scanDepth;
        this.scanPos = (this.scanBase = this.tokenHead);
        try {
            return !this.scanClause();
        }
        catch (LookaheadSuccess lookaheadSuccess) {
            return true;
        }
        finally {
            // Runs on every exit, including the thrown case, so each lookahead attempt is logged
            // for error reporting.
            this.pushLookahead(0, scanDepth);
        }
    }
    
    /**
     * Same scheme as isExpressionAt, but for scanOptionalOp and choice slot 1.
     */
    private boolean isValueAt(final int scanDepth) {
        this.scanDepth = scanDepth;
        this.scanPos = (this.scanBase = this.tokenHead);
        try {
            return !this.scanOptionalOp();
        }
        catch (LookaheadSuccess lookaheadSuccess) {
            return true;
        }
        finally {
            this.pushLookahead(1, scanDepth);
        }
    }
    
    /**
     * The position is restored before scanTrailer, so both alternatives start from the same token.
     */
    private boolean scanOptionalTail() {
        final Token scanPos = this.scanPos;
        if (this.scanSeparator()) {
            this.scanPos = scanPos;
            if (this.scanTrailer()) {
                return true;
            }
        }
        return false;
    }
    
    private boolean scanSpecialOp() {
        if (this.scanToken(13)) {
            return true;
        }
        return false;
    }
    
    private boolean scanSeparator() {
        if (this.scanSpecialOp()) {
            return true;
        }
        // Token 10 is optional: on mismatch the cursor is restored and scanning continues with
        // token 9.
        final Token scanPos = this.scanPos;
        if (this.scanToken(10)) {
            this.scanPos = scanPos;
        }
        if (this.scanToken(9)) {
            return true;
        }
        return false;
    }
    
    private boolean scanTrailer() {
        if (this.scanSpecialOp()) {
            return true;
        }
        return false;
    }
    
    private boolean scanClause() {
        if (this.scanOptionalTail()) {
            return true;
        }
        if (this.scanToken(8)) {
            return true;
        }
        return false;
    }
    
    private boolean scanOptionalOp() {
        if (this.scanSpecialOp()) {
            return true;
        }
        final Token scanPos = this.scanPos;
        if (this.scanToken(10)) {
            this.scanPos = scanPos;
        }
        if (this.scanToken(9)) {
            return true;
        }
        return false;
    }
    
    // Collects token sequences seen during lookahead for the expected-token list of an error.
    private void recordExpansion(final int kind, final int pos) {
        if (pos >= 100) {
            return;
        }
        if (pos == this.pathLength + 1) {
            this.currentPath[this.pathLength++] = kind;
        }
        else {
            if (this.pathLength == 0) {
                return;
            }
            this.pathTokens = new int[this.pathLength];
            for (int i = 0; i < this.pathLength; ++i) {
                this.pathTokens[i] = this.currentPath[i];
            }
            search:
            for (final int[] array : this.expansions) {
                if (array.length != this.pathTokens.length) {
                    continue;
                }
                for (int j = 0; j < this.pathTokens.length; ++j) {
                    if (array[j] != this.pathTokens[j]) {
                        // The inner loop only adds the path when every element of an equal-length
                        // entry matches.
                        break;
                    }
                    if (j == this.pathTokens.length - 1) {
                        this.expansions.add(this.pathTokens);
                        break search;
                    }
                }
            }
            // pos 0 (as passed from generateParseException) only flushes the path without starting
            // a new one.
            if (pos != 0) {
                this.pathLength = pos;
                this.currentPath[pos - 1] = kind;
            }
        }
    }
    
    /**
     * Advances tokenHead, fetching from the token manager only when no lookahead already cached
     * the next token. On a kind mismatch tokenHead is restored and the expected kind goes into the
     * error.
     */
    private Token consumeToken(final int kind) throws ParseException {
        final Token oldToken = this.tokenHead;
        final Token following = oldToken.next;
        Token nextToken;
        if (following != null) {
            nextToken = following;
        }
        else {
            nextToken = (oldToken.next = this.tokenManager.nextToken());
        }
        this.tokenHead = nextToken;
        // Clears the cached peek so the next peekTokenKind reads past the new head.
        this.currentKind = -1;
        if (this.tokenHead.kind == kind) {
            ++this.tokenIndex;
            // After every 100 matched tokens, choice points behind tokenIndex drop their token
            // reference so the consumed part of the list can be collected.
            if (++this.tokensSinceReset <= 100) {
                return this.tokenHead;
            }
            // Periodically drop tokens held by stale lookahead records.
            this.tokensSinceReset = 0;
            for (int i = 0; i < this.choicePoints.length; ++i) {
                for (ChoicePoint choicePoint = this.choicePoints[i]; choicePoint != null; choicePoint = choicePoint.next) {
                    if (choicePoint.pos < this.tokenIndex) {
                        choicePoint.token = null;
                    }
                }
            }
            return this.tokenHead;
        }
        this.tokenHead = oldToken;
        this.errorSelector = kind;
        throw this.generateParseException();
    }
    
    /**
     * Entry point: one term followed by token kind 0, which nextToken produces at end of input.
     */
    public final Unit parseRoot() throws ParseException {
        final Unit parseTerm = this.parseTerm();
        this.consumeToken(0);
        return parseTerm;
    }
    
    /**
     * Left-associative chain of primaries joined by kind 11 (".", multiply) or kind 12 ("/",
     * divide); for "a.b/c" this yields (a*b)/c.
     */
    public final Unit parseTerm() throws ParseException {
        final Unit<?> one = Unit.ONE;
        Unit primary = this.parsePrimary();
        while (true) {
            final int currentKind = this.currentKind;
            int kind;
            if (currentKind == -1) {
                kind = this.peekTokenKind();
            }
            else {
                kind = currentKind;
            }
            // Any other token ends the term; the kind is left cached in currentKind for the
            // caller.
            if (kind != 11 && kind != 12) {
                break;
            }
            final int cachedKind = this.currentKind;
            int operatorKind;
            if (cachedKind == -1) {
                operatorKind = this.peekTokenKind();
            }
            else {
                operatorKind = cachedKind;
            }
            switch (operatorKind) {
                case 11: {
                    this.consumeToken(11);
                    primary = primary.times(this.parsePrimary());
                    continue;
                }
                case 12: {
                    this.consumeToken(12);
                    primary = primary.divide(this.parsePrimary());
                    continue;
                }
                default: {
                    // Unreachable while the outer check admits only 11 and 12, but it still
                    // records the position and forces a parse error.
                    this.errorPositions[1] = this.tokenIndex;
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
        this.errorPositions[0] = this.tokenIndex;
        return primary;
    }
    
    /**
     * First tries signed-unit-then-annotation via unbounded lookahead; otherwise dispatches on the
     * next token kind.
     */
    public final Unit parsePrimary() throws ParseException {
        final Unit<?> one = Unit.ONE;
        if (this.isExpressionAt(Integer.MAX_VALUE)) {
            final Unit signed = this.parseSigned();
            final Token consumeToken = this.consumeToken(8);
            // The annotation image is stored without its first and last characters, so an image of
            // length n keeps n-2 characters.
            return new AnnotatedUnit(signed, consumeToken.image.substring(1, consumeToken.image.length() - 1));
        }
        switch (this.currentKind) {
            default: {
                final int currentKind = this.currentKind;
                int kind;
                if (currentKind == -1) {
                    kind = this.peekTokenKind();
                }
                else {
                    kind = currentKind;
                }
                switch (kind) {
                    default: {
                        this.errorPositions[2] = this.tokenIndex;
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                    case 8: {
                        final Token annotation = this.consumeToken(8);
                        return new AnnotatedUnit(one, annotation.image.substring(1, annotation.image.length() - 1));
                    }
                    case 9: {
                        // Kind 9 is a digit run; Long.parseLong throws NumberFormatException for
                        // values beyond the long range.
                        return one.times(Long.parseLong(this.consumeToken(9).image));
                    }
                    case 13: {
                        return this.parseSigned();
                    }
                    case 12: {
                        this.consumeToken(12);
                        // Leading "/" means the reciprocal of the following primary.
                        return one.divide(this.parsePrimary());
                    }
                    case 14: {
                        this.consumeToken(14);
                        final Unit parseTerm = this.parseTerm();
                        this.consumeToken(15);
                        return parseTerm;
                    }
                }
            }
        }
    }
    
    /**
     * Looks one token past tokenHead without consuming it and caches its kind in currentKind until
     * the next consumeToken.
     */
    private int peekTokenKind() {
        final Token tokenHead = this.tokenHead;
        final Token next = tokenHead.next;
        this.lastPeeked = next;
        Token nextToken;
        if (next != null) {
            nextToken = next;
        }
        else {
            nextToken = (tokenHead.next = this.tokenManager.nextToken());
        }
        this.currentKind = nextToken.kind;
        return this.currentKind;
    }
    
    /**
     * Identifier with an exponent when the lookahead matches, otherwise a bare identifier.
     */
    public final Unit parseSigned() throws ParseException {
        final Unit<?> one = Unit.ONE;
        if (this.isValueAt(Integer.MAX_VALUE)) {
            final Unit identifier = this.parseIdentifier();
            final int currentKind = this.currentKind;
            int kind;
            if (currentKind == -1) {
                kind = this.peekTokenKind();
            }
            else {
                kind = currentKind;
            }
            final Token token;
            if (kind == 10) {
                token = this.consumeToken(10);
            }
            else {
                this.errorPositions[3] = this.tokenIndex;
                token = null;
            }
            // Integer.parseInt throws NumberFormatException if the digits exceed the int range.
            final int exponent = Integer.parseInt(this.consumeToken(9).image);
            // Only an optional kind-10 token whose image is "-" negates the exponent; any other
            // kind-10 image keeps it positive.
            if (token == null || !token.image.equals("-")) {
                return identifier.pow(exponent);
            }
            return identifier.pow(-exponent);
        }
        else {
            final int cachedKind = this.currentKind;
            int kind;
            if (cachedKind == -1) {
                kind = this.peekTokenKind();
            }
            else {
                kind = cachedKind;
            }
            switch (kind) {
                case 13: {
                    return this.parseIdentifier();
                }
                default: {
                    this.errorPositions[4] = this.tokenIndex;
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
    }
    
    /**
     * Resolves a name through valueFactory, which must be set via the SymbolTable constructor; the
     * other constructors leave it null.
     */
    public final Unit parseIdentifier() throws ParseException {
        final Token consumeToken = this.consumeToken(13);
        final Unit unit = this.valueFactory.getUnit(consumeToken.image);
        if (unit == null) {
            // Not a known name: try splitting off a prefix and resolving the rest.
            final Prefix prefix = this.valueFactory.getPrefix(consumeToken.image);
            if (prefix != null) {
                final String symbol = this.valueFactory.getSymbol(prefix);
                // The prefix symbol's length is cut from the front, so the rest must name a known
                // unit or a ParseException follows.
                final Unit baseUnit = this.valueFactory.getUnit(consumeToken.image.substring(symbol.length()));
                if (baseUnit != null) {
                    return baseUnit.transform(prefix.getConverter());
                }
            }
            throw new ParseException();
        }
        return unit;
    }
    
    /**
     * Returns true on mismatch. Each time the cursor passes the furthest token scanned so far,
     * scanDepth drops by one; reaching 0 on a match throws lookaheadError to stop scanning early
     * as a success.
     */
    private boolean scanToken(final int kind) {
        if (this.scanPos == this.scanBase) {
            --this.scanDepth;
            final Token scanPos = this.scanPos;
            Token next = scanPos.next;
            if (next == null) {
                next = (scanPos.next = this.tokenManager.nextToken());
            }
            this.scanPos = next;
            this.scanBase = next;
        }
        else {
            this.scanPos = this.scanPos.next;
        }
        // Only during error reporting: distance from tokenHead is the position fed to
        // recordExpansion.
        if (this.lookingAhead) {
            Token tokenHead = this.tokenHead;
            int distance = 0;
            while (tokenHead != null && tokenHead != this.scanPos) {
                tokenHead = tokenHead.next;
                ++distance;
            }
            if (tokenHead != null) {
                this.recordExpansion(kind, distance);
            }
        }
        if (this.scanPos.kind != kind) {
            return true;
        }
        if (this.scanDepth == 0 && this.scanPos == this.scanBase) {
            throw this.lookaheadError;
        }
        return false;
    }
    
    /**
     * Builds the expected-token list from the failed kind, the per-decision masks whose recorded
     * position equals the current tokenIndex, and replayed lookahead paths.
     */
    public ParseException generateParseException() {
        this.expansions.clear();
        // Sized 16 for token kinds 0 to 15; bits above 15 in expectedMasks would overflow this
        // array.
        final boolean[] array = new boolean[16];
        if (this.errorSelector >= 0) {
            array[this.errorSelector] = true;
            this.errorSelector = -1;
        }
        for (int i = 0; i < 5; ++i) {
            if (this.errorPositions[i] == this.tokenIndex) {
                for (int j = 0; j < 32; ++j) {
                    if ((expectedMasks[i] & 1 << j) != 0x0) {
                        array[j] = true;
                    }
                }
            }
        }
        for (int k = 0; k < 16; ++k) {
            if (array[k]) {
                (this.pathTokens = new int[1])[0] = k;
                this.expansions.add(this.pathTokens);
            }
        }
        this.pathLength = 0;
        this.processLookaheads();
        this.recordExpansion(0, 0);
        final int[][] array2 = new int[this.expansions.size()][];
        for (int l = 0; l < this.expansions.size(); ++l) {
            array2[l] = this.expansions.get(l);
        }
        return new ParseException(this.tokenHead, array2, UCUMParserConstants.tokenImage);
    }
    
    /**
     * Replays each stored lookahead that reached beyond tokenIndex with lookingAhead set, so
     * scanToken records the paths it tries.
     */
    private void processLookaheads() {
        this.lookingAhead = true;
        for (int i = 0; i < 2; ++i) {
            try {
                ChoicePoint next = this.choicePoints[i];
                do {
                    if (next.pos > this.tokenIndex) {
                        this.scanPos = (this.scanBase = next.token);
                        this.scanDepth = next.kind;
                        switch (i) {
                            case 1: {
                                this.scanOptionalOp();
                                break;
                            }
                            case 0: {
                                this.scanClause();
                                break;
                            }
                        }
                    }
                    next = next.next;
                } while (next != null);
            }
            catch (LookaheadSuccess lookaheadSuccess) {}
        }
        this.lookingAhead = false;
    }
    
    static {
        initStaticArrays();
    }
    
    private static void initStaticArrays() {
        expectedMasks = new int[] { 6144, 6144, 29440, 1024, 8192 };
    }
    
    /**
     * Reuses the first record at or behind tokenIndex, or appends one at the end of the chain.
     */
    private void pushLookahead(final int index, final int depth) {
        ChoicePoint choicePoint;
        ChoicePoint next;
        for (choicePoint = this.choicePoints[index]; choicePoint.pos > this.tokenIndex; choicePoint = next) {
            if ((next = choicePoint.next) == null) {
                choicePoint = (choicePoint.next = new ChoicePoint());
                break;
            }
        }
        // pos is the furthest token index the scan reached: the depth limit minus depth left,
        // counted from tokenIndex.
        choicePoint.pos = this.tokenIndex + depth - this.scanDepth;
        choicePoint.token = this.tokenHead;
        choicePoint.kind = depth;
    }
    
    static final class ChoicePoint
    {
        int pos;
        Token token;
        int kind;
        ChoicePoint next;
    }
    
    /**
     * Thrown as control flow to stop lookahead; one instance is reused.
     */
    private static final class LookaheadSuccess extends Error
    {
    }
}
