// Stands in for Firebase Auth's FirebaseAuthException.
package com.google.firebase.auth;

/**
 * Extends Exception, not FirebaseException as in Firebase.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
