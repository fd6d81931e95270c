// Stand-in for the Google Mobile Ads SDK's periodic-update callback.
package unnamed;

/**
 * Something {@link PeriodicUpdater} updates.
 */
interface Updatable {

  void update();
}
