// Stands in for Play measurement's service connection.
package measurement;

public class MeasurementServiceConnection {
    public MeasurementServiceClient client;
    public boolean connecting;
}
