// Stands in for a Mobile Ads SDK type (renamed); only its name is used.
package ads;

public interface Event {
}
