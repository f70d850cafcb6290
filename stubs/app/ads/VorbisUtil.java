// Stands in for ExoPlayer's Charsets holder used by VorbisUtil.
package app.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class VorbisUtil {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
