package util;

/** Stand-in for the ads SDK's screen state holder (type only). */
public final class ScreenStateHolder {
}
