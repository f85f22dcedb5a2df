package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

/**
 * Text of the two questions answered in ExpenseSummary q1 and q2.
 */
public class ExpenseQuestions implements Serializable {

    public String expenseQuestionOne;
    public String expenseQuestionTwo;

}
