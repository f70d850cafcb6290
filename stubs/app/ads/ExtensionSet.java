// Stands in for protobuf's ExtensionRegistryLite.
package app.ads;

public class ExtensionSet {
}
