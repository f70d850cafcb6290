// Stands in for the Maps SDK's one-string parcelable read by StringWrapperCreator.
package app.maps.model;

public final class StringWrapper {

    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
