package com.bumptech.glide.load.data;

/** Stand-in for Glide's DataFetcher (name as the build left it), not rebuilt. */
public interface e_2 {
}
