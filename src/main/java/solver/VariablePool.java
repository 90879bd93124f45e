package solver;

/**
 * Holds every variable of a system at the index of its id.
 */
public class VariablePool
{
	SolverVariable[] variables = new SolverVariable[32];
	private int count = 0;

	/**
	 * Ids are handed out in creation order; the array doubles when full.
	 */
	public SolverVariable createVariable(String name)
	{
		if(count >= variables.length)
		{
			// Example: creating the 33rd variable grows the array from 32 to 64 slots.
			variables = java.util.Arrays.copyOf(variables, variables.length * 2);
		}

		// count becomes the id, so variables[id] is always this variable.
		SolverVariable variable = new SolverVariable(count, name);
		variables[count++] = variable;
		return variable;
	}
}
