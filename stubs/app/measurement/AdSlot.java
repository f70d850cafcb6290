// Stands in for the measurement SDK's app data slot.
package app.measurement;

public class AdSlot {
}
