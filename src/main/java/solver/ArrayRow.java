/*
 * Holds one row's coefficients as a singly linked list threaded through three parallel arrays,
 * with head as the first slot and -1 ending the list. Inserts keep the list ascending by variable
 * id, and every walk starts at head and stops after size steps. Inserting a variable increments
 * its usageCount and calls addToRow; removing one decrements it. Freed slots are reused before the
 * arrays double, and addRow combines get, remove and addVariable to substitute another row into
 * this one.
 */
package solver;

/**
 * Stores the variables of a row as a linked list sorted by variable id,
 * kept in arrays.
 */
public class ArrayRow implements LinearRow.RowAccessor
{
	/**
	 * addVariable treats any incoming value or accumulated sum within this distance of zero as
	 * zero; setValue treats only an exact 0 as zero.
	 */
	private static float EPSILON = 0.001f;

	/**
	 * Number of linked entries; bounding walks by it keeps them off slots that are not in the
	 * list.
	 */
	int size = 0;
	private int capacity = 8;
	private SolverVariable lastVariable = null;
	/**
	 * Per slot: the variable id (-1 once remove frees the slot), the next slot in list order (-1
	 * ends the list) and the coefficient; all three arrays grow together, so one index names the
	 * same entry in each.
	 */
	private int[] variableIds = new int[capacity];
	private int[] nextIndices = new int[capacity];
	private float[] values = new float[capacity];
	/**
	 * tail is the allocation cursor while not full; once full, it is the slot most recently freed,
	 * which the next insert tries first.
	 */
	private int head = -1;
	private int tail = -1;
	private boolean full = false;

	private final LinearRow row;
	protected final VariablePool pool;


	ArrayRow(LinearRow row, VariablePool pool)
	{
		this.row = row;
		this.pool = pool;
	}

	@Override
	public int size()
	{
		return size;
	}

	@Override
	public final float get(SolverVariable variable)
	{
		int current = head;
		int count = 0;
		while(current != -1 && count < size)
		{
			if(variableIds[current] == variable.id)
			{
				return values[current];
			}

			current = nextIndices[current];
			count++;
		}

		return 0;
	}

	/**
	 * Returns the index-th entry in ascending-id order through the pool, walking O(index) steps,
	 * or null past the end.
	 */
	@Override
	public SolverVariable getVariable(int index)
	{
		int current = head;
		int count = 0;

		while(count < size)
		{
			if(current == -1) return null;

			if(count == index)
			{
				return pool.variables[variableIds[current]];
			}

			current = nextIndices[current];
			count++;
		}

		return null;
	}

	@Override
	public final void clear()
	{
		// Only head, tail, full and size are reset afterwards, so the next insert starts again at
		// slot 0.
		int current = head;
		int count = 0;

		while(current != -1 && count < size)
		{
			SolverVariable variable = pool.variables[variableIds[current]];

			if(variable != null)
			{
				variable.removeFromRow(row);
			}

			count++;
			current = nextIndices[current];
		}

		head = -1;
		tail = -1;
		full = false;
		size = 0;
	}

	/**
	 * Returns the removed coefficient, or 0 if the variable is absent; usageCount always drops,
	 * but removeFromRow runs only when removeFromDefinition is true.
	 */
	@Override
	public final float remove(SolverVariable variable, boolean removeFromDefinition)
	{
		if(lastVariable == variable) lastVariable = null;

		int current = head;
		if(current == -1) return 0;

		int count = 0;
		int previous = -1;
		while(current != -1 && count < size)
		{
			if(variableIds[current] == variable.id)
			{
				if(current == head)
				{
					head = nextIndices[current];
				}
				else
				{
					nextIndices[previous] = nextIndices[current];
				}

				if(removeFromDefinition)
				{
					variable.removeFromRow(row);
				}

				variable.usageCount--;
				size--;
				variableIds[current] = -1;

				// When full, pointing tail at the freed slot lets the next insert reuse it without
				// scanning.
				if(full) {tail = current;}

				return values[current];
			}

			previous = current;
			current = nextIndices[current];
			count++;
		}

		return 0;
	}

	@Override
	public void negate()
	{
		int current = head;
		int count = 0;

		while(current != -1 && count < size)
		{
			values[current] *= -1;
			current = nextIndices[current];
			count++;
		}
	}

	@Override
	public float getValueAt(int index)
	{
		int current = head;
		int count = 0;
		while(current != -1 && count < size)
		{
			if(count == index)
			{
				return values[current];
			}

			current = nextIndices[current];
			count++;
		}

		return 0f;
	}

	@Override
	public void addVariable(SolverVariable variable, float value, boolean removeFromDefinition)
	{
		// For example, 0.0005 leaves the row unchanged.
		if(value > -EPSILON && value < EPSILON)
		{
			return;
		}

		int current = head;
		// In an empty list the entry always goes into slot 0.
		if(current == -1)
		{
			head = 0;

			values[head] = value;
			variableIds[head] = variable.id;
			nextIndices[head] = -1;
			variable.usageCount++;
			variable.addToRow(row);
			size++;

			if(!full)
			{
				if(++tail >= variableIds.length)
				{
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}

		int count = 0;
		int previous = -1;
		while(current != -1 && count < size)
		{
			if(variableIds[current] == variable.id)
			{
				values[current] += value;
				// For example, 1.0 plus -0.9995 snaps to 0, and a zero sum unlinks the entry.
				if(values[current] > -EPSILON && values[current] < EPSILON)
				{
					values[current] = 0;
				}

				if(values[current] == 0)
				{
					if(current == head)
					{
						head = nextIndices[current];
					}
					else
					{
						nextIndices[previous] = nextIndices[current];
					}

					if(removeFromDefinition)
					{
						variable.removeFromRow(row);
					}

					if(full) {tail = current;}

					variable.usageCount--;
					size--;
				}
				return;
			}

			// previous ends on the last node with a smaller id; with ids 2, 5 and 9, a new id 7 is
			// linked after 5, which keeps the order ascending.
			if(variableIds[current] < variable.id)
			{
				previous = current;
			}

			current = nextIndices[current];
			count++;
		}

		// find a free slot for the new entry
		int availableIndex = tail + 1;
		// Slot choice: tail + 1 while not full; when full, tail if its slot was freed; otherwise
		// the scan looks for any slot with id -1, and only if none exists do the arrays grow.
		if(full)
		{
			if(variableIds[tail] != -1)
			{
				availableIndex = variableIds.length;
			}
			else
			{
				availableIndex = tail;
			}
		}

		if(availableIndex >= variableIds.length && size < variableIds.length)
		{
			for (int i = 0; i < variableIds.length; i++)
			{
				if (variableIds[i] == -1)
				{
					availableIndex = i;
					break;
				}
			}
		}

		// For example, with all 8 slots in use the entry takes slot 8, capacity becomes 16, and
		// tail ends at 8 after the increment below.
		if(availableIndex >= variableIds.length)
		{
			availableIndex = variableIds.length;

			// expand array
			capacity *= 2;
			full = false;
			tail = availableIndex - 1;

			values = java.util.Arrays.copyOf(values, capacity);
			variableIds = java.util.Arrays.copyOf(variableIds, capacity);
			nextIndices = java.util.Arrays.copyOf(nextIndices, capacity);
		}

		variableIds[availableIndex] = variable.id;
		values[availableIndex] = value;

		// previous of -1 means every listed id is larger, so the entry becomes the new head.
		if(previous != -1)
		{
			nextIndices[availableIndex] = nextIndices[previous];
			nextIndices[previous] = availableIndex;
		}
		else
		{
			nextIndices[availableIndex] = head;
			head = availableIndex;
		}

		variable.usageCount++;
		variable.addToRow(row);
		size++;

		if(!full)
		{
			tail++;
		}

		if(tail >= variableIds.length)
		{
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public final void setValue(SolverVariable variable, float value)
	{
		// Overwrites instead of adding: an exact 0 removes the entry, while any other value,
		// however small, is stored as given; new entries are placed as in addVariable.
		if(value == 0)
		{
			remove(variable, true);
			return;
		}

		int current = head;
		if(current == -1)
		{
			head = 0;

			values[head] = value;
			variableIds[head] = variable.id;
			nextIndices[head] = -1;
			variable.usageCount++;
			variable.addToRow(row);
			size++;

			if(!full)
			{
				if(++tail >= variableIds.length)
				{
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}

		int count = 0;
		int previous = -1;
		while(current != -1 && count < size)
		{
			if(variableIds[current] == variable.id)
			{
				values[current] = value;
				return;
			}

			if(variableIds[current] < variable.id)
			{
				previous = current;
			}

			current = nextIndices[current];
			count++;
		}

		// find a free slot for the new entry
		int availableIndex = tail + 1;
		if(full)
		{
			if(variableIds[tail] != -1)
			{
				availableIndex = variableIds.length;
			}
			else
			{
				availableIndex = tail;
			}
		}

		if(availableIndex >= variableIds.length && size < variableIds.length)
		{
			for (int i = 0; i < variableIds.length; i++)
			{
				if (variableIds[i] == -1)
				{
					availableIndex = i;
					break;
				}
			}
		}

		if(availableIndex >= variableIds.length)
		{
			availableIndex = variableIds.length;

			// expand array
			capacity *= 2;
			full = false;
			tail = availableIndex - 1;

			values = java.util.Arrays.copyOf(values, capacity);
			variableIds = java.util.Arrays.copyOf(variableIds, capacity);
			nextIndices = java.util.Arrays.copyOf(nextIndices, capacity);
		}

		variableIds[availableIndex] = variable.id;
		values[availableIndex] = value;

		if(previous != -1)
		{
			nextIndices[availableIndex] = nextIndices[previous];
			nextIndices[previous] = availableIndex;
		}
		else
		{
			nextIndices[availableIndex] = head;
			head = availableIndex;
		}

		variable.usageCount++;
		variable.addToRow(row);
		size++;

		if(!full)
		{
			tail++;
		}

		// Unlike addVariable, a row whose size reaches the array length is marked full here as
		// well.
		if(size >= variableIds.length)
		{
			full = true;
		}

		if(tail >= variableIds.length)
		{
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public boolean contains(SolverVariable variable)
	{
		int current = head;
		if(current == -1) return false;

		int count = 0;
		while(current != -1 && count < size)
		{
			if(variableIds[current] == variable.id) return true;

			current = nextIndices[current];
			count++;
		}

		return false;
	}

	/**
	 * Substitution: takes this row's coefficient c of row.variable, removes that entry, then adds
	 * c times each term of the argument row (the parameter shadows the field). With 2 for x here
	 * and 3 for y in x's row, 6 is added to y; c is returned, and an absent variable gives c = 0,
	 * so every term is dropped.
	 */
	@Override
	public float addRow(LinearRow row, boolean removeFromDefinition)
	{
		float value = get(row.variable);
		remove(row.variable, removeFromDefinition);

		LinearRow.RowAccessor accessor = row.accessor;

		int count = accessor.size();
		for(int i = 0; i < count; i++)
		{
			SolverVariable variable = accessor.getVariable(i);
			float amount = accessor.get(variable);
			addVariable(variable, value * amount, removeFromDefinition);
		}

		return value;
	}

	@Override
	public void divideBy(float amount)
	{
		// Float division by 0 makes the coefficients infinite or NaN.
		int current = head;
		int count = 0;
		while(current != -1 && count < size)
		{
			values[current] /= amount;
			current = nextIndices[current];
			count++;
		}
	}

	@Override
	public String toString()
	{
		String str = "";
		int current = head;
		int count = 0;

		while(current != -1 && count < size)
		{
			str += " -> ";
			str += values[current] + " : ";
			str += pool.variables[variableIds[current]];

			current = nextIndices[current];
			count++;
		}

		return str;
	}
}
