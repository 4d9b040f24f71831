// Stand-in for the Facebook SDK's FacebookException (not served on Maven Central).
package com.facebook;

public class FacebookException extends RuntimeException {
}
