/*
 * Declares a FrameLayout subclass whose constructor passes a null context.
 */
package unnamed;

import android.widget.FrameLayout;

public class AdFrameLayout extends FrameLayout {
  protected AdFrameLayout() {
    super(null);
  }
}
