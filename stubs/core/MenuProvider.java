package core;

/** Stand-in for AndroidX's MenuProvider. */
public interface MenuProvider {
}
