// Stand-in for the Google Mobile Ads SDK's AdRequest.
package unnamed;

/**
 * A request for an ad, made with {@link AdRequestBuilder}.
 */
public final class AdRequest {

  private AdRequest() {
  }

  public static final class AdRequestBuilder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
