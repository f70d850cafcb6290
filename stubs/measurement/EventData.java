// Stands in for a Play measurement parcel type (renamed); only its name is used.
package measurement;

public class EventData {
}
