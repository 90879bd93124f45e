package model;

import model.animatable.AnimatableFloatValue;

/**
 * A trim of the paths before it: the start, end and offset of the visible part.
 * SIMULTANEOUSLY trims all paths as one, INDIVIDUALLY trims each path.
 */
public class ShapeTrimPath {
  public enum Type {
    SIMULTANEOUSLY,
    INDIVIDUALLY
  }

  private final String name;
  private final Type type;
  private final AnimatableFloatValue start;
  private final AnimatableFloatValue end;
  private final AnimatableFloatValue offset;
  private final boolean hidden;

  /**
   * Every field is final and set only here; the animatable values are shared with the caller, not
   * copied.
   */
  public ShapeTrimPath(String name, Type type, AnimatableFloatValue start, AnimatableFloatValue end,
      AnimatableFloatValue offset, boolean hidden) {
    this.name = name;
    this.type = type;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public Type getType() {
    return type;
  }

  public AnimatableFloatValue getStart() {
    return start;
  }

  public AnimatableFloatValue getEnd() {
    return end;
  }

  public AnimatableFloatValue getOffset() {
    return offset;
  }

  public boolean isHidden() {
    return hidden;
  }
}
