// Stands in for the measurement SDK's scripting command code.
package c5;

public class Command {
    public int code;
}
