package solver;

import java.util.ArrayList;
import java.util.List;

/**
 * A variable of the linear system; id indexes the pool, and rows records the rows that use it.
 */
public class SolverVariable
{
	/**
	 * The index of this variable in VariablePool.variables.
	 */
	final int id;
	int usageCount = 0;
	final List<LinearRow> rows = new ArrayList<>();
	private final String name;

	SolverVariable(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/**
	 * A row is recorded once, however often it is added.
	 */
	final void addToRow(LinearRow row)
	{
		// Linear scan, so the cost grows with the number of rows using the variable.
		if(!rows.contains(row))
		{
			rows.add(row);
		}
	}

	final void removeFromRow(LinearRow row)
	{
		// Drops the first occurrence; a row that was never recorded is ignored.
		rows.remove(row);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
