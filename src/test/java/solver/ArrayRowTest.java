/*
 * Tests the RowAccessor term list of LinearRow over variables from one VariablePool. Adding a
 * variable twice merges the coefficients, and sums within epsilon drop the term. Each variable's
 * rows list and usageCount follow its membership. addRow substitutes a row's defining variable,
 * and slots freed by removal are used again before the list grows.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayRowTest
{
	/**
	 * JUnit makes a new test instance for each method, so every test gets its own pool and its own
	 * x, y and z.
	 */
	private final VariablePool pool = new VariablePool();
	private final SolverVariable x = pool.createVariable("x");
	private final SolverVariable y = pool.createVariable("y");
	private final SolverVariable z = pool.createVariable("z");

	@Test
	public void variablesAreAddedReadUpdatedAndRemoved()
	{
		LinearRow row = new LinearRow(pool);
		LinearRow.RowAccessor terms = row.accessor;
		terms.addVariable(z, 3f, true);
		terms.addVariable(x, 2f, true);

		assertEquals(2, terms.size());
		// Index order here follows the pool's creation order, not insertion order: x, created
		// before z, is at index 0 and z, with value 3, is at index 1.
		assertSame(x, terms.getVariable(0));
		assertEquals(3f, terms.getValueAt(1), 0f);
		// Adding a term links the row into the variable's rows list.
		assertTrue(z.rows.contains(row));

		// Adding x again merges 2 + 0.5 into 2.5, while setValue replaces z's 3 with 4.
		terms.addVariable(x, 0.5f, true);
		terms.setValue(z, 4f);
		assertEquals(2.5f, terms.get(x), 0f);
		assertEquals(4f, terms.get(z), 0f);

		// remove returns the coefficient it took out and unlinks the row from z, so z's usageCount
		// drops to 0.
		assertEquals(4f, terms.remove(z, true), 0f);
		assertFalse(terms.contains(z));
		assertFalse(z.rows.contains(row));
		assertEquals(0, z.usageCount);
		// The remaining term prints as " -> coefficient : name".
		assertEquals(" -> 2.5 : x", terms.toString());
	}

	@Test
	public void sumsInsideEpsilonDropTheEntry()
	{
		LinearRow.RowAccessor terms = new LinearRow(pool).accessor;
		// 0.0005 lies within epsilon, so no entry is made.
		terms.addVariable(x, 0.0005f, true);
		assertEquals(0, terms.size());

		// 0.7001 - 0.7 leaves about 0.0001, which drops y's term and its usage.
		terms.addVariable(y, 0.7001f, true);
		terms.addVariable(y, -0.7f, true);
		assertFalse(terms.contains(y));
		assertEquals(0, y.usageCount);
	}

	@Test
	public void addRowSubstitutesTheRowsVariable()
	{
		LinearRow definition = new LinearRow(pool);
		definition.variable = x;
		definition.accessor.addVariable(y, 3f, true);
		definition.accessor.addVariable(z, 1f, true);

		LinearRow.RowAccessor terms = new LinearRow(pool).accessor;
		terms.addVariable(x, 2f, true);
		terms.addVariable(y, 1f, true);

		// With x = 3y + z, 2x + y becomes 6y + 2z + y = 7y + 2z. The call returns 2, the
		// coefficient x had.
		assertEquals(2f, terms.addRow(definition, true), 0f);
		assertFalse(terms.contains(x));
		assertEquals(7f, terms.get(y), 0f);
		assertEquals(2f, terms.get(z), 0f);
	}

	@Test
	public void slotsFreedByRemovalAreReusedBeforeGrowing()
	{
		LinearRow.RowAccessor terms = new LinearRow(pool).accessor;
		SolverVariable[] variables = new SolverVariable[9];
		// Eight terms v0 to v7 with coefficients 1 to 8.
		for(int i = 0; i < 8; i++)
		{
			variables[i] = pool.createVariable("v" + i);
			terms.addVariable(variables[i], i + 1, true);
		}
		// Removing v3 frees a slot before v8 and z are added, leaving nine terms.
		terms.remove(variables[3], true);
		variables[8] = pool.createVariable("v8");
		terms.addVariable(variables[8], 9f, true);
		terms.addVariable(z, 5f, true);

		assertEquals(9, terms.size());
		assertSame(z, terms.getVariable(0));
		assertSame(variables[8], terms.getVariable(8));
		// v4 keeps its coefficient 5 (i + 1 with i = 4) across the removal and the additions.
		assertEquals(5f, terms.get(variables[4]), 0f);
	}
}
