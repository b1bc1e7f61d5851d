package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config's ConfigContainer (type only). */
public final class ConfigContainer {
}
