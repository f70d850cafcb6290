// Stands in for the R8-merged lambda holder of a Play services TaskApiCall builder: kind and argument.
package actions;

public class CallAction {
    public int kind;
    public Object argument;
}
