package cct;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for datatransport's CctTransportBackend, plain: its read timeout and body encoder. */
public final class CctBackend {
    public final int readTimeout;
    public final DataEncoder dataEncoder;

    public interface DataEncoder {
        void encode(Object body, Writer writer) throws IOException, EncodingException;
    }

    public CctBackend(int readTimeout, DataEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }
}
