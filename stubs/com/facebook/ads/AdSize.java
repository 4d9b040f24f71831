// Stand-in for Facebook Audience Network's AdSize (not served on Maven Central).
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
