package constraint.solver;

import text.LabelFormatter;

import caching.VariableCache;

import java.util.ArrayList;

/**
 * A row reads variable = constant + sum of coefficient × term, with the terms kept in
 * rowVariables.
 */
public class LinearRow implements LinearSystem.Row {

    /**
     * Defines the main variable associated to that row.
     */
    public SolverVariable variable = null;
    public float constant = 0.0f;
    public ArrayList<SolverVariable> variableList = new ArrayList<SolverVariable>();
    public boolean trivial = false;

    /**
     * This is null after the no-argument constructor and must be set before any other method is
     * used.
     */
    public RowStorage rowVariables;

    @Override
    public String toString() {
        String s = "";
        if (variable == null) {
            s += "0";
        } else {
            s += variable;
        }
        s = LabelFormatter.pad(s, " = ");
        boolean addedVariable = false;
        if (constant != 0) {
            s += constant;
            addedVariable = true;
        }
        int count = rowVariables.size();
        for (int i = 0; i < count; i++) {
            SolverVariable v = rowVariables.getVariableAt(i);
            if (v == null) continue;
            float amount = rowVariables.valueAt(i);
            if (amount == 0) continue;
            String name = v.toString();
            // The first printed term shows only a leading "- " when negative. Later terms are
            // joined by " + " or " - ", so amounts are always printed unsigned.
            if (!addedVariable) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s = LabelFormatter.pad(s, " + ");
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }
            // A coefficient of exactly 1 is printed as the bare name.
            if (amount == 1) {
                s += name;
            } else {
                s += amount + " " + name;
            }
            addedVariable = true;
        }
        if (!addedVariable) {
            s = LabelFormatter.pad(s, "0.0");
        }
        return s;
    }

    /**
     * Default constructor
     */
    public LinearRow() {
    }

    /**
     * Constructor
     * Create a LinearRow using a variable cache
     *
     * @param variableCache used to look up the variables of the row.
     */
    public LinearRow(VariableCache variableCache) {
        rowVariables = new ArrayRowStorage(this, variableCache);
    }

    @Override
    public void addError(SolverVariable error) {
        // Each priority weighs 1000 times the one below; for example, priority 3 gives 1e6.
        // Priorities outside 1-5 keep weight 1. 1e12 is rounded to the nearest float.
        float weight = 1f;
        switch (error.priority) {
            case 1:
                weight = 1f;
                break;
            case 2:
                weight = 1000f;
                break;
            case 3:
                weight = 1000000f;
                break;
            case 4:
                weight = 1000000000f;
                break;
            case 5:
                weight = 1000000000000f;
                break;
        }
        rowVariables.put(error, weight);
    }

    @Override
    public SolverVariable selectPivot(LinearSystem system, boolean[] avoid) {
        // Only the avoid set is applied; no variable is excluded.
        return findPivotCandidate(avoid, null);
    }

    /**
     * Adds a positive and a negative error variable to the row.
     *
     * @param system    used to create a new error variable
     * @param strength  used to create a new error variable
     * @return this object with added error variable
     */
    public LinearRow addErrorVars(LinearSystem system, int strength) {
        float multiplier = 1f;
        // The pair lets the row deviate either way: ep enters with +1 and em with -1.
        SolverVariable error = system.createErrorVariable(strength, "ep");
        rowVariables.put(error, multiplier);
        error = system.createErrorVariable(strength, "em");
        rowVariables.put(error, -multiplier);
        return this;
    }

    /**
     * Clear the row, so we can re-use it in the linear equations system.
     */
    @Override
    public void clear() {
        // The storage is cleared first so that each variable drops this row before the row
        // variable is reset.
        rowVariables.clear();
        variable = null;
        constant = 0;
    }

    /**
     * Initialize the row with the terms
     * (v2 - v1) + percent * (v3 - v4)
     *
     * @param v1      variable 1
     * @param v2      variable 2
     * @param v3      variable 3
     * @param v4      variable 4
     * @param percent ratio value
     * @return this object for chaining operations.
     */
    public LinearRow initFourTerm(SolverVariable v1,
                                  SolverVariable v2,
                                  SolverVariable v3,
                                  SolverVariable v4,
                                  float percent) {
        // This gives -v1 + v2 + percent·v3 - percent·v4. With percent 0, put removes the v3 and v4
        // terms, leaving v2 - v1.
        rowVariables.put(v1, -1);
        rowVariables.put(v2, 1);
        rowVariables.put(v3, percent);
        rowVariables.put(v4, -percent);
        return this;
    }

    public LinearRow createRowLower(SolverVariable variableA, SolverVariable variableB,
                                    SolverVariable slack, int margin) {
        boolean negatedVariables = false;
        // The constant is the absolute margin, and a negative margin flips every sign. For
        // example, margin 5 gives 5 - a + b + slack, and margin -5 gives 5 + a - b - slack.
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negatedVariables = true;
            }
            constant = margin;
        }

        if (!negatedVariables) {
            rowVariables.put(variableA, -1);
            rowVariables.put(variableB, 1);
            rowVariables.put(slack, 1);
        } else {
            rowVariables.put(variableA, 1);
            rowVariables.put(variableB, -1);
            rowVariables.put(slack, -1);
        }
        return this;
    }

    public LinearRow createRowGreater(SolverVariable variableA, SolverVariable variableB,
                                      SolverVariable slack, int margin) {
        // This matches createRowLower except that slack enters with the opposite sign. For
        // example, margin 5 gives 5 - a + b - slack.
        boolean negatedVariables = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negatedVariables = true;
            }
            constant = margin;
        }

        if (!negatedVariables) {
            rowVariables.put(variableA, -1);
            rowVariables.put(variableB, 1);
            rowVariables.put(slack, -1);
        } else {
            rowVariables.put(variableA, 1);
            rowVariables.put(variableB, -1);
            rowVariables.put(slack, 1);
        }
        return this;
    }

    /**
     * Initialize the row with the average of v3 and v4 minus
     * the average of variableA and variableB, and the constant -value.
     *
     * @param variableA first subtracted variable
     * @param variableB second subtracted variable
     * @param v3        first added variable
     * @param v4        second added variable
     * @param value     negated to give the constant of the row
     * @return this object for chaining
     */
    public LinearRow createRowAveraged(SolverVariable variableA,
                                       SolverVariable variableB, SolverVariable v3, SolverVariable v4, float value) {
        // For example, value 10 gives -10 + 0.5·v3 + 0.5·v4 - 0.5·a - 0.5·b.
        rowVariables.put(v3, 0.5f);
        rowVariables.put(v4, 0.5f);
        rowVariables.put(variableA, -0.5f);
        rowVariables.put(variableB, -0.5f);
        constant = -value;
        return this;
    }

    /**
     * Returns true if the used variable is used at most once
     *
     * @param variable used variable
     * @return true if the variable is used at most once
     */
    public final boolean isSingleUse(SolverVariable variable) {
        return variable.usageCount <= 1;
    }

    /**
     * Compute the pivot candidate: the slack or error variable
     * with the most negative value in the row.
     *
     * @param avoidSlack boolean array indicating which slack variable NOT to include as a potential pivot
     * @param exclude    optional SolverVariable to exclude
     * @return the pivot candidate or null if not found
     */
    public final SolverVariable findPivotCandidate(boolean[] avoidSlack, SolverVariable exclude) {
        // minValue starts at 0, so only negative coefficients qualify, and only variables with
        // varType 3 or 4. The first of equal minima is kept. avoidSlack is indexed by id, so it
        // must be longer than any id in the row.
        float minValue = 0;
        SolverVariable retValue = null;
        int count = rowVariables.size();
        for (int i = 0; i < count; i++) {
            float amount = rowVariables.valueAt(i);
            if (amount < 0) {
                SolverVariable v = rowVariables.getVariableAt(i);
                if ((avoidSlack != null && avoidSlack[v.id])
                        || v == exclude) continue;
                if ((v.varType == 3 || v.varType == 4) && amount < minValue) {
                    minValue = amount;
                    retValue = v;
                }
            }
        }
        return retValue;
    }

    /**
     * return true if the row does not have any variables or a constant.
     *
     * @return true if the row is empty
     */
    @Override
    public boolean isEmpty() {
        return variable == null && constant == 0 && rowVariables.size() == 0;
    }

    /**
     * Makes v the variable of the row and solves the row for it.
     */
    public void setPivotVariable(SolverVariable v) {
        // A current row variable moves back into the terms with coefficient -1 and loses its
        // definition.
        if (variable != null) {
            rowVariables.put(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        // For example, 0 = 6 + 2v + 4w gives value -2, so v = -3 - 2w. v must be in the row; if it
        // is missing, value is 0 and the division gives infinities.
        float value = rowVariables.remove(v, true) * -1f;
        variable = v;
        // A coefficient of -1 already leaves v solved.
        if (value == 1f) return;
        constant = constant / value;
        rowVariables.divideAll(value);

    }

    /**
     * Replaces a constant variable in the equation by its computed value.
     */
    public void substituteVariable(LinearSystem system, SolverVariable v, boolean removeFromDefinition) {
        if (v.isConstant) {
            // For example, 3v with v computed as 2 adds 6 to the constant.
            float value = rowVariables.getVariableValue(v);
            constant += value * v.computedValue;
            rowVariables.remove(v, removeFromDefinition);
            if (removeFromDefinition) {
                v.removeFromRow(this);
            }
            // A row left with no terms is marked trivial, and the system is flagged as changed.
            if (rowVariables.size() == 0) {
                trivial = true;
                system.graphChanged = true;
            }
        }
    }

    /**
     * Replaces the variable of the given row in this row
     * by the content of the given row.
     *
     * @param removeFromDefinition if true, this row is also removed from
     *                             the rows of the substituted variable.
     */
    public void substituteRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        // The constant grows by c times row.constant. For example, c = 2 and a row constant of 5
        // add 10.
        float value = rowVariables.addFromRow(row, removeFromDefinition);
        constant += row.constant * value;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // Only a row with its own variable becomes trivial here, unlike in substituteVariable.
        if (this.variable != null &&
                rowVariables.size() == 0) {
            trivial = true;
            system.graphChanged = true;
        }
    }

    public interface RowStorage {
        float valueAt(int index);

        boolean containsVariable(SolverVariable variable);

        float getVariableValue(SolverVariable variable);

        void clear();

        void put(SolverVariable variable, float value);

        float addFromRow(LinearRow row, boolean removeFromDefinition);

        int size();

        float remove(SolverVariable variable, boolean removeFromGraph);

        SolverVariable getVariableAt(int index);

        void addValue(SolverVariable variable, float value, boolean removeFromRow);

        void divideAll(float value);

        void negateAll();
    }

}
