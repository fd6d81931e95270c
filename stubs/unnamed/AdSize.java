// Stand-in for the Google Mobile Ads SDK's AdSize.
package unnamed;

/**
 * Banner size in dp.
 */
public final class AdSize {

  public static final AdSize DEFAULT_BANNER = new AdSize(320, 50);

  final int width;
  final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
