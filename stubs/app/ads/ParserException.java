// Stands in for ExoPlayer's ParserException.
package app.ads;

public class ParserException extends Exception {
    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException create(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
