package core;

/**
 * Base of classes that hold only static helpers.
 */
public class UtilBase {

    protected UtilBase() {
    }
}
