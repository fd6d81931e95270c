// Stand-in for an ads SDK's initialisation settings.
package unnamed;

/**
 * Settings handed to {@link AdsInitializer}; the stand-in has none.
 */
public class AdsConfig {
}
