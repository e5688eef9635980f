// Stand-in for the ad library's ad error: ads are not rebuilt here, and nothing reads the error.
package com.google.android.gms.ads;

/**
 * Empty here; the library's AdError carries a code, message and domain.
 */
public class AdError {
}
