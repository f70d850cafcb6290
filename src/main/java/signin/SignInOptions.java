package signin;

/**
 * Marker type with no members beyond what it extends.
 */
public interface SignInOptions extends m4.a_2.f_2 {

}
