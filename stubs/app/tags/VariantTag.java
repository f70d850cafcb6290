// Stands in for the marker parameter that selects a DispatchRunnable overload.
package app.tags;

public class VariantTag {
}
