package com.google.firebase.encoders;

/** Stand-in for Firebase encoders' EncodingException. */
public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
