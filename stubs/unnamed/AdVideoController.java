// Stand-in for the Google Mobile Ads SDK's VideoController.
package unnamed;

/**
 * Controls the video of a native ad.
 */
public final class AdVideoController {
}
