package constraint.solver;

/** Stands in for ConstraintLayout's solver LinearSystem (renamed); it makes no variables here. */
public class LinearSystem {
    public boolean graphChanged;

    public SolverVariable createErrorVariable(int strength, String prefix) {
        // Throws, unlike ConstraintLayout, which creates and returns an error variable.
        throw new UnsupportedOperationException();
    }

    /** Stands in for LinearSystem.Row. */
    public interface Row {
        boolean isEmpty();

        SolverVariable selectPivot(LinearSystem system, boolean[] avoid);

        void addError(SolverVariable error);

        void clear();
    }
}
