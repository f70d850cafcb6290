/*
 * Stores the coefficients of one linear row as a singly linked list threaded through three
 * parallel arrays, kept in ascending order of variable id. Each slot holds a variable id in keys,
 * its coefficient in values and the next slot in nextIndex, with -1 ending the list. A removed
 * entry leaves its slot marked by a key of -1 so it can be reused. Inserts and removals also
 * update the variable's usage count and, through addToRow or removeFromRow, its link to the owning
 * row.
 */
package constraint.solver;

import caching.VariableCache;

import java.util.Arrays;

public class ArrayRowStorage implements LinearRow.RowStorage {

	public final LinearRow owner;
	public final VariableCache cache;

	/**
	 * Number of linked entries; every walk also stops after this many steps.
	 */
	public int count = 0; 
	/**
	 * Current array length; it doubles whenever an insert finds no free slot, so it goes 8, 16, 32
	 * and so on.
	 */
	public int capacity = 8; 
	public int[] keys = new int[capacity];
	public int[] nextIndex = new int[capacity]; 
	public float[] values = new float[capacity];
	/**
	 * Slot of the entry with the smallest id, or -1 when the row is empty.
	 */
	public int head = -1;
	/**
	 * Last slot handed out by appending; while not full, the next new entry goes to tail + 1.
	 */
	public int tail = -1; 
	/**
	 * Set once tail reaches the end of the arrays or count fills them; after that, free slots come
	 * from tail or from a scan for keys of -1.
	 */
	public boolean full = false;

	public ArrayRowStorage(LinearRow owner, VariableCache cache) {
		this.owner = owner;
		this.cache = cache;
	}

	@Override
	public float valueAt(int index) {
	      // Walks index steps from head, so a positional read costs linear time; an index outside
	      // 0..count-1 yields 0.
	      int i = head, count = 0;
	        while (i != -1 && count < this.count) {
	            if (count == index) {
	                return values[i];
	            }
	            i = nextIndex[i];
	            count++;
	        }
	        return 0f;
	}

	@Override
	public boolean containsVariable(SolverVariable variable) {
		int i = head, count = 0;
		if (i == -1) return false;
		while (i != -1 && count < this.count) {
			if (keys[i] == variable.id) return true;
			i = nextIndex[i];
			count++;
		}
		return false;
	}

	/**
     * Returns the value of a variable of the row
     *
     * @param variable searched variable
     * @return value of the variable present in the row
     */
    @Override
    public final float getVariableValue(SolverVariable variable) {
        int index;
  		int count;
  		index = head;
  		count = 0;
        while (index != -1 && count < this.count) {
            if (keys[index] == variable.id) {
                return values[index];
            }
            index = nextIndex[index];
            count++;
		}
        return 0f;
    }
	    
    @Override
    public final void clear() {
        int i = head, count = 0;
        while (i != -1 && count < this.count) {
            // Variables are looked up by id in the cache's array, so each key must be a valid
            // index there.
            SolverVariable v = ((SolverVariable[]) cache.variables)[keys[i]];
            if (v != null) v.removeFromRow(owner);
            i = nextIndex[i];
            count++;
        }
		// Slots are not wiped; resetting head and count makes them unreachable, and the next
		// insert starts again at slot 0.
		head = -1;
		tail = -1;
		full = false;
        this.count = 0;
    }

	@Override
	public final void put(SolverVariable variable, float value) {
		// A zero coefficient means the variable leaves the row, so it is removed rather than
		// stored.
		if (value == 0) {
			remove(variable, true);
			return;
		}

		int current = head;
		if (current == -1) {
			head = 0;
			values[head] = value;
			keys[head] = variable.id;
			nextIndex[head] = -1;
			variable.usageCount++;
			variable.addToRow(owner);
			count++;
			if (!full) {
				tail++;
				if (tail >= keys.length) {
					full = true;
					tail = keys.length - 1;
				}
			}
			return;
		}
		int count = 0;
		int previous = -1;
		// For an existing id only the value changes. Otherwise previous ends at the last node with
		// a smaller id, because the list is ascending. Example: with list 3 -> 5, inserting id 4
		// leaves previous at the node for 3, so 4 is linked between 3 and 5.
		while (current != -1 && count < this.count) {
			if (keys[current] == variable.id) {
				values[current] = value;
				return;
			}
			if (keys[current] < variable.id) {
				previous = current;
			}
			current = nextIndex[current];
			count++;
		}
		// The slot is normally tail + 1. When full, it is the slot tail names if a removal freed
		// it, and otherwise past the end.
		int currentEmpty = tail + 1;
		if (full) {
			if (keys[tail] != -1) currentEmpty = keys.length;
			else {
				currentEmpty = tail;
			}
		}

		// look for a freed slot before growing the arrays
		if (currentEmpty >= keys.length) {
			if (this.count < keys.length) {
				for (int i = 0; i < keys.length; i++) {
					if (keys[i] == -1) {
						currentEmpty = i;
						break;
					}
				}
			}
		}
		// With no free slot, the arrays double and the entry goes at the old length. Example: a
		// ninth entry lands in slot 8 of arrays of length 16, and tail becomes 8.
		if (currentEmpty >= keys.length) {
			currentEmpty = keys.length;
			capacity *= 2;
			full = false;
			tail = currentEmpty - 1;
			values = Arrays.copyOf(values, capacity);
			keys = Arrays.copyOf(keys, capacity);
			nextIndex = Arrays.copyOf(nextIndex, capacity);
		}
		keys[currentEmpty] = variable.id;
		values[currentEmpty] = value;
		// The node is linked after previous, or becomes the new head when no smaller id exists.
		// Example from empty: put id 5, then id 3, gives slots 0 and 1, head 1 and list 3 -> 5.
		if (previous != -1) {
			nextIndex[currentEmpty] = nextIndex[previous];
			nextIndex[previous] = currentEmpty;
		} else {
			nextIndex[currentEmpty] = head;
			head = currentEmpty;
		}
		variable.usageCount++;
		variable.addToRow(owner);
		this.count++;
		if (!full) {
			tail++;
		}
		if (this.count >= keys.length) {
			full = true;
		}
		if (tail >= keys.length) {
			full = true;
			tail = keys.length - 1;
		}
	}

	@Override
	public float addFromRow(LinearRow row, boolean removeFromDefinition) {
		// Substitutes row's defining variable. Its coefficient c is removed here, and c times each
		// of row's coefficients is added. Example: c = 2 and y = 3 in row adds 6 to y here. c is
		// returned so LinearRow.substituteRow can add c times row's constant.
		float value = getVariableValue(row.variable);
		remove(row.variable, removeFromDefinition);
		LinearRow.RowStorage variables = row.rowVariables;
		int vCount = variables.size();
		for (int i = 0; i < vCount; i++) {
			SolverVariable var = variables.getVariableAt(i);
			float varValue = variables.getVariableValue(var) * value;
			addValue(var, varValue, removeFromDefinition);
		}
		return value;
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public final float remove(SolverVariable variable, boolean removeFromGraph) {
		// Unlinks the node, marks its slot with key -1 and returns its coefficient; an absent
		// variable returns 0.
		int index = head, count = 0;
		int previous = -1;
		if (index == -1) return 0;
		while (index != -1 && count < this.count) {
			if (keys[index] == variable.id) {
				if (index == head) {
					head = nextIndex[index];
				} else {
					nextIndex[previous] = nextIndex[index];
				}
				if (removeFromGraph) {
					variable.removeFromRow(owner);
				}
				variable.usageCount--;
				this.count--;
				keys[index] = -1;
				// While full, pointing tail at the freed slot lets the next insert reuse it
				// without a scan.
				if (full) {
					tail = index;
				}
				return values[index];
			}
			previous = index;
			index = nextIndex[index];
			count++;
		}
		return 0;
	}

	@Override
	public SolverVariable getVariableAt(int index) {
		int i = head, count = 0;
		while (i != -1 && count < this.count) {
			if (count == index) {
				return ((SolverVariable[]) cache.variables)[keys[i]];
			}
			i = nextIndex[i];
			count++;
		}
		return null;
	}

	@Override
	public void addValue(SolverVariable variable, float value, boolean removeFromRow) {
		// Coefficients in (-0.001, 0.001) are treated as zero and ignored.
		if (value > -0.001f && value < 0.001f) {
			return; // nothing to be added
		}

		int current = head;
		if (current == -1) {
			head = 0;
			values[head] = value;
			keys[head] = variable.id;
			nextIndex[head] = -1;
			variable.usageCount++;
			variable.addToRow(owner);
			count++;
			if (!full) {
				tail++;
				if (tail >= keys.length) {
					full = true;
					tail = keys.length - 1;
				}
			}

			return;
		}
		int count = 0;
		int previous = -1;
		while (current != -1 && count < this.count) {
			if (keys[current] == variable.id) {
				// Adds to the existing coefficient. A sum within 0.001 of zero is snapped to 0 and
				// the node is unlinked. Example: 0.5 plus -0.4995 gives 0.0005, so the variable
				// leaves the row.
				final float amount = values[current] + value;
				values[current] = amount > -0.001f && amount < 0.001f ? 0f : amount;
				if (values[current] == 0) {
					if (current == head) {
						head = nextIndex[current];
					} else {
						nextIndex[previous] = nextIndex[current];
					}
					if (removeFromRow) {
						variable.removeFromRow(owner);
					}
					if (full) {
						tail = current;
					}
					keys[current] = -1;
					variable.usageCount--;
					this.count--;
				}
				return;
			}
			if (keys[current] < variable.id) {
				previous = current;
			}
			current = nextIndex[current];
			count++;
		}
		// For a new variable, slot choice, growth and sorted linking follow the same steps as put.
		int currentEmpty = tail + 1;
		if (full) {
			if (keys[tail] != -1) currentEmpty = keys.length;
			else {
				currentEmpty = tail;
			}
		}

		// look for a freed slot before growing the arrays
		if (currentEmpty >= keys.length) {
			if (this.count < keys.length) {
				for (int i = 0; i < keys.length; i++) {
					if (keys[i] == -1) {
						currentEmpty = i;
						break;
					}
				}
			}
		}
		if (currentEmpty >= keys.length) {
			currentEmpty = keys.length;
			capacity *= 2;
			full = false;
			tail = currentEmpty - 1;
			values = Arrays.copyOf(values, capacity);
			keys = Arrays.copyOf(keys, capacity);
			nextIndex = Arrays.copyOf(nextIndex, capacity);
		}
		keys[currentEmpty] = variable.id;
		values[currentEmpty] = value;
		if (previous != -1) {
			nextIndex[currentEmpty] = nextIndex[previous];
			nextIndex[previous] = currentEmpty;
		} else {
			nextIndex[currentEmpty] = head;
			head = currentEmpty;
		}
		variable.usageCount++;
		variable.addToRow(owner);
		this.count++;
		if (!full) {
			tail++;
		}
		if (tail >= keys.length) {
			full = true;
			tail = keys.length - 1;
		}
	}

	@Override
	public void divideAll(float value) {
		int indexVariables = head, count = 0;
		while (indexVariables != -1 && count < this.count) {
			// A zero divisor gives infinite or NaN coefficients under float rules.
			values[indexVariables] /= value;
			indexVariables = nextIndex[indexVariables];
			count++;
		}
	}

	@Override
	public void negateAll() {
		int indexVariable = head, count = 0;
		while (indexVariable != -1 && count < this.count) {
			values[indexVariable] *= -1f;
			indexVariable = nextIndex[indexVariable];
			count++;
		}
	}

    @Override
    public String toString() {
        // Lists entries in id order, each as " -> value : variable".
        String result = "";
        int current = head, count = 0;
	       while (current != -1 && count < this.count) {
            result += " -> ";
            result += values[current] + " : ";
            result += ((SolverVariable[]) cache.variables)[keys[current]];
            current = nextIndex[current];
            count++;
        }
        return result;
    }
}
