/*
 * A row of float weights keyed by RowVariable. Entries can be read by position or by variable, and
 * changed by put, set, removal, scaling, or adding a SolverRow. The removeFromDefinition flag is
 * passed through to the implementation.
 */
package unnamed;

public interface VariableRow {
    float getWeightAt(int index);

    float getWeight(RowVariable variable);

    boolean containsVariable(RowVariable variable);

    void clear();

    int size();

    float removeVariable(RowVariable variable, boolean removeFromDefinition);

    RowVariable getVariableAt(int index);

    void putWeight(RowVariable variable, float value, boolean removeFromDefinition);

    float addRow(SolverRow row, boolean removeFromDefinition);

    void multiplyAll(float factor);

    void setWeight(RowVariable variable, float value);

    void invalidate();
}
