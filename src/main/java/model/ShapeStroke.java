/*
 * Holds the stroke settings of one shape, fixed after construction: each animatable property stays
 * a keyframe holder from which animations are made later, while the cap and join types map to
 * Android Paint constants by name.
 */
package model;

import android.graphics.Paint;

import java.util.List;

import model.animatable.AnimatableColorValue;
import model.animatable.AnimatableFloatValue;

/**
 * A stroke as the animation file describes it: colour, opacity (0 to 100), width, line ends,
 * corners and dash pattern. A null dash offset means no offset.
 */
public class ShapeStroke {
  /**
   * Line ends, named as Paint.Cap names them.
   */
  public enum LineCapType {
    BUTT, ROUND, SQUARE;

    public Paint.Cap toPaintCap() {
      // Enum.valueOf on name() needs each constant to share its name with a Paint.Cap constant;
      // renaming one makes this throw IllegalArgumentException.
      return Paint.Cap.valueOf(name());
    }
  }

  /**
   * Corners, named as Paint.Join names them.
   */
  public enum LineJoinType {
    MITER, ROUND, BEVEL;

    public Paint.Join toPaintJoin() {
      // Like toPaintCap, this relies on matching names, here with Paint.Join.
      return Paint.Join.valueOf(name());
    }
  }

  private final String name;
  private final AnimatableFloatValue dashOffset;
  /**
   * The list is kept and returned as given, not copied, so changes a caller makes to it show
   * through getLineDashPattern.
   */
  private final List<AnimatableFloatValue> lineDashPattern;
  private final AnimatableColorValue color;
  private final AnimatableFloatValue opacity;
  private final AnimatableFloatValue width;
  private final LineCapType capType;
  private final LineJoinType joinType;
  private final float miterLimit;
  private final boolean hidden;

  public ShapeStroke(String name, AnimatableFloatValue dashOffset, List<AnimatableFloatValue> lineDashPattern,
      AnimatableColorValue color, AnimatableFloatValue opacity, AnimatableFloatValue width, LineCapType capType,
      LineJoinType joinType, float miterLimit, boolean hidden) {
    this.name = name;
    this.dashOffset = dashOffset;
    this.lineDashPattern = lineDashPattern;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public AnimatableColorValue getColor() {
    return color;
  }

  public AnimatableFloatValue getOpacity() {
    return opacity;
  }

  public AnimatableFloatValue getWidth() {
    return width;
  }

  public List<AnimatableFloatValue> getLineDashPattern() {
    return lineDashPattern;
  }

  public AnimatableFloatValue getDashOffset() {
    return dashOffset;
  }

  public LineCapType getCapType() {
    return capType;
  }

  public LineJoinType getJoinType() {
    return joinType;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public boolean isHidden() {
    return hidden;
  }
}
