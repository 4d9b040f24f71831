// Stand-in for Facebook Audience Network's AdError (not served on Maven Central).
package com.facebook.ads;

public class AdError {
}
