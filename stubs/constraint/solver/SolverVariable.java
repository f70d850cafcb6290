package constraint.solver;

/**
 * Stands in for ConstraintLayout's solver SolverVariable (renamed); the rows holding a variable are
 * not tracked, as nothing here reads them.
 */
public class SolverVariable {
    public int id;
    public int usageCount;
    public int priority;
    public int varType;
    public int definitionId = -1;
    public boolean isConstant;
    public float computedValue;

    public void addToRow(LinearRow row) {
    }

    public void removeFromRow(LinearRow row) {
    }
}
