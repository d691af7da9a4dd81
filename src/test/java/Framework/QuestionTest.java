/*
 * Checks Question.getNewQuestion against the settings held in PerferenceSingleton's static fields.
 * Setup turns all four operations off and sets the max to 12, so each test can switch exactly one
 * back on. Each test then draws 200 questions and checks the symbol, the operand range and the
 * answer. Because the fields are static, resetting them before every test keeps one test's
 * operation from leaking into the next.
 */
package Framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Perferences.PerferenceSingleton;

import org.junit.Before;
import org.junit.Test;

/** Questions as the Stars game draws them, one operation at a time. */
public class QuestionTest {
	private final Question question = new Question();

	@Before
	public void onlyOneOperation() {
		PerferenceSingleton.getInstance();
		// With a max of 12, both operands are expected in 0..11, so the maximum itself is never
		// drawn.
		PerferenceSingleton.setMaxNumber(12);
		PerferenceSingleton.setAdd(false);
		PerferenceSingleton.setSub(false);
		PerferenceSingleton.setMul(false);
		PerferenceSingleton.setDiv(false);
	}

	private void draw(String type) {
		question.getNewQuestion();
		assertEquals(type, question.getQuestiontype());
		assertTrue(question.getFirstnumber() >= 0 && question.getFirstnumber() < 12);
		assertTrue(question.getSecondnumber() >= 0 && question.getSecondnumber() < 12);
	}

	@Test
	public void multiplicationIsTheProduct() {
		PerferenceSingleton.setMul(true);
		// Drawing 200 times gives the random operands many chances to hit edge values such as
		// zero.
		for (int i = 0; i < 200; i++) {
			draw("X");
			assertEquals(question.getFirstnumber() * question.getSecondnumber(), question.getAnswer());
		}
	}

	@Test
	public void divisionComesOutExactWithADivisorAtMostHalfTheNumber() {
		PerferenceSingleton.setDiv(true);
		for (int i = 0; i < 200; i++) {
			draw("/");
			assertTrue(question.getSecondnumber() >= 1);
			// The divisor must be at most half the first number, e.g. 12 allows divisors 1 to 6.
			// The answer times the divisor must give back the first number, so no question leaves
			// a remainder.
			assertTrue(question.getSecondnumber() <= question.getFirstnumber() / 2);
			assertEquals(question.getFirstnumber(), question.getAnswer() * question.getSecondnumber());
		}
	}

	@Test
	public void subtractionIsNeverNegative() {
		PerferenceSingleton.setSub(true);
		for (int i = 0; i < 200; i++) {
			draw("-");
			assertTrue(question.getAnswer() >= 0);
			assertEquals(question.getFirstnumber() - question.getSecondnumber(), question.getAnswer());
		}
	}

	@Test
	public void additionIsTheSum() {
		PerferenceSingleton.setAdd(true);
		for (int i = 0; i < 200; i++) {
			draw("+");
			assertEquals(question.getFirstnumber() + question.getSecondnumber(), question.getAnswer());
		}
	}
}
