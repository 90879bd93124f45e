package parser;

/**
 * Common base of the classes that list the media types a parser supports.
 */
public abstract class BaseParser {
}
