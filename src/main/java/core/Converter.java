package core;

/**
 * Converts values of a source type to a target type.
 *
 * @param <S> the source type
 * @param <T> the target type
 */
public interface Converter<S, T> {

    /**
     * @return the converted value of <code>source</code>
     */
    T apply(S source);
}
