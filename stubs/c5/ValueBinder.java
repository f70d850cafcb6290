// Stands in for the measurement SDK's scripting value binder.
package c5;

public interface ValueBinder {
    t1.Scope bind(Value value);
}
