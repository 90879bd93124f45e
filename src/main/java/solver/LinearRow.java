package solver;

/**
 * A row of the linear system: the variable it defines and its terms, kept by the accessor.
 */
public class LinearRow
{
	/**
	 * Null until the row is made to define a variable.
	 */
	SolverVariable variable = null;
	final RowAccessor accessor;

	public LinearRow(VariablePool pool)
	{
		// This row is passed while its constructor is still running, so ArrayRow's constructor
		// must not read this row's accessor yet.
		accessor = new ArrayRow(this, pool);
	}

	/**
	 * The terms of a row, variable to coefficient.
	 */
	public interface RowAccessor
	{
		int size();

		float get(SolverVariable variable);

		SolverVariable getVariable(int index);

		void clear();

		float remove(SolverVariable variable, boolean removeFromDefinition);

		void negate();

		float getValueAt(int index);

		void addVariable(SolverVariable variable, float value, boolean removeFromDefinition);

		void setValue(SolverVariable variable, float value);

		boolean contains(SolverVariable variable);

		float addRow(LinearRow row, boolean removeFromDefinition);

		void divideBy(float amount);
	}
}
