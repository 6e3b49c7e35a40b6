// Stand-in for the Audience Network SDK's ad marker interface.
package com.facebook.ads;

/**
 * Empty here. The SDK's Ad interface declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
