// Stand-in for the Facebook SDK's LoginResult (not served on Maven Central).
package com.facebook.login;

public class LoginResult {
}
