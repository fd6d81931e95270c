/*
 * Holds immutable ad-loading options that are assembled through the nested Builder. Each Builder
 * setter stores one value and returns the builder so calls can be chained. build copies all five
 * values into a new instance through the private constructor.
 */
package unnamed;

@AdsInternal
public final class NativeAdOptions {

  private final boolean returnUrlsForImages;
  private final int imageOrientation;
  private final int adChoicesPlacement;
  private final boolean requestMultipleImages;
  private final AdVideoOptions videoOptions;

  /**
   * Being private, this constructor is reachable only from Builder, so every instance comes from
   * build.
   */
  private NativeAdOptions(Builder builder) {
    this.returnUrlsForImages = builder.returnUrlsForImages;
    this.imageOrientation = builder.imageOrientation;
    this.requestMultipleImages = builder.requestMultipleImages;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.videoOptions = builder.videoOptions;
  }

  public final int getImageOrientation() {
    return this.imageOrientation;
  }

  public final AdVideoOptions getVideoOptions() {
    return this.videoOptions;
  }

  public final boolean shouldReturnUrlsForImages() {
    return this.returnUrlsForImages;
  }

  public final int getAdChoicesPlacement() {
    return this.adChoicesPlacement;
  }

  public final boolean shouldRequestMultipleImages() {
    return this.requestMultipleImages;
  }

  public static final class Builder {

    /**
     * These are the defaults when a setter is never called: both booleans false, orientation 0,
     * placement 1 and video options null.
     */
    private boolean returnUrlsForImages = false;
    private int imageOrientation = 0;
    private boolean requestMultipleImages = false;
    private int adChoicesPlacement = 1;
    private AdVideoOptions videoOptions;

    public Builder setImageOrientation(int imageOrientation) {
      this.imageOrientation = imageOrientation;
      return this;
    }

    public Builder setVideoOptions(AdVideoOptions videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }

    public Builder setReturnUrlsForImages(boolean returnUrlsForImages) {
      this.returnUrlsForImages = returnUrlsForImages;
      return this;
    }

    /**
     * Each call creates a new instance from the builder's current state, so changing the builder
     * afterwards does not alter options already built.
     */
    public NativeAdOptions build() {
      return new NativeAdOptions(this);
    }

    public Builder setAdChoicesPlacement(int adChoicesPlacement) {
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    public Builder setRequestMultipleImages(boolean requestMultipleImages) {
      this.requestMultipleImages = requestMultipleImages;
      return this;
    }
  }
}
