package animation.layer;

import java.util.List;

/**
 * A part of a shape group; it is told which contents come before and after it in the group.
 */
public interface Content {
  /**
   * Strokes take their paths from contentsAfter and their trim path from contentsBefore.
   */
  void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
