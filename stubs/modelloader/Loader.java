package modelloader;

/** Stand-in for Glide's ModelLoader (not rebuilt). */
public interface Loader {
}
