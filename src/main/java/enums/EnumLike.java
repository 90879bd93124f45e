package enums;

/**
 * A constant of a closed set of values, identified by its position in that set.
 *
 * @param <E> the type of the constants
 */
public interface EnumLike<E extends EnumLike<E>> {

    /**
     * @return the position of this constant, starting at 0
     */
    int ordinal();
}
