/*
 * Generates one arithmetic drill question. getNewQuestion draws two random operands below the
 * maximum from PerferenceSingleton. It then checks the multiplication, division and subtraction
 * flags in that order and falls back to addition. It stores the operands, the answer and a
 * one-character operator symbol in fields that the getters expose, so they are meaningful only
 * after getNewQuestion has run.
 */
package Framework;

import Perferences.PerferenceSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Question {
	private int answer;
	private int firstnumber;
	private String  questiontype;
	private int secondnumber;
	
	public void getNewQuestion()
	{
		PerferenceSingleton.getInstance();
		Random randomGenerator = new Random();
		// Random.nextInt throws IllegalArgumentException unless getMaxNumber is positive; each
		// operand ranges from 0 to max minus 1.
		firstnumber = randomGenerator.nextInt(PerferenceSingleton
				.getMaxNumber());
		secondnumber = randomGenerator.nextInt(PerferenceSingleton
				.getMaxNumber());
		if (PerferenceSingleton.isMul()) {
			answer = firstnumber*secondnumber;
			questiontype = "X";
		} 
		else if (PerferenceSingleton.isDiv()) {
			boolean foundEq = false;
			int cnt =0;
			while (!foundEq)
			{
				cnt++;				
				firstnumber = randomGenerator.nextInt(PerferenceSingleton.getMaxNumber());
				List<Integer> values = new ArrayList<Integer>();
				// Collects divisors from 1 up to half of firstnumber, so firstnumber itself is
				// excluded; for 12 this gives 1, 2, 3, 4, 6. Zero and one yield no divisors and
				// are always redrawn.
				for (int i=1;i<=firstnumber/2;i++)
				{
					if (firstnumber%i == 0)
					{
						values.add(i);
					}
				}
				
				// A prime such as 7 has only the divisor 1, so it is accepted only from the sixth
				// draw on, giving 7 / 1 = 7.
				if (values.size()> 1 || ( cnt > 5 && values.size()>0))
				{
					 int item = randomGenerator.nextInt(values.size());
					 secondnumber = values.get(item);
					 answer = firstnumber/secondnumber;
					 foundEq = true;
				}
			}
			questiontype = "/";
		}
		else if (PerferenceSingleton.isSub()) {			
			// numbers need to have the answer fit
			if (secondnumber>firstnumber)
			{
				int tmp = secondnumber;
				secondnumber = firstnumber;
				firstnumber = tmp;
			}
			// After the swap, operands 3 and 8 become 8 - 3 = 5, so the answer is never negative.
			answer = firstnumber - secondnumber;
			questiontype = "-";
		} else {
			answer = firstnumber + secondnumber;
			questiontype = "+";
		}
	}

	public void setFirstnumber(int firstnumber) {
		this.firstnumber = firstnumber;
	}

	public int getFirstnumber() {
		return firstnumber;
	}

	public void setSecondnumber(int secondnumber) {
		this.secondnumber = secondnumber;
	}

	public int getSecondnumber() {
		return secondnumber;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public int getAnswer() {
		return answer;
	}

	public void setQuestiontype(String questiontype) {
		this.questiontype = questiontype;
	}

	public String getQuestiontype() {
		return questiontype;
	}

}
