package model;

/** Stand-in for an ads SDK's load request (not rebuilt). */
public final class AdLoadRequest {
}
