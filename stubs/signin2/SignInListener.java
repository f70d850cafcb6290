// Stands in for Play services' sign-in coordinator callbacks.
package signin2;

public interface SignInListener {
}
