// Stands in for the measurement SDK's scripting value.
package c5;

public class Value {
}
