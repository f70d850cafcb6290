// Stands in for one of the measurement SDK's scripting function groups.
package c5;

public class LogicFunctions extends FunctionGroup {
}
