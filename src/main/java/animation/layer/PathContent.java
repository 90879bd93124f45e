package animation.layer;

import android.graphics.Path;

/**
 * A content that gives a path for the strokes after it to draw.
 */
public interface PathContent extends Content {
  /**
   * Read on every stroke draw and added to the stroke's path through the parent matrix.
   */
  Path getPath();
}
