package g3;

/** Stand-in for Glide's DataSource (name as the build left it). */
public enum a_2 {
    MEMORY_CACHE
}
