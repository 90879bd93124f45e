package model;

import model.animatable.AnimatableFloatValue;

/**
 * A trim of the paths before it: scale is the start, opacity the end and rotation the offset of
 * the visible part. SIMULTANEOUSLY trims all paths as one, INDIVIDUALLY trims each path.
 */
public class ShapeTransform {
  public enum Type {
    SIMULTANEOUSLY,
    INDIVIDUALLY
  }

  private final String name;
  private final Type type;
  private final AnimatableFloatValue scale;
  private final AnimatableFloatValue opacity;
  private final AnimatableFloatValue rotation;
  private final boolean hidden;

  public ShapeTransform(String name, Type type, AnimatableFloatValue scale, AnimatableFloatValue opacity,
      AnimatableFloatValue rotation, boolean hidden) {
    this.name = name;
    this.type = type;
    this.scale = scale;
    this.opacity = opacity;
    this.rotation = rotation;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public Type getType() {
    return type;
  }

  public AnimatableFloatValue getScale() {
    return scale;
  }

  public AnimatableFloatValue getOpacity() {
    return opacity;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public boolean isHidden() {
    return hidden;
  }
}
