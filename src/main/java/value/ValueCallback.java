package value;

/**
 * Supplies the value of an animated property in place of its keyframes.
 */
public class ValueCallback<T> {
  /**
   * May be null; getValue then returns null unless a subclass overrides it.
   */
  private final T value;

  public ValueCallback(T value) {
    this.value = value;
  }

  /**
   * The value at the animation's progress; this one is fixed, a subclass may follow the progress.
   */
  public T getValue(float progress) {
    return value;
  }
}
