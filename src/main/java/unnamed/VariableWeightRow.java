/*
 * Stores one solver row's variable coefficients as a singly linked list in three parallel arrays:
 * variableIds, weights and nextIndices share a slot index, head is the first slot and -1 ends the
 * list. Insertions link each new entry after the last entry with a smaller ID, keeping the list in
 * ascending ID order, so index-based reads walk that order rather than slot order. addWeight and
 * setVariable take a free slot from firstVacantIndex, reuse slots marked -1 or double the arrays,
 * and each insertion or removal also updates the variable's usageCount and its membership in
 * system.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

import java.util.Arrays;

public final class VariableWeightRow implements ArrayRow.Row {

    /**
     * size counts linked entries; every walk below stops after size steps as well as at -1.
     */
    public int size = 0;
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] weights = new float[capacity];
    public int head = -1;
    /**
     * While lastVacantIndexFollowsBudget is false, firstVacantIndex is the highest slot handed out
     * by sequential filling (-1 when none); once the arrays have been filled the flag turns true
     * and firstVacantIndex names a slot to try for reuse, updated by removals.
     */
    public int firstVacantIndex = -1;
    public boolean lastVacantIndexFollowsBudget = false;
    public final ArrayRow system;
    /**
     * pool maps variable IDs back to SolverVariable objects through indexedVariables.
     */
    public final Cache pool;

    public VariableWeightRow(ArrayRow row, Cache cache) {
        this.system = row;
        this.pool = cache;
    }

    @Override
    public final float getWeight(SolverVariable variable) {
        // Returns 0 for an absent variable, the same value a missing term contributes.
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            if (variableIds[pointer] == variable.id) {
                return weights[pointer];
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return 0.0f;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        if (head == -1) {
            return false;
        }
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            if (variableIds[pointer] == variable.id) {
                return true;
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return false;
    }

    @Override
    public SolverVariable getVariable(int index) {
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            // index counts positions along the list, not array slots: index 0 is the entry at
            // head.
            if (visitedCount == index) {
                return pool.indexedVariables[variableIds[pointer]];
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return null;
    }

    @Override
    public final void clear() {
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            // Each variable still linked here is told to leave system; the arrays are not cleared,
            // only head, size and the slot-tracking fields are reset.
            SolverVariable variable = pool.indexedVariables[variableIds[pointer]];
            if (variable != null) {
                variable.removeFromRow(system);
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        head = -1;
        firstVacantIndex = -1;
        lastVacantIndexFollowsBudget = false;
        size = 0;
    }

    @Override
    public void addWeight(SolverVariable variable, float weight, boolean shouldRemoveDependency) {
        // Weights within ±0.001 of zero count as no change and are ignored.
        if ((weight > -0.001f) && (weight < 0.001f)) {
            return;
        }
        int pointer = head;
        ArrayRow system = this.system;
        // An empty list puts the entry in slot 0 and advances sequential filling; if that reaches
        // the array length, tracking switches to reuse mode at the last slot.
        if (pointer == -1) {
            head = 0;
            weights[head] = weight;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(system);
            size++;
            if (!lastVacantIndexFollowsBudget) {
                firstVacantIndex += 1;
                if (firstVacantIndex >= variableIds.length) {
                    lastVacantIndexFollowsBudget = true;
                    firstVacantIndex = variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int previousPointer = -1;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            if (variableIds[pointer] == variable.id) {
                // Adding to an existing entry sums the weights and snaps a result within ±0.001 to
                // zero, e.g. 0.5 plus -0.4995 gives 0.0005, which becomes 0 and unlinks the entry.
                weights[pointer] = weights[pointer] + weight;
                if ((weights[pointer] > -0.001f) && (weights[pointer] < 0.001f)) {
                    weights[pointer] = 0.0f;
                }
                if (weights[pointer] == 0.0f) {
                    if (pointer == head) {
                        head = nextIndices[pointer];
                    } else {
                        // previousPointer is the last entry with a smaller ID, which in the
                        // ascending list is the direct predecessor of the matched entry.
                        nextIndices[previousPointer] = nextIndices[pointer];
                    }
                    // shouldRemoveDependency decides whether the variable is also detached from
                    // system; usageCount drops either way.
                    if (shouldRemoveDependency) {
                        variable.removeFromRow(system);
                    }
                    if (lastVacantIndexFollowsBudget) {
                        firstVacantIndex = pointer;
                    }
                    variable.usageCount--;
                    size--;
                    return;
                }
                return;
            }
            // Tracking the last smaller ID gives the insertion point that keeps the list ascending
            // when the variable is not found.
            if (variableIds[pointer] < variable.id) {
                previousPointer = pointer;
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        // Slot choice for a new entry: in sequential mode the slot after firstVacantIndex; in
        // reuse mode firstVacantIndex only if removeVariable marked it -1; otherwise a scan for
        // any -1 slot while size is below capacity.
        int nextVacantIndex = firstVacantIndex;
        if (lastVacantIndexFollowsBudget) {
            if (variableIds[nextVacantIndex] != -1) {
                nextVacantIndex = variableIds.length;
            }
        } else {
            nextVacantIndex++;
        }
        if ((nextVacantIndex >= variableIds.length) && (size < variableIds.length)) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextVacantIndex = i;
                    break;
                }
            }
        }
        // With no free slot the arrays double, e.g. from 8 to 16; the new entry takes slot 8 and
        // sequential filling resumes from there.
        if (nextVacantIndex >= variableIds.length) {
            nextVacantIndex = variableIds.length;
            capacity *= 2;
            lastVacantIndexFollowsBudget = false;
            firstVacantIndex = nextVacantIndex - 1;
            weights = Arrays.copyOf(weights, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[nextVacantIndex] = variable.id;
        weights[nextVacantIndex] = weight;
        // Linking after previousPointer, or at head when every existing ID is larger, places the
        // entry in ID order.
        if (previousPointer != -1) {
            nextIndices[nextVacantIndex] = nextIndices[previousPointer];
            nextIndices[previousPointer] = nextVacantIndex;
        } else {
            nextIndices[nextVacantIndex] = head;
            head = nextVacantIndex;
        }
        variable.usageCount++;
        variable.addToRow(system);
        size++;
        if (!lastVacantIndexFollowsBudget) {
            firstVacantIndex += 1;
        }
        // Reaching the end of the arrays switches to reuse mode, pointing firstVacantIndex at the
        // last slot.
        if (firstVacantIndex >= variableIds.length) {
            lastVacantIndexFollowsBudget = true;
            firstVacantIndex = variableIds.length - 1;
        }
    }

    @Override
    public void negate() {
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            weights[pointer] *= -1.0f;
            pointer = nextIndices[pointer];
            visitedCount++;
        }
    }

    @Override
    public float getWeightAt(int index) {
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            if (visitedCount == index) {
                return weights[pointer];
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return 0.0f;
    }

    @Override
    public final float removeVariable(SolverVariable variable, boolean shouldRemoveDependency) {
        // Returns the removed weight, or 0 when the list is empty or the variable is absent.
        if (head == -1) {
            return 0.0f;
        }
        int pointer = head;
        int previous = -1;
        int visitedCount = 0;
        while (pointer != -1 && visitedCount < size) {
            if (variableIds[pointer] == variable.id) {
                if (pointer == head) {
                    head = nextIndices[pointer];
                } else {
                    nextIndices[previous] = nextIndices[pointer];
                }
                if (shouldRemoveDependency) {
                    variable.removeFromRow(system);
                }
                variable.usageCount--;
                size--;
                // Marking the slot -1 lets later insertions find it, and in reuse mode it becomes
                // the next slot tried; the weight stays in the array, which is why it can still be
                // returned.
                variableIds[pointer] = -1;
                if (lastVacantIndexFollowsBudget) {
                    firstVacantIndex = pointer;
                }
                return weights[pointer];
            }
            previous = pointer;
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return 0.0f;
    }

    @Override
    public int getCurrentSize() {
        return size;
    }

    @Override
    public float absorb(ArrayRow baseRow2, boolean z) {
        // Substitutes baseRow2's definition for its variable: with weight w on that variable here,
        // the variable is removed and w times each of baseRow2's coefficients is added, e.g. w = 2
        // and a coefficient of 3 on y adds 6 to y. Returns w.
        float weight = getWeight(baseRow2.variable);
        removeVariable(baseRow2.variable, z);
        ArrayRow.Row subjectRow = baseRow2.variables;
        int currentSize = subjectRow.getCurrentSize();
        for (int i = 0; i < currentSize; i++) {
            SolverVariable variable = subjectRow.getVariable(i);
            addWeight(variable, subjectRow.getWeight(variable) * weight, z);
        }
        return weight;
    }

    @Override
    public void divideAll(float weight) {
        int pointer = head;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            // Divides every coefficient in list order; a weight of 0 yields infinities or NaN
            // under float rules.
            weights[pointer] /= weight;
            pointer = nextIndices[pointer];
            visitedCount++;
        }
    }

    @Override
    public final void setVariable(SolverVariable variable, float weight) {
        // A zero weight removes the variable and detaches it from system; unlike addWeight there
        // is no ±0.001 tolerance, and an existing entry's weight is overwritten rather than
        // summed.
        if (weight == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int pointer = head;
        ArrayRow system = this.system;
        if (pointer == -1) {
            head = 0;
            weights[head] = weight;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(system);
            size++;
            if (!lastVacantIndexFollowsBudget) {
                firstVacantIndex++;
                if (firstVacantIndex >= variableIds.length) {
                    lastVacantIndexFollowsBudget = true;
                    firstVacantIndex = variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int previousPointer = -1;
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            if (variableIds[pointer] == variable.id) {
                weights[pointer] = weight;
                return;
            }
            if (variableIds[pointer] < variable.id) {
                previousPointer = pointer;
            }
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        int nextVacantIndex = firstVacantIndex;
        if (lastVacantIndexFollowsBudget) {
            if (variableIds[nextVacantIndex] != -1) {
                nextVacantIndex = variableIds.length;
            }
        } else {
            nextVacantIndex++;
        }
        if ((nextVacantIndex >= variableIds.length) && (size < variableIds.length)) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextVacantIndex = i;
                    break;
                }
            }
        }
        if (nextVacantIndex >= variableIds.length) {
            nextVacantIndex = variableIds.length;
            capacity *= 2;
            lastVacantIndexFollowsBudget = false;
            firstVacantIndex = nextVacantIndex - 1;
            weights = Arrays.copyOf(weights, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[nextVacantIndex] = variable.id;
        weights[nextVacantIndex] = weight;
        if (previousPointer != -1) {
            nextIndices[nextVacantIndex] = nextIndices[previousPointer];
            nextIndices[previousPointer] = nextVacantIndex;
        } else {
            nextIndices[nextVacantIndex] = head;
            head = nextVacantIndex;
        }
        variable.usageCount++;
        variable.addToRow(system);
        size += 1;
        if (!lastVacantIndexFollowsBudget) {
            firstVacantIndex++;
        }
        // Besides the slot-index check below, a full list also switches to reuse mode here.
        if (size >= variableIds.length) {
            lastVacantIndexFollowsBudget = true;
        }
        if (firstVacantIndex >= variableIds.length) {
            lastVacantIndexFollowsBudget = true;
            firstVacantIndex = variableIds.length - 1;
        }
    }

    @Override
    public String toString() {
        // Builds " -> weight : variable" for each entry in list order; an empty list gives an
        // empty string.
        int pointer = head;
        String result = "";
        int visitedCount = 0;
        while ((pointer != -1) && (visitedCount < size)) {
            result += " -> ";
            result += weights[pointer] + " : ";
            result += pool.indexedVariables[variableIds[pointer]];
            pointer = nextIndices[pointer];
            visitedCount++;
        }
        return result;
    }
}
