package caching;

import constraint.solver.SolverVariable;

/** Stands in for ConstraintLayout's solver Cache (renamed): variables = the variables by id. */
public class VariableCache {
    public SolverVariable[] variables = new SolverVariable[32];
}
