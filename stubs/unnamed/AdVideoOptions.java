// Stand-in for the Google Mobile Ads SDK's VideoOptions.
package unnamed;

/**
 * Video settings of a native ad request.
 */
public final class AdVideoOptions {
}
