/*
 * Solves layout constraints as a table of ArrayRow rows. Each stored row defines one
 * SolverVariable, and that variable's definitionId holds the row's index. The add and create
 * methods build rows from anchor, slack and error variables and insert them through addConstraint,
 * which substitutes already-defined variables, may pivot, and grows the tables when needed.
 * minimize runs dualOptimize and then enforceFeasibility against the goal, which gathers every
 * error variable, and finally copies each row's constant into its variable's computedValue, where
 * getObjectVariableValue reads it. reset returns pooled variables and rows so the same instance
 * can be reused.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.SolverVariable;

import java.util.Arrays;

public final class LinearSystem
{
    public static boolean debug;
    /**
     * Static, so when one instance doubles it, every instance created later starts with the larger
     * poolVariables array.
     */
    public static int poolSize = 1000;
    /**
     * When set, the next addRowToSystem call compacts away rows that have become simple
     * definitions, then clears the flag.
     */
    public boolean removeDefinedRows = false;
    /**
     * Ids are handed out as lastVariableId + 1, so the first variable gets id 1 and slot 0 of
     * indexedVariables is never filled by the create methods.
     */
    public int lastVariableId = 0;
    /**
     * Current capacity of rows and of cache.indexedVariables. release doubles it, for example 32
     * to 64.
     */
    public int tableSize = 32;
    public int maxColumns = 32;
    public ArrayRow[] rows = null;
    /**
     * When set, minimize skips optimization if every stored row is a simple definition.
     */
    public boolean checkDefinedRows = false;
    /**
     * Indexed by variable id. It is reallocated whenever the tables grow, so it always matches
     * tableSize.
     */
    public boolean[] alreadyTested = new boolean[32];
    /**
     * Starts at 1 and grows by one per registered variable. It drives both the growth checks and
     * the iteration limits of the two optimizers.
     */
    public int columnCount = 1;
    public int rowCount = 0;
    public int maxRows = 32;
    /**
     * Records every variable acquired since the last reset so that reset can hand them all back to
     * the pool together.
     */
    public SolverVariable[] poolVariables = new SolverVariable[LinearSystem.poolSize];
    public int poolVariablesCount = 0;
    public final Cache cache;
    /**
     * Objective for minimize. createErrorVariable adds each new error variable to it.
     */
    public final VariableTracker goal;
    /**
     * Scratch goal that addConstraint fills from a newly inserted slack row to run a feasibility
     * pass on that row alone.
     */
    public ArrayRow tempGoal;

    public LinearSystem()
    {
        this.rows = new ArrayRow[32];
        // rowCount is still 0 here, so this only sets up the pattern reset relies on. The cache
        // must exist before goal and tempGoal, which both take it.
        this.clearRows();
        this.cache = new Cache();
        this.goal = new VariableTracker(this.cache);
        this.tempGoal = new ArrayRow(this.cache);
    }

    /**
     * Builds a row relating variableA and variableB with the given gap. The row is not added to
     * the system; the caller must pass it to addConstraint.
     */
    public static ArrayRow createRowGap(LinearSystem system,
                                        SolverVariable variableA,
                                        SolverVariable variableB, float gap)
    {
        return system.createRow().createRowDifference(variableA, variableB, gap);
    }

    // Pivots the goal row until no further improving candidate is found.
    private final int enforceFeasibility(
            Row goalRow, boolean fromAddConstraint)
    {
        for (int i = 0; i < this.columnCount; i++)
        {
            this.alreadyTested[i] = false;
        }

        boolean done = false;
        int iterations = 0;
        while (!done)
        {
            iterations++;
            if (iterations >= this.columnCount * 2)
            {
                return iterations;
            }

            ArrayRow row = (ArrayRow) goalRow;
            // Marks the goal's own key variable so it is never chosen as its own pivot.
            if (row.getKey() != null)
            {
                this.alreadyTested[row.getKey().id] = true;
            }

            SolverVariable pivotCandidate = row.getPivotCandidate(this, this.alreadyTested);
            if (pivotCandidate != null)
            {
                // Returning on a repeated candidate keeps pivoting from cycling between the same
                // variables.
                if (this.alreadyTested[pivotCandidate.id])
                {
                    return iterations;
                }
                this.alreadyTested[pivotCandidate.id] = true;
            }

            if (pivotCandidate != null)
            {
                float min = Float.MAX_VALUE;
                int pivotRowIndex = -1;
                // Ratio test: among restricted, non-simple rows where the candidate has a negative
                // coefficient, pick the smallest -constant / coefficient. For example, constant 6
                // with coefficient -2 gives 3, and constant 4 with coefficient -4 gives 1, so the
                // second row wins.
                for (int i = 0; i < this.rowCount; i++)
                {
                    ArrayRow current = this.rows[i];
                    if (current.variable.type != SolverVariable.Type.UNRESTRICTED
                            && !current.isSimpleDefinition
                            && current.hasVariable(pivotCandidate))
                    {
                        float coefficient = current.variables.get(pivotCandidate);
                        if (coefficient < 0.0F)
                        {
                            float ratio = -current.constantValue / coefficient;
                            if (ratio < min)
                            {
                                pivotRowIndex = i;
                                min = ratio;
                            }
                        }
                    }
                }

                if (pivotRowIndex > -1)
                {
                    ArrayRow pivotRow = this.rows[pivotRowIndex];
                    // The pivot changes which variable the row defines. The old variable is
                    // detached first, then the new one takes the row index and its references are
                    // refreshed.
                    pivotRow.variable.definitionId = -1;
                    pivotRow.pivot(pivotCandidate);
                    SolverVariable variable = pivotRow.variable;
                    variable.definitionId = pivotRowIndex;
                    variable.updateReferences(this, pivotRow);
                }
                // If no row passed the ratio test, the loop still continues; the candidate is
                // already flagged, so the next pass looks for a different one.
                continue;
            }

            done = true;
        }

        return iterations;
    }

    /**
     * Returns each stored row to the pool and nulls its slot. It iterates up to rowCount but does
     * not change it, so callers must zero rowCount afterwards.
     */
    private void clearRows()
    {
        for (int i = 0; i < this.rowCount; i++)
        {
            ArrayRow row = this.rows[i];
            if (row != null)
            {
                this.cache.arrayRowPool.release(row);
            }

            this.rows[i] = null;
        }
    }

    /**
     * Reuses a pooled variable after resetting it, or creates a new one. Either way it is recorded
     * in poolVariables, and that array doubles when full, for example from 1000 to 2000 entries.
     */
    private SolverVariable acquireSolverVariable(SolverVariable.Type type, String name)
    {
        SolverVariable variable = (SolverVariable) this.cache.solverVariablePool.acquire();
        if (variable == null)
        {
            variable = new SolverVariable(type, name);
            variable.setType(type, name);
        }
        else
        {
            variable.resetVariable();
            variable.setType(type, name);
        }

        if (this.poolVariablesCount >= this.poolVariables.length)
        {
            LinearSystem.poolSize *= 2;
            this.poolVariables = Arrays.copyOf(this.poolVariables, LinearSystem.poolSize);
        }

        this.poolVariables[this.poolVariablesCount++] = variable;
        return variable;
    }

    /**
     * A simple-definition row is never stored; its variable is fixed to the row's constant right
     * away. Any other row is appended at rowCount, and addConstraint has already ensured there is
     * room for it.
     */
    private final void addRowToSystem(ArrayRow row)
    {
        if (row.isSimpleDefinition)
        {
            row.variable.setFinalValue(this, row.constantValue);
        }
        else
        {
            this.rows[this.rowCount] = row;
            SolverVariable variable = row.variable;
            variable.definitionId = this.rowCount;
            this.rowCount++;
            variable.updateReferences(this, row);
        }

        if (this.removeDefinedRows)
        {
            // Drop rows that became simple definitions and shift the rest down.
            for (int i = 0; i < this.rowCount; i++)
            {
                if (this.rows[i] == null)
                {
                    System.out.println("WTF");
                }

                ArrayRow current = this.rows[i];
                if (current != null && current.isSimpleDefinition)
                {
                    current.variable.setFinalValue(this, current.constantValue);
                    this.cache.arrayRowPool.release(current);
                    this.rows[i] = null;
                    int next = i + 1;
                    int last = next;
                    while (next < this.rowCount)
                    {
                        this.rows[next - 1] = this.rows[next];
                        SolverVariable variable = this.rows[next - 1].variable;
                        if (variable.definitionId == next)
                        {
                            variable.definitionId = next - 1;
                        }

                        last = next;
                        next++;
                    }

                    if (last < this.rowCount)
                    {
                        this.rows[last] = null;
                    }
                    this.rowCount--;
                    i--;
                }
            }

            this.removeDefinedRows = false;
        }
    }

    /**
     * Each stored row defines one variable, so its constant is that variable's solved value once
     * optimization is done.
     */
    private void updateRowValues()
    {
        for (int i = 0; i < this.rowCount; i++)
        {
            ArrayRow row = this.rows[i];
            row.variable.computedValue = row.constantValue;
        }
    }

    /**
     * The outer loop only looks for a restricted row with a negative constant. If there is none,
     * the method returns 0 without pivoting. Otherwise the inner loop handles every such row and
     * the method returns its own iteration count. It stops when no pivot is found or when
     * iterations exceed columnCount / 2, for example after 4 iterations when columnCount is 7.
     */
    private int dualOptimize(Row goalRow) throws Exception
    {
        int i = 0;
        int iterations;
        while (i < this.rowCount)
        {
            ArrayRow row = this.rows[i];
            if (row.variable.type == SolverVariable.Type.UNRESTRICTED || !(row.constantValue < 0.0F))
            {
                i++;
                continue;
            }

            boolean done = false;
            iterations = 0;
            while (!done)
            {
                iterations++;
                float min = Float.MAX_VALUE;
                int pivotRowIndex = -1;
                int pivotVariableId = -1;
                int strength = 0;
                for (int r = 0; r < this.rowCount; r++)
                {
                    ArrayRow current = this.rows[r];
                    if (current.variable.type != SolverVariable.Type.UNRESTRICTED
                            && !current.isSimpleDefinition
                            && current.constantValue < 0.0F)
                    {
                        int size = current.variables.getCurrentSize();
                        for (int v = 0; v < size; v++)
                        {
                            SolverVariable candidate = current.variables.getVariable(v);
                            float value = current.variables.get(candidate);
                            // Only positive coefficients in rows with negative constants are
                            // considered, so each pivot moves a constant toward non-negative.
                            if (!(value <= 0.0F))
                            {
                                for (int k = 0; k < 9; k++)
                                {
                                    float ratio = candidate.strengthVector[k] / value;
                                    // Parsed as (ratio < min && k == strength) || k > strength. A
                                    // higher strength level replaces the choice whatever its
                                    // ratio, and at the same level the smaller ratio wins.
                                    if (ratio < min && k == strength || k > strength)
                                    {
                                        pivotVariableId = candidate.id;
                                        strength = k;
                                        pivotRowIndex = r;
                                        min = ratio;
                                    }
                                }
                            }
                        }
                    }
                }

                if (pivotRowIndex != -1)
                {
                    ArrayRow pivotRow = this.rows[pivotRowIndex];
                    pivotRow.variable.definitionId = -1;
                    // The pivot variable is looked up by id, so every id given out must have a
                    // slot in cache.indexedVariables.
                    pivotRow.pivot(this.cache.indexedVariables[pivotVariableId]);
                    SolverVariable variable = pivotRow.variable;
                    variable.definitionId = pivotRowIndex;
                    variable.updateReferences(this, pivotRow);
                }
                else
                {
                    done = true;
                }

                if (iterations > this.columnCount / 2)
                {
                    done = true;
                }
            }

            return iterations;
        }

        iterations = 0;
        return iterations;
    }

    public static Metrics createMetrics()
    {
        return null;
    }

    // Doubles the capacity of the row and variable tables.
    private void release()
    {
        this.tableSize *= 2;
        this.rows = Arrays.copyOf(this.rows, this.tableSize);

        Cache cache = this.cache;
        cache.indexedVariables = Arrays.copyOf(cache.indexedVariables, this.tableSize);
        this.alreadyTested = new boolean[this.tableSize];
        this.maxColumns = this.tableSize;
        this.maxRows = this.tableSize;
    }

    /**
     * Runs the dual pass to repair negative constants, then drives the goal, then publishes each
     * row's constant as its variable's value.
     */
    public void optimize(Row goalRow) throws Exception
    {
        this.dualOptimize(goalRow);
        this.enforceFeasibility(goalRow, false);
        this.updateRowValues();
    }

    /**
     * Resets every indexed variable, returns pooled variables, restarts ids at 1 and columnCount
     * at 1, then empties the row table.
     */
    public void reset()
    {
        for (int i = 0; i < this.cache.indexedVariables.length; i++)
        {
            SolverVariable variable = this.cache.indexedVariables[i];
            if (variable != null)
            {
                variable.resetVariable();
            }
        }

        this.cache.solverVariablePool.releaseAll(this.poolVariables, this.poolVariablesCount);
        this.poolVariablesCount = 0;
        Arrays.fill(this.cache.indexedVariables, null);
        this.lastVariableId = 0;
        this.goal.clear();
        this.columnCount = 1;
        for (int i = 0; i < this.rowCount; i++)
        {
            ArrayRow row = this.rows[i];
        }

        // This must run before rowCount is zeroed, because clearRows walks rows up to rowCount.
        this.clearRows();
        this.rowCount = 0;
        this.tempGoal = new ArrayRow(this.cache);
    }

    /**
     * Adds two rows that place the widget around the target: the vertical row uses sin(angle) *
     * radius and the horizontal row uses cos(angle) * radius, with the angle in radians as
     * Math.sin and Math.cos expect. For example, with angle π/2 and radius 100, the vertical
     * offset is 100 and the horizontal one is effectively 0.
     */
    public void addCircularConstraint(ConstraintWidget widget, ConstraintWidget target,
                                      float angle, int radius)
    {
        SolverVariable widgetLeft = this.createObjectVariable(widget.getAnchor(ConstraintAnchor2.Type.LEFT));
        SolverVariable widgetTop = this.createObjectVariable(widget.getAnchor(ConstraintAnchor2.Type.TOP));
        SolverVariable widgetRight = this.createObjectVariable(widget.getAnchor(ConstraintAnchor2.Type.RIGHT));
        SolverVariable widgetBottom = this.createObjectVariable(widget.getAnchor(ConstraintAnchor2.Type.BOTTOM));
        SolverVariable targetLeft = this.createObjectVariable(target.getAnchor(ConstraintAnchor2.Type.LEFT));
        SolverVariable targetTop = this.createObjectVariable(target.getAnchor(ConstraintAnchor2.Type.TOP));
        SolverVariable targetRight = this.createObjectVariable(target.getAnchor(ConstraintAnchor2.Type.RIGHT));
        SolverVariable targetBottom = this.createObjectVariable(target.getAnchor(ConstraintAnchor2.Type.BOTTOM));
        ArrayRow row = this.createRow();
        double angleValue = angle;
        double radiusValue = radius;
        row.createRowWithAngle(widgetTop, widgetBottom, targetTop, targetBottom, ((float)(Math.sin(angleValue) * radiusValue)));
        this.addConstraint(row);
        row = this.createRow();
        row.createRowWithAngle(widgetLeft, widgetRight, targetLeft, targetRight, ((float)(Math.cos(angleValue) * radiusValue)));
        this.addConstraint(row);
    }

    /**
     * Builds a centering row from the two variable pairs, their margins and the bias. A strength
     * of 8 adds no error term; any other strength adds one through addError.
     */
    public void addRowWithStrength(SolverVariable variableA,
                                   SolverVariable variableB,
                                   int marginA,
                                   float bias,
                                   SolverVariable variableC,
                                   SolverVariable variableD,
                                   int marginD,
                                   int strength)
    {
        ArrayRow row = this.createRow();
        row.createRowCentering(variableA, variableB, marginA, bias, variableC, variableD, marginD);
        if (strength != 8)
        {
            row.addError(this, strength);
        }

        this.addConstraint(row);
    }

    /**
     * A null row is ignored. A simple-definition row goes straight to addRowToSystem. Other rows
     * first have defined variables substituted in, and an empty result is dropped. When the row
     * needs a slack, it is inserted keyed on that slack and checked with a feasibility pass right
     * away. alreadyAdded stays true only on that path, which keeps the final addRowToSystem from
     * inserting the row a second time.
     */
    public void addConstraint(ArrayRow row)
    {
        if (row == null)
        {
            return;
        }

        boolean alreadyAdded = true;
        // Grows the tables before any variable or row is added, for example when 31 rows already
        // exist and maxRows is 32.
        if (this.rowCount + 1 >= this.maxRows || this.columnCount + 1 >= this.maxColumns)
        {
            this.release();
        }

        if (!row.isSimpleDefinition)
        {
            row.updateFromSystem(this);
            if (row.isEmpty())
            {
                return;
            }
            row.ensurePositiveConstant();
            if (row.requiresSlack(this))
            {
                SolverVariable slack = this.createSlackVariable();
                row.variable = slack;
                int previousRowCount = this.rowCount;
                this.addRowToSystem(row);
                // The rowCount check tells whether the row was actually stored, rather than turned
                // into a fixed value because it was a simple definition.
                if (this.rowCount == previousRowCount + 1)
                {
                    this.tempGoal.initFromRow(row);
                    this.enforceFeasibility(this.tempGoal, true);
                    // A definitionId of -1 means the feasibility pass pivoted the slack out. The
                    // row is then re-pivoted off the slack if it is still keyed to it, its
                    // references are refreshed, and it is released while the row count drops by
                    // one.
                    if (slack.definitionId == -1)
                    {
                        if (row.variable == slack)
                        {
                            SolverVariable pivotCandidate = row.pickPivot(slack);
                            if (pivotCandidate != null)
                            {
                                row.pivot(pivotCandidate);
                            }
                        }

                        if (!row.isSimpleDefinition)
                        {
                            row.variable.updateReferences(this, row);
                        }
                        this.cache.arrayRowPool.release(row);
                        this.rowCount--;
                    }
                }
                else
                {
                    alreadyAdded = false;
                }
            }
            else
            {
                alreadyAdded = false;
            }

            // A row that fails isValid after these steps is not stored.
            if (!row.isValid())
            {
                return;
            }
            if (alreadyAdded)
            {
                return;
            }
        }

        this.addRowToSystem(row);
    }

    /**
     * Shortcut: with strength 8, a final variableB and an undefined variableA, no row is built.
     * variableA is fixed to variableB's value plus the margin (for example 40 + 8 = 48) and null
     * is returned.
     */
    public ArrayRow addEqualityConstraint(SolverVariable variableA,
                                          SolverVariable variableB, int margin, int strength)
    {
        if (strength == 8 && variableB.isFinalValue && variableA.definitionId == -1)
        {
            variableA.setFinalValue(this, variableB.computedValue + margin);
            return null;
        }

        ArrayRow row = this.createRow();
        row.createRowEquals(variableA, variableB, margin);
        if (strength != 8)
        {
            row.addError(this, strength);
        }

        this.addConstraint(row);
        return row;
    }

    /**
     * An undefined variable is fixed directly. For a defined variable, its row's constant is
     * overwritten if the row is a simple definition. An empty row becomes a simple definition
     * holding the value. Otherwise a new equality row is added.
     */
    public void setExactValue(SolverVariable variable, int value)
    {
        int definitionId = variable.definitionId;
        if (definitionId == -1)
        {
            variable.setFinalValue(this, value);
            for (int i = 0; i < this.lastVariableId + 1; i++)
            {
                SolverVariable current = this.cache.indexedVariables[i];
            }
            return;
        }

        if (definitionId != -1)
        {
            ArrayRow row = this.rows[definitionId];

            if (row.isSimpleDefinition)
            {
                row.constantValue = value;
            }
            else if (row.variables.getCurrentSize() == 0)
            {
                row.isSimpleDefinition = true;
                row.constantValue = value;
            }
            else
            {
                ArrayRow newRow = this.createRow();
                newRow.createRowEqualsValue(variable, value);
                this.addConstraint(newRow);
            }
        }
        else
        {
            ArrayRow newRow = this.createRow();
            newRow.createRowDefinition(variable, value);
            this.addConstraint(newRow);
        }
    }

    public void addGreaterThan(SolverVariable variableA,
                               SolverVariable variableB, int margin, boolean unused)
    {
        ArrayRow row = this.createRow();
        SolverVariable slack = this.createExtraSlack();
        slack.strength = 0;
        row.createRowGreaterThan(variableA, variableB, slack, margin);
        this.addConstraint(row);
    }

    /**
     * The error term's multiplier is the negated slack coefficient truncated to int; for example,
     * a coefficient of -1.0 gives a multiplier of 1. Strength 8 skips the error term.
     */
    public void addGreaterThanStrength(SolverVariable variableA,
                                       SolverVariable variableB, int margin,
                                       int strength)
    {
        ArrayRow row = this.createRow();
        SolverVariable slack = this.createExtraSlack();
        slack.strength = 0;
        row.createRowGreaterThan(variableA, variableB, slack, margin);
        if (strength != 8)
        {
            this.addErrorToRow(row, (((int)(row.variables.get(slack) * -1.0F))), strength);
        }

        this.addConstraint(row);
    }

    public void addLowerThan(SolverVariable variableA, SolverVariable variableB,
                             int margin, boolean unused)
    {
        ArrayRow row = this.createRow();
        SolverVariable slack = this.createExtraSlack();
        slack.strength = 0;
        row.createRowLowerThan(variableA, variableB, slack, margin);
        this.addConstraint(row);
    }

    /**
     * Mirrors addGreaterThanStrength, but the row is built by createRowLowerThan.
     */
    public void addLowerThanStrength(SolverVariable variableA,
                                     SolverVariable variableB, int margin, int strength)
    {
        ArrayRow row = this.createRow();
        SolverVariable slack = this.createExtraSlack();
        slack.strength = 0;
        row.createRowLowerThan(variableA, variableB, slack, margin);
        if (strength != 8)
        {
            this.addErrorToRow(row, (((int)(row.variables.get(slack) * -1.0F))), strength);
        }

        this.addConstraint(row);
    }

    /**
     * Builds a ratio row over the four variables. The error term is added unless strength is 8.
     */
    public void addRatioConstraint(SolverVariable variableA,
                                   SolverVariable variableB, SolverVariable variableC,
                                   SolverVariable variableD, float ratio, int strength)
    {
        ArrayRow row = this.createRow();
        row.createRowRatio(variableA, variableB, variableC, variableD, ratio);
        if (strength != 8)
        {
            row.addError(this, strength);
        }

        this.addConstraint(row);
    }

    /**
     * The new error variable is also registered in the goal by createErrorVariable, so adding it
     * here makes minimize penalize this row.
     */
    public void addErrorToRow(ArrayRow row, int multiplier, int strength)
    {
        row.addErrorTerm(this.createErrorVariable(strength, null), multiplier);
    }

    /**
     * Takes the next id, stores the variable in indexedVariables under that id, and adds it to the
     * goal. Growth is checked first so the id slot exists.
     */
    public SolverVariable createErrorVariable(int strength, String prefix)
    {
        if (this.columnCount + 1 >= this.maxColumns)
        {
            this.release();
        }

        SolverVariable variable = this.acquireSolverVariable(SolverVariable.Type.ERROR, prefix);
        int id = this.lastVariableId + 1;
        this.lastVariableId = id;
        this.columnCount++;
        variable.id = id;
        variable.strength = strength;
        this.cache.indexedVariables[id] = variable;
        this.goal.addErrorVariable(variable);
        return variable;
    }

    /**
     * Same id assignment as createErrorVariable, but the slack is not added to the goal.
     */
    public SolverVariable createSlackVariable()
    {
        if (this.columnCount + 1 >= this.maxColumns)
        {
            this.release();
        }

        SolverVariable variable = this.acquireSolverVariable(SolverVariable.Type.SLACK, null);
        int id = this.lastVariableId + 1;
        this.lastVariableId = id;
        this.columnCount++;
        variable.id = id;
        this.cache.indexedVariables[id] = variable;
        return variable;
    }

    /**
     * Returns null for a null anchor and also for any object that is not a ConstraintAnchor2. An
     * anchor's variable is created on first use.
     */
    public SolverVariable createObjectVariable(Object anchor)
    {
        SolverVariable variable = null;
        if (anchor == null)
        {
            return null;
        }

        if (this.columnCount + 1 >= this.maxColumns)
        {
            this.release();
        }

        if ((anchor instanceof ConstraintAnchor2))
        {
            ConstraintAnchor2 constraintAnchor = ((ConstraintAnchor2)anchor);
            variable = constraintAnchor.getSolverVariable();
            Cache cache = this.cache;
            if (variable == null)
            {
                constraintAnchor.resetSolverVariable(cache);
                variable = constraintAnchor.getSolverVariable();
            }

            int id = variable.id;
            // Register the variable again if it is not known to the current table.
            if (id == -1 || id > this.lastVariableId || cache.indexedVariables[id] == null)
            {
                if (id != -1)
                {
                    variable.resetVariable();
                }
                int newId = this.lastVariableId + 1;
                this.lastVariableId = newId;
                this.columnCount++;
                variable.id = newId;
                variable.type = SolverVariable.Type.UNRESTRICTED;
                cache.indexedVariables[newId] = variable;
            }
        }

        return variable;
    }

    /**
     * Gives a cleared pooled row, or a new one when the pool is empty. The row is not yet part of
     * the system.
     */
    public ArrayRow createRow()
    {
        Cache cache = this.cache;
        ArrayRow row = (ArrayRow) cache.arrayRowPool.acquire();
        if (row == null)
        {
            row = new ArrayRow(cache);
        }
        else
        {
            row.clearRow();
        }

        SolverVariable.onRowCreated();
        return row;
    }

    /**
     * Identical to createSlackVariable. The callers here set the returned variable's strength to
     * 0.
     */
    public SolverVariable createExtraSlack()
    {
        if (this.columnCount + 1 >= this.maxColumns)
        {
            this.release();
        }

        SolverVariable variable = this.acquireSolverVariable(SolverVariable.Type.SLACK, null);
        int id = this.lastVariableId + 1;
        this.lastVariableId = id;
        this.columnCount++;
        variable.id = id;
        this.cache.indexedVariables[id] = variable;
        return variable;
    }

    public Cache getCache()
    {
        return this.cache;
    }

    /**
     * Rounds the solved value by adding 0.5 and truncating toward zero: 12.5 gives 13 and 12.4
     * gives 12, but -1.2 gives 0. An anchor with no variable yields 0, and a non-ConstraintAnchor2
     * argument fails the cast.
     */
    public int getObjectVariableValue(Object anchor)
    {
        SolverVariable variable = ((ConstraintAnchor2) anchor).getSolverVariable();
        if (variable != null)
        {
            return (int) (variable.computedValue + 0.5F);
        }
        return 0;
    }

    /**
     * With an empty goal there is nothing to minimize, so only the row constants are published as
     * variable values.
     */
    public void minimize() throws Exception
    {
        Row goalRow = this.goal;
        if (goalRow.isEmpty())
        {
            this.updateRowValues();
            return;
        }

        if (this.checkDefinedRows)
        {
            for (int i = 0; i < this.rowCount; i++)
            {
                if (!this.rows[i].isSimpleDefinition)
                {
                    this.optimize(goalRow);
                    return;
                }
            }

            this.updateRowValues();
            return;
        }

        this.optimize(goalRow);
    }

    /**
     * Goal-row contract used by the optimizers. getPivotCandidate receives the alreadyTested
     * flags, and addErrorVariable is how error variables join the objective.
     */
    public interface Row
    {

        SolverVariable getPivotCandidate(LinearSystem system, boolean[] avoid);

        void addErrorVariable(SolverVariable variable);

        void clear();

        boolean isEmpty();
    }
}
