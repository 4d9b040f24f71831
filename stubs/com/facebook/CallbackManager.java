// Stand-in for the Facebook SDK's CallbackManager (not served on Maven Central).
package com.facebook;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
