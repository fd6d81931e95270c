// Stand-in for Facebook Audience Network's com.facebook.ads.Ad.
package com.facebook.ads;

/**
 * An ad handed to {@link AdListener} callbacks.
 */
public interface Ad {
}
