// Stands in for an R8 constructor-marker type; only its name is used.
package support;

public class Sink2 {
}
