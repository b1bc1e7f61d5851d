package com.google.android.play.core.review;

/** Stand-in for Play In-App Review's ReviewInfo: a token for one review flow. */
public final class ReviewInfo {
}
