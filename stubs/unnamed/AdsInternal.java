// Stand-in for the Google Mobile Ads SDK's internal-class marker annotation.
package unnamed;

/**
 * Marks a class of the ads library's internals.
 */
public @interface AdsInternal {
}
