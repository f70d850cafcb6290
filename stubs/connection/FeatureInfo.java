// Stands in for Play services' Feature.
package connection;

public class FeatureInfo {
}
