/*
 * Turns characters from a SimpleCharStream into Tokens for ExpressionParser. nextToken starts a
 * token; startToken returns the four one-character kinds directly and hands anything else to
 * matchLongestToken, which runs a set of automaton states over characters while any state survives
 * and remembers the last position where a kind was accepted. Characters read beyond that position
 * are pushed back to the stream, and buildToken wraps the kind, image and position. When several
 * kinds accept at the same character, the smallest kind number wins, since each accept only lowers
 * matchedKind. curChar, matchedKind and matchPos carry results between these methods, and stateSet
 * and stateAge are reused across calls.
 */
package formula;

import java.io.IOException;
import java.io.PrintStream;
import javax.measure.unit.format.SimpleCharStream;
import javax.measure.unit.format.Token;
import javax.measure.unit.format.TokenMgrError;
import javax.measure.unit.format.UCUMParserConstants;

public class ExpressionTokenManager implements UCUMParserConstants {
    /**
     * Targets queued by addNextStates and appendNextStates by index range, e.g. range 0 to 3
     * queues 12, 5, 13 and 6.
     */
    static final int[] nextStates;
    /**
     * Fixed image per kind, indexed by kind; null means buildToken takes the matched text from the
     * stream instead.
     */
    public static final String[] literalImages;
    public static final String[] lexStateNames;
    /**
     * Write cursor into stateSet for states queued for the next character.
     */
    int sequenceLen;
    /**
     * Round stamp, advanced once per character, compared against stateAge.
     */
    int stateRound;
    /**
     * Offset from the token start of the last character of the best match so far.
     */
    int matchPos;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE means none.
     */
    int matchedKind;
    public PrintStream debugStream;
    /**
     * Per-state round stamp; a state is queued at most once per character because addState compares
     * against stateRound.
     */
    private final int[] stateAge;
    protected char curChar;
    /**
     * Two halves of 14 entries: one holds the states for the current character, the other collects
     * the states for the next, and the halves swap each character.
     */
    private final int[] stateSet;
    /**
     * The only lexical state is index 0, named "DEFAULT" in lexStateNames; it is reported in
     * TokenMgrError.
     */
    int lexState;
    int defaultLexState;
    protected SimpleCharStream charSource;
    
    public ExpressionTokenManager(final SimpleCharStream charSource) {
        debugStream = System.out;
        stateAge = new int[14];
        stateSet = new int[28];
        lexState = 0;
        defaultLexState = 0;
        this.charSource = charSource;
    }
    
    private void resetState() {
        // Called before stateRound would wrap; stamps restart at MIN_VALUE + 1 while every age
        // becomes MIN_VALUE, so no state appears already queued.
        this.stateRound = Integer.MIN_VALUE + 1;
        for (int i = 14; i-- > 0; this.stateAge[i] = Integer.MIN_VALUE) {}
    }

    /**
     * Adds nextStates entries from index from to index to inclusive, without the duplicate check
     * addState applies.
     */
    private void appendNextStates(int from, final int to) {
        do {
            // from is compared before incrementing, so both ends are included, e.g. 4 to 5 appends
            // nextStates[4] and nextStates[5].
            this.stateSet[this.sequenceLen++] = ExpressionTokenManager.nextStates[from];
        } while (from++ != to);
    }

    /**
     * Queues state for the next character unless it was already queued in this round.
     */
    private void addState(final int state) {
        if (this.stateAge[state] != this.stateRound) {
            this.stateSet[this.sequenceLen++] = state;
            this.stateAge[state] = this.stateRound;
        }
    }

    private void addNextStates(int from, final int to) {
        do {
            this.addState(ExpressionTokenManager.nextStates[from]);
        } while (from++ != to);
    }

    /**
     * Queues both states, each with the duplicate check.
     */
    private void addTwoStates(final int first, final int second) {
        this.addState(first);
        this.addState(second);
    }
    
    // Runs the state machine over the input and keeps the longest match found.
    private int matchLongestToken(final int startState, final int startPos) {
        // Kind accepted at the current character only; moved into the field at the end of each
        // step.
        int matchedKind = Integer.MAX_VALUE;
        int curPos = startPos;
        int i = 1;
        // The start state sits at index 0 of the lower half while new states are written from
        // index 14 in the upper half.
        this.sequenceLen = 14;
        this.stateSet[0] = startState;
        // Lower bound of the half being read; the read loop counts down to it.
        int posBase = 0;

        while (true) {
            // A new round per character lets addState queue a state once for this character even
            // if it was queued for the previous one.
            if (++this.stateRound == Integer.MAX_VALUE) {
                this.resetState();
            }
            // Characters below 64 are tested as one bit of a 64-bit mask.
            if (this.curChar < '@') {
                final long charBit = 1L << this.curChar;

                do {
                    // States are read from the top of the read half down to posBase.
                    switch (this.stateSet[--i]) {
                        case 0: {
                            // Start state: the masks decide which continuation states are queued
                            // and which kind, if any, this character alone already accepts.
                            if ((charBit & 0xFFFF14FA00000000L) != 0x0L) {
                                this.addNextStates(0, 3);
                            }
                            else if ((charBit & 0x280000000000L) != 0x0L && matchedKind > SIGN) {
                                matchedKind = SIGN;
                            }
                            if ((charBit & 0xFC0014FA00000000L) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(5);
                            }
                            else if ((charBit & 0x3FF000000000000L) != 0x0L) {
                                if (matchedKind > FACTOR) {
                                    matchedKind = FACTOR;
                                }
                                this.addState(3);
                            }
                            break;
                        }
                        case 1: {
                            if ((charBit & 0xFFFFFFFE00000000L) != 0x0L) {
                                this.appendNextStates(4, 5);
                                break;
                            }
                            break;
                        }
                        case 3: {
                            if ((charBit & 0x3FF000000000000L) != 0x0L) {
                                if (matchedKind > FACTOR) {
                                    matchedKind = FACTOR;
                                }
                                this.addState(3);
                                break;
                            }
                            break;
                        }
                        case 4: {
                            if ((charBit & 0x280000000000L) != 0x0L && matchedKind > SIGN) {
                                matchedKind = SIGN;
                            }
                            break;
                        }
                        case 5: {
                            if ((charBit & 0xFC0014FA00000000L) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(5);
                                break;
                            }
                            break;
                        }
                        case 7: {
                            if ((charBit & 0xFFFFFFFE00000000L) != 0x0L) {
                                this.appendNextStates(6, 7);
                                break;
                            }
                            break;
                        }
                        case 9: {
                            if ((charBit & 0xFFFF14FA00000000L) != 0x0L) {
                                this.addTwoStates(9, 10);
                                break;
                            }
                            break;
                        }
                        case 10: {
                            if ((charBit & 0xFC0014FA00000000L) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(10);
                                break;
                            }
                            break;
                        }
                        case 11: {
                            if ((charBit & 0xFFFF14FA00000000L) != 0x0L) {
                                this.addNextStates(0, 3);
                                break;
                            }
                            break;
                        }
                        case 12: {
                            if ((charBit & 0xFFFF14FA00000000L) != 0x0L) {
                                this.addTwoStates(12, 5);
                                break;
                            }
                            break;
                        }
                        case 13: {
                            if ((charBit & 0xFFFF14FA00000000L) != 0x0L) {
                                this.addTwoStates(13, 6);
                                break;
                            }
                            break;
                        }
                    }
                } while (i != posBase);
            }
            else if (this.curChar < '\u0080') {
                // Characters 64 to 127 use their low six bits, since '?' is 63, so each mask here
                // covers that upper range.
                final long charBit = 1L << (this.curChar & '?');

                do {
                    switch (this.stateSet[--i]) {
                        case 0: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                this.addNextStates(0, 3);
                            }
                            else if (this.curChar == '[') {
                                this.addState(7);
                            }
                            else if (this.curChar == '{') {
                                // An opening brace starts states 1 and 2: state 1 keeps consuming
                                // characters allowed by its mask, and state 2 accepts ANNOTATION
                                // on a closing brace.
                                this.addTwoStates(1, 2);
                            }
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(5);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            if (this.curChar == '}' && matchedKind > ANNOTATION) {
                                matchedKind = ANNOTATION;
                                break;
                            }
                            break;
                        }
                        case 5: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(5);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.curChar == '[') {
                                this.addState(7);
                            }
                            break;
                        }
                        case 7: {
                            if ((charBit & 0x7FFFFFFFD7FFFFFFL) != 0x0L) {
                                this.addTwoStates(7, 8);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            if (this.curChar == ']') {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                // After the closing bracket, states 9 and 10 let the ATOM continue
                                // with further characters.
                                this.addTwoStates(9, 10);
                                break;
                            }
                            break;
                        }
                        case 9: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                this.addTwoStates(9, 10);
                                break;
                            }
                            break;
                        }
                        case 10: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                if (matchedKind > ATOM) {
                                    matchedKind = ATOM;
                                }
                                this.addState(10);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if ((charBit & 0x57FFFFFFFFFFFFFFL) != 0x0L) {
                                this.addTwoStates(1, 2);
                                break;
                            }
                            break;
                        }
                        case 11: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                this.addNextStates(0, 3);
                                break;
                            }
                            break;
                        }
                        case 12: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                this.addTwoStates(12, 5);
                                break;
                            }
                            break;
                        }
                        case 13: {
                            if ((charBit & 0x57FFFFFFD7FFFFFFL) != 0x0L) {
                                this.addTwoStates(13, 6);
                                break;
                            }
                            break;
                        }
                    }
                } while (i != posBase);
            }
            else {
                // Characters from 128 up take no transition, so nothing is queued and the loop
                // below ends the match.
                do {
                    final int state = this.stateSet[--i];
                } while (i != posBase);
            }
            // Each character that some state accepted overwrites the stored kind and position, so
            // the last, longest match is the one kept.
            if (matchedKind != Integer.MAX_VALUE) {
                this.matchedKind = matchedKind;
                this.matchPos = curPos;
                matchedKind = Integer.MAX_VALUE;
            }
            ++curPos;
            // Halves swap: i becomes the end of the half just written; with nothing written it
            // equals the new posBase, e.g. posBase 0 and sequenceLen 14 become posBase 14 and i
            // 14, and the loop stops.
            i = this.sequenceLen;
            this.sequenceLen = posBase;
            posBase = 14 - posBase;
            if (i == posBase) {
                break;
            }
            try {
                // An IOException at end of input ends matching with whatever was accepted so far.
                this.curChar = this.charSource.readChar();
            }
            catch (IOException ex) {
                break;
            }
        }
        // Returns how many characters were examined, counting from startPos.
        return curPos;
    }
    
    /**
     * ".", "/", "(" and ")" are one-character tokens with fixed kinds DOT, SOLIDUS, 14 and 15.
     */
    private int startToken() {
        switch (this.curChar) {
            case '.': {
                return recordMatch(0, DOT);
            }
            case '/': {
                return recordMatch(0, SOLIDUS);
            }
            case '(': {
                return recordMatch(0, 14);
            }
            case ')': {
                return recordMatch(0, 15);
            }
            default: {
                return this.matchLongestToken(0, 0);
            }
        }
    }
    
    /**
     * Returns pos + 1, the number of characters read, so nextToken backs nothing up: matchPos 0
     * gives endPos 1 and 0 + 1 < 1 is false.
     */
    private int recordMatch(final int pos, final int matchedKind) {
        this.matchedKind = matchedKind;
        this.matchPos = pos;
        return pos + 1;
    }
    
    /**
     * Returns EOF at end of input. After a match, characters read beyond the match are pushed
     * back: matching at position 2 after reading 5 backs up 2.
     */
    public Token nextToken() {
        try {
            // An IOException here means no characters remain, so an EOF token is built.
            this.curChar = this.charSource.BeginToken();
        }
        catch (IOException ex) {
            this.matchedKind = EOF;
            return this.buildToken();
        }
        this.matchedKind = Integer.MAX_VALUE;
        this.matchPos = 0;
        final int endPos = this.startToken();
        if (this.matchedKind != Integer.MAX_VALUE) {
            // Example: matchPos 2 and endPos 5 back up 5 - 2 - 1 = 2 characters.
            if (this.matchPos + 1 < endPos) {
                this.charSource.backup(endPos - this.matchPos - 1);
            }
            return this.buildToken();
        }
        // No state matched: the failing line, column and text so far are reported in a
        // TokenMgrError.
        int line = this.charSource.getEndLine();
        int column = this.charSource.getEndColumn();
        boolean eofSeen = false;
        String errorAfter = null;
        // Reading one more character tells whether input continues; the backup returns it to the
        // stream.
        try {
            this.charSource.readChar();
            this.charSource.backup(1);
        }
        catch (IOException ex) {
            eofSeen = true;
            // With endPos of 1 or less nothing was matched before the bad character, so the
            // reported text is empty.
            errorAfter = ((endPos <= 1) ? "" : this.charSource.GetImage());
            // A newline or carriage return as the failing character moves the reported position to
            // the start of the next line.
            if (this.curChar == '\n' || this.curChar == '\r') {
                ++line;
                column = 0;
            }
            else {
                ++column;
            }
        }
        if (!eofSeen) {
            this.charSource.backup(1);
            errorAfter = ((endPos > 1) ? this.charSource.GetImage() : "");
        }
        throw new TokenMgrError(eofSeen, this.lexState, line, column, errorAfter, this.curChar, 0);
    }
    
    /**
     * Builds a Token from matchedKind, using the literal image for fixed-text kinds and the
     * stream's current text otherwise, and copies its begin and end line and column.
     */
    protected Token buildToken() {
        String image;
        if ((image = ExpressionTokenManager.literalImages[this.matchedKind]) == null) {
            image = this.charSource.GetImage();
        }
        final int beginLine = this.charSource.getBeginLine();
        final int beginColumn = this.charSource.getBeginColumn();
        final int endLine = this.charSource.getEndLine();
        final int endColumn = this.charSource.getEndColumn();
        final Token token = Token.newToken(this.matchedKind, image);
        token.beginLine = beginLine;
        token.endLine = endLine;
        token.beginColumn = beginColumn;
        token.endColumn = endColumn;
        return token;
    }
    
    static {
        // Each adjacent pair or run here is a group of states queued together by the transitions
        // in matchLongestToken.
        nextStates = new int[] { 12, 5, 13, 6, 1, 2, 7, 8 };
        // Indexes 11, 12, 14 and 15 hold the fixed text of the one-character kinds recognised in
        // startToken.
        literalImages = new String[] { "", null, null, null, null, null, null, null, null, null, null, ".", "/", null, "(", ")" };
        lexStateNames = new String[] { "DEFAULT" };
    }
}
