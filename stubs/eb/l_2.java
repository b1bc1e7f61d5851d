package eb;

import java.io.IOException;

import okio.BufferedSource;

/** Stand-in for okio's BufferedSource under the build's name: hands each line on from okio. */
public final class l_2 {
    private final BufferedSource source;

    public l_2(BufferedSource source) {
        this.source = source;
    }

    public String readUtf8Line() throws IOException {
        return source.readUtf8Line();
    }
}
