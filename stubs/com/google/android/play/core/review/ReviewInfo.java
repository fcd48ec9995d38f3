package com.google.android.play.core.review;

/**
 * Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review), which is not
 * served here: the token that requestReviewFlow hands out and launchReviewFlow takes back.
 */
public final class ReviewInfo {
    ReviewInfo() {
    }
}
