/*
 * Parses a unit expression read from an input stream into a javax.measure Unit by recursive
 * descent over tokens from ExpressionTokenManager. parseRoot calls parseTerm, which joins
 * parsePrimary results with times and divide; parsePrimary and parseSigned first run a bounded
 * token scan (isAnnotatedAhead, isExponentAhead) to pick a form without consuming anything. Tokens
 * form a linked list hanging off tokenHead that grows on demand, so scans and later consumes see
 * the same tokens. Names resolve through a SymbolTable, falling back to a prefix split.
 * currentKind caches the peeked kind until consumeToken clears it, and each scan is stored in
 * choicePoints so generateParseException can replay it and list the expected token sequences.
 */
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

class ExpressionParser implements UCUMParserConstants {
    /**
     * One bit mask per errorPositions slot, set in initStaticArrays; generateParseException marks
     * a kind as expected for each set bit of a slot whose recorded position equals the current
     * tokenIndex.
     */
    private static int[] expectedMasks;
    /**
     * Set by peekTokenKind to tokenHead.next before that link is filled, so it is null when the
     * next token had not been read yet.
     */
    public Token lastPeeked;
    /**
     * scanPos is the token a scan has reached; scanBase is the furthest token reached, and only a
     * step past it costs scanDepth.
     */
    private Token scanPos;
    private Token scanBase;
    /**
     * New tokens a scan may still read; a match on the last allowed token throws lookaheadError.
     */
    private int scanDepth;
    private int[] pathTokens;
    /**
     * Number of kinds currently held in currentPath for the sequence recordExpansion is building.
     */
    private int pathLength;
    /**
     * Five slots, each holding the tokenIndex at which a given alternative in parseTerm,
     * parsePrimary or parseSigned was reached; -1 means unset.
     */
    private final int[] errorPositions;
    /**
     * Index 0 records lookahead for isAnnotatedAhead and index 1 for isExponentAhead; processLookaheads
     * replays them by the same index.
     */
    private final ChoicePoint[] choicePoints;
    /**
     * True only inside processLookaheads, so scanToken records expansions just while an error
     * message is being built.
     */
    private boolean lookingAhead;
    /**
     * Tokens consumed since choice points were last pruned; consumeToken prunes after 100.
     */
    private int tokensSinceReset;
    /**
     * A single preallocated instance, thrown to unwind nested scan calls once the depth limit is
     * hit.
     */
    private final LookaheadSuccess lookaheadError;
    /**
     * Token-kind sequences handed to ParseException as the expected alternatives.
     */
    private List<int[]> expansions;
    /**
     * Kind consumeToken wanted when it failed; -1 when there is none.
     */
    private int expectedKind;
    /**
     * Holds up to 100 kinds; recordExpansion drops positions of 100 or more.
     */
    private int[] currentPath;
    SimpleCharStream charStream;
    public ExpressionTokenManager tokenManager;
    public Token tokenHead;
    /**
     * Kind of tokenHead.next once peeked, or -1 until peekTokenKind runs again.
     */
    private int currentKind;
    /**
     * Count of successfully consumed tokens; it is the position used by errorPositions and choice
     * points.
     */
    private int tokenIndex;
    private SymbolTable symbols;
    
    public ExpressionParser(final InputStream stream) {
        // Passes a null encoding on to SimpleCharStream.
        this(stream, null);
    }
    
    public ExpressionParser(final InputStream stream, final String encoding) {
        errorPositions = new int[5];
        choicePoints = new ChoicePoint[2];
        lookingAhead = false;
        tokensSinceReset = 0;
        lookaheadError = new LookaheadSuccess();
        expansions = new ArrayList<int[]>();
        expectedKind = -1;
        currentPath = new int[100];
        try {
            // Line and column numbering of the stream start at 1.
            charStream = new SimpleCharStream(stream, encoding, 1, 1);
        }
        catch (UnsupportedEncodingException ex) {
            // The checked encoding failure is rethrown unchecked, so the constructor declares no
            // exception.
            throw new RuntimeException(ex);
        }
        tokenManager = new ExpressionTokenManager(charStream);
        // tokenHead starts as an empty sentinel; its next link is filled by the first peek,
        // consume or scan.
        tokenHead = new Token();
        currentKind = -1;
        tokenIndex = 0;
        // -1 keeps every slot from matching tokenIndex 0 before any parsing has recorded it.
        for (int i = 0; i < 5; ++i) {
            errorPositions[i] = -1;
        }
        // Each slot needs a head node because pushLookahead walks and extends these lists without
        // a null check on the head.
        for (int j = 0; j < this.choicePoints.length; ++j) {
            this.choicePoints[j] = new ChoicePoint();
        }
    }
    
    public ExpressionParser(final SymbolTable symbols, final InputStream stream) {
        this(stream);
        // The other constructors leave symbols unset, and parseIdentifier dereferences it.
        this.symbols = symbols;
    }
    
    /**
     * Returns true when a full scanAnnotated match succeeds; scanToken returning true means mismatch,
     * hence the negation, and LookaheadSuccess means the depth limit was reached while still
     * matching.
     */
    private boolean isAnnotatedAhead(final int scanDepth) {
        this.scanDepth = scanDepth;
        // Starting at tokenHead, the last consumed token, makes the first scanToken step onto the
        // next unread token.
        this.scanPos = (this.scanBase = this.tokenHead);
        try {
            return !this.scanAnnotated();
        }
        catch (LookaheadSuccess lookaheadSuccess) {
            return true;
        }
        finally {
            // In finally, so the scan is stored whether it matched, mismatched or hit the depth
            // limit; an error later replays it from the same start token.
            this.pushLookahead(0, scanDepth);
        }
    }
    
    /**
     * Same scheme as isAnnotatedAhead, but for scanExponentLookahead and choice slot 1.
     */
    private boolean isExponentAhead(final int scanDepth) {
        this.scanDepth = scanDepth;
        this.scanPos = (this.scanBase = this.tokenHead);
        try {
            return !this.scanExponentLookahead();
        }
        catch (LookaheadSuccess lookaheadSuccess) {
            return true;
        }
        finally {
            // Slot 1 is replayed with scanExponentLookahead in processLookaheads.
            this.pushLookahead(1, scanDepth);
        }
    }
    
    /**
     * The position is restored before scanIdentifierAlone, so both alternatives start from the same token.
     */
    private boolean scanSigned() {
        final Token scanPos = this.scanPos;
        // A scan method returning false means match, so a match of the exponent form ends here;
        // only on a mismatch is the ATOM-only form tried.
        if (this.scanIdentifierWithExponent()) {
            this.scanPos = scanPos;
            if (this.scanIdentifierAlone()) {
                return true;
            }
        }
        return false;
    }
    
    private boolean scanIdentifier() {
        // Matches exactly one ATOM token.
        if (this.scanToken(ATOM)) {
            return true;
        }
        return false;
    }
    
    private boolean scanIdentifierWithExponent() {
        // ATOM must match first; after it, SIGN is optional and FACTOR required, e.g. ATOM SIGN
        // FACTOR or ATOM FACTOR.
        if (this.scanIdentifier()) {
            return true;
        }
        // SIGN is optional: on mismatch the cursor is restored and scanning continues with
        // FACTOR.
        final Token scanPos = this.scanPos;
        if (this.scanToken(SIGN)) {
            this.scanPos = scanPos;
        }
        if (this.scanToken(FACTOR)) {
            return true;
        }
        return false;
    }
    
    private boolean scanIdentifierAlone() {
        if (this.scanIdentifier()) {
            return true;
        }
        return false;
    }
    
    private boolean scanAnnotated() {
        // The signed form must match before the ANNOTATION token is checked, giving e.g. ATOM
        // ANNOTATION.
        if (this.scanSigned()) {
            return true;
        }
        if (this.scanToken(ANNOTATION)) {
            return true;
        }
        return false;
    }
    
    private boolean scanExponentLookahead() {
        // Token pattern equal to scanIdentifierWithExponent: ATOM, optional SIGN, then FACTOR,
        // which is what parseSigned's exponent branch consumes.
        if (this.scanIdentifier()) {
            return true;
        }
        final Token scanPos = this.scanPos;
        if (this.scanToken(SIGN)) {
            this.scanPos = scanPos;
        }
        if (this.scanToken(FACTOR)) {
            return true;
        }
        return false;
    }
    
    // Collects token sequences seen during lookahead for the expected-token list of an error.
    private void recordExpansion(final int kind, final int pos) {
        // Positions beyond the 100-entry currentPath buffer are ignored.
        if (pos >= 100) {
            return;
        }
        // A position one past the current path length extends the path by kind, e.g. length 2 and
        // pos 3 stores kind at index 2.
        if (pos == this.pathLength + 1) {
            this.currentPath[this.pathLength++] = kind;
        }
        else {
            // An empty path has nothing to copy.
            if (this.pathLength == 0) {
                return;
            }
            // The current path is copied so that later writes to currentPath do not alter a stored
            // sequence.
            this.pathTokens = new int[this.pathLength];
            for (int i = 0; i < this.pathLength; ++i) {
                this.pathTokens[i] = this.currentPath[i];
            }
            search:
            for (final int[] candidate : this.expansions) {
                if (candidate.length != this.pathTokens.length) {
                    continue;
                }
                for (int j = 0; j < this.pathTokens.length; ++j) {
                    if (candidate[j] != this.pathTokens[j]) {
                        break;
                    }
                    if (j == this.pathTokens.length - 1) {
                        this.expansions.add(this.pathTokens);
                        break search;
                    }
                }
            }
            // A nonzero pos restarts the path at that depth with kind as its last entry; pos 0, as
            // used by generateParseException, only flushes.
            if (pos != 0) {
                this.pathLength = pos;
                this.currentPath[pos - 1] = kind;
            }
        }
    }
    
    /**
     * Advances tokenHead one token and returns it if it has the wanted kind, reading from the
     * token manager only when no scan or peek has linked a next token yet.
     */
    private Token consumeToken(final int kind) throws ParseException {
        final Token oldToken = this.tokenHead;
        final Token following = oldToken.next;
        Token nextToken;
        if (following != null) {
            nextToken = following;
        }
        else {
            // Linking the new token keeps it in the list so later peeks and scans reuse it instead
            // of reading past it.
            nextToken = (oldToken.next = this.tokenManager.nextToken());
        }
        this.tokenHead = nextToken;
        // The cached kind described the old head's successor, so it is cleared for the new head.
        this.currentKind = -1;
        if (this.tokenHead.kind == kind) {
            ++this.tokenIndex;
            // For example, the 101st consumed token resets the counter and releases tokens held by
            // choice points whose pos is below tokenIndex.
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
        // Restoring tokenHead makes the exception report the last good token, whose next link is
        // the mismatching one.
        this.tokenHead = oldToken;
        this.expectedKind = kind;
        throw this.generateParseException();
    }
    
    /**
     * Entry point: one term followed by EOF, which nextToken produces at end of input.
     */
    public final Unit parseRoot() throws ParseException {
        final Unit term = this.parseTerm();
        // Fails with a ParseException when any token follows the term.
        this.consumeToken(EOF);
        return term;
    }
    
    /**
     * Left-associative chain of primaries joined by DOT (".", multiply) or SOLIDUS ("/",
     * divide); for "a.b/c" this yields (a*b)/c.
     */
    public final Unit parseTerm() throws ParseException {
        Unit primary = this.parsePrimary();
        while (true) {
            // Uses the cached kind when a previous peek set it, otherwise peeks now.
            final int currentKind = this.currentKind;
            int kind;
            if (currentKind == -1) {
                kind = this.peekTokenKind();
            }
            else {
                kind = currentKind;
            }
            if (kind != DOT && kind != SOLIDUS) {
                break;
            }
            // Nothing was consumed since the loop test, so this yields the same DOT or SOLIDUS
            // kind.
            final int cachedKind = this.currentKind;
            int operatorKind;
            if (cachedKind == -1) {
                operatorKind = this.peekTokenKind();
            }
            else {
                operatorKind = cachedKind;
            }
            switch (operatorKind) {
                case DOT: {
                    this.consumeToken(DOT);
                    primary = primary.times(this.parsePrimary());
                    continue;
                }
                case SOLIDUS: {
                    this.consumeToken(SOLIDUS);
                    primary = primary.divide(this.parsePrimary());
                    continue;
                }
                default: {
                    // Unreachable while the outer check admits only DOT and SOLIDUS, but it still
                    // records the position and forces a parse error.
                    this.errorPositions[1] = this.tokenIndex;
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
        // Slot 0 marks where the chain ended, so an error here lists slot 0's expected kinds.
        this.errorPositions[0] = this.tokenIndex;
        return primary;
    }
    
    public final Unit parsePrimary() throws ParseException {
        final Unit<?> one = Unit.ONE;
        // The annotated form (a signed identifier followed by ANNOTATION) is checked first with an
        // unbounded scan before any single-token choice.
        if (this.isAnnotatedAhead(Integer.MAX_VALUE)) {
            final Unit signed = this.parseSigned();
            final Token annotation = this.consumeToken(ANNOTATION);
            // The lexer only accepts an ANNOTATION that opens with a brace and ends with a closing
            // brace, so substring(1, length - 1) strips exactly those two characters.
            return new AnnotatedUnit(signed, annotation.image.substring(1, annotation.image.length() - 1));
        }
        // With only a default case, control always reaches the inner switch.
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
                        // Slot 2 marks this position before consumeToken(-1), which cannot match a
                        // real kind, raises the detailed exception.
                        this.errorPositions[2] = this.tokenIndex;
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                    case ANNOTATION: {
                        final Token annotation = this.consumeToken(ANNOTATION);
                        // A bare annotation annotates ONE, the dimensionless unit.
                        return new AnnotatedUnit(one, annotation.image.substring(1, annotation.image.length() - 1));
                    }
                    case FACTOR: {
                        // FACTOR is a digit run; Long.parseLong throws NumberFormatException for
                        // values beyond the long range.
                        return one.times(Long.parseLong(this.consumeToken(FACTOR).image));
                    }
                    case ATOM: {
                        return this.parseSigned();
                    }
                    case SOLIDUS: {
                        // A leading SOLIDUS makes a reciprocal: SOLIDUS followed by a primary u
                        // yields ONE divided by u.
                        this.consumeToken(SOLIDUS);
                        return one.divide(this.parsePrimary());
                    }
                    // Kind 14 is the "(" token and 15 the ")" token in startToken; the bracketed
                    // term must be closed.
                    case 14: {
                        this.consumeToken(14);
                        final Unit term = this.parseTerm();
                        this.consumeToken(15);
                        return term;
                    }
                }
            }
        }
    }
    
    /**
     * Returns the kind after tokenHead without consuming it, fetching and linking the token when
     * absent and caching the kind in currentKind.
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
    
    public final Unit parseSigned() throws ParseException {
        // Chosen when the upcoming tokens are ATOM, optional SIGN and FACTOR.
        if (this.isExponentAhead(Integer.MAX_VALUE)) {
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
            if (kind == SIGN) {
                token = this.consumeToken(SIGN);
            }
            else {
                // Slot 3 marks the position where the SIGN was absent.
                this.errorPositions[3] = this.tokenIndex;
                token = null;
            }
            // Integer.parseInt throws NumberFormatException for a FACTOR beyond the int range.
            final int exponent = Integer.parseInt(this.consumeToken(FACTOR).image);
            // Only an optional SIGN token whose image is "-" negates the exponent; any other
            // SIGN image keeps it positive.
            if (token == null || !token.image.equals("-")) {
                // For example ATOM, SIGN "-", FACTOR "2" reaches the line below with exponent 2
                // and returns the unit to the power -2, while ATOM followed by FACTOR "3" returns
                // its cube here.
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
                case ATOM: {
                    return this.parseIdentifier();
                }
                default: {
                    // Slot 4 marks a position where no ATOM was found.
                    this.errorPositions[4] = this.tokenIndex;
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
    }
    
    /**
     * Resolves a name through symbols, which must be set via the SymbolTable constructor; the
     * other constructors leave it null.
     */
    public final Unit parseIdentifier() throws ParseException {
        final Token identifier = this.consumeToken(ATOM);
        // An exact name match takes priority over any prefix split.
        final Unit unit = this.symbols.getUnit(identifier.image);
        if (unit == null) {
            // Not a known name: try splitting off a prefix and resolving the rest.
            final Prefix prefix = this.symbols.getPrefix(identifier.image);
            if (prefix != null) {
                final String symbol = this.symbols.getSymbol(prefix);
                // The text after the prefix symbol is looked up, e.g. a one-character symbol and a
                // three-character image leave the last two characters.
                final Unit baseUnit = this.symbols.getUnit(identifier.image.substring(symbol.length()));
                if (baseUnit != null) {
                    // The base unit is scaled by the prefix's converter.
                    return baseUnit.transform(prefix.getConverter());
                }
            }
            // Raised when the name is unknown and no prefix plus known base unit accounts for it.
            throw new ParseException();
        }
        return unit;
    }
    
    /**
     * Steps the scan one token and returns true on a kind mismatch, false on a match.
     */
    private boolean scanToken(final int kind) {
        // Only a step past the frontier reads a new token and spends one unit of scanDepth.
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
        // While replaying, the distance from tokenHead to scanPos is the position at which the
        // kind is recorded.
        if (this.lookingAhead) {
            Token tokenHead = this.tokenHead;
            int distance = 0;
            while (tokenHead != null && tokenHead != this.scanPos) {
                tokenHead = tokenHead.next;
                ++distance;
            }
            // Only tokens reachable from tokenHead are recorded.
            if (tokenHead != null) {
                this.recordExpansion(kind, distance);
            }
        }
        if (this.scanPos.kind != kind) {
            return true;
        }
        // A match on the last token the depth allows ends the whole scan as a success by unwinding
        // with lookaheadError.
        if (this.scanDepth == 0 && this.scanPos == this.scanBase) {
            throw this.lookaheadError;
        }
        return false;
    }
    
    public ParseException generateParseException() {
        // Starts a fresh list of expected sequences for each exception.
        this.expansions.clear();
        // One flag per token kind 0 to 15, the same range literalImages covers.
        final boolean[] expected = new boolean[16];
        if (this.expectedKind >= 0) {
            expected[this.expectedKind] = true;
            this.expectedKind = -1;
        }
        // Each slot whose recorded position equals the failing tokenIndex adds its mask's kinds.
        for (int i = 0; i < 5; ++i) {
            if (this.errorPositions[i] == this.tokenIndex) {
                for (int j = 0; j < 32; ++j) {
                    if ((expectedMasks[i] & 1 << j) != 0x0) {
                        expected[j] = true;
                    }
                }
            }
        }
        // Each expected kind becomes a one-token sequence.
        for (int k = 0; k < 16; ++k) {
            if (expected[k]) {
                (this.pathTokens = new int[1])[0] = k;
                this.expansions.add(this.pathTokens);
            }
        }
        this.pathLength = 0;
        // Replaying stored scans adds longer sequences; recordExpansion(0, 0) then flushes the
        // last path under construction.
        this.processLookaheads();
        this.recordExpansion(0, 0);
        final int[][] sequences = new int[this.expansions.size()][];
        for (int l = 0; l < this.expansions.size(); ++l) {
            sequences[l] = this.expansions.get(l);
        }
        // UCUMParserConstants.tokenImage supplies the display text for each kind in the message.
        return new ParseException(this.tokenHead, sequences, UCUMParserConstants.tokenImage);
    }
    
    /**
     * Reruns each stored scan whose pos lies beyond tokenIndex with lookingAhead set, so scanToken
     * records the sequences it tried.
     */
    private void processLookaheads() {
        this.lookingAhead = true;
        for (int i = 0; i < 2; ++i) {
            try {
                ChoicePoint next = this.choicePoints[i];
                do {
                    if (next.pos > this.tokenIndex) {
                        this.scanPos = (this.scanBase = next.token);
                        this.scanDepth = next.lookahead;
                        switch (i) {
                            case 1: {
                                this.scanExponentLookahead();
                                break;
                            }
                            case 0: {
                                this.scanAnnotated();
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
        // Fills expectedMasks once when the class is loaded.
        initStaticArrays();
    }
    
    private static void initStaticArrays() {
        expectedMasks = new int[] { 6144, 6144, 29440, 1024, 8192 };
    }
    
    /**
     * Stores the scan just run in slot index, reusing the first node whose pos is at or below
     * tokenIndex and appending a node when all are further ahead.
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
        // Tokens read equal depth minus the remaining scanDepth, e.g. depth MAX_VALUE with
        // MAX_VALUE - 3 left stores tokenIndex + 3; int wraparound of the intermediate sum still
        // gives that result.
        choicePoint.pos = this.tokenIndex + depth - this.scanDepth;
        choicePoint.token = this.tokenHead;
        choicePoint.lookahead = depth;
    }
    
    /**
     * Node of a slot's list: pos is the furthest token index the scan reached, token its start,
     * lookahead its depth limit.
     */
    static final class ChoicePoint
    {
        int pos;
        Token token;
        int lookahead;
        ChoicePoint next;
    }
    
    /**
     * An Error subclass passes through the scan methods without throws clauses; isAnnotatedAhead,
     * isExponentAhead and processLookaheads catch it.
     */
    private static final class LookaheadSuccess extends Error
    {
    }
}
