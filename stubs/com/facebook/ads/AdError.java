// Stand-in for Facebook Audience Network's com.facebook.ads.AdError.
package com.facebook.ads;

/**
 * Why an ad failed to load; the stand-in never fails.
 */
public class AdError {
}
