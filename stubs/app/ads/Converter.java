// Stands in for the Mobile Ads SDK's value converter.
package app.ads;

public interface Converter {
    Object convert(Object value);
}
