/*
 * Describes one comparison rule: a left operand field of an entity, a right operand field with an
 * optional constant and scaling factor, an expression, and an optional precondition field, value
 * and expression. Only toString holds logic. It builds a one-line summary and adds the constant,
 * scale and precondition parts only when they are set.
 */
package fenbevia.co.in.sensephone.model.validation;

import app.util.AppUtils;

/**
 * Class to represent a validation rule
 */
public class KhatarnakValidationRule {

    public String errorDescription;
    public int id;
    public String leftOperandEntity;
    public String leftOperandFieldName;
    public String leftOperandFieldFBKey;
    public String leftOperandFieldID;
    public String rightOperandEntity;
    public String rightOperandFieldName;
    public String rightOperandFieldFBKey;
    public String rightOperandFieldID;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. Here it is the
     * unset marker that toString compares against.
     */
    public double rightOperandScalingFactor = Double.MIN_VALUE;
    public String rightOperandConstantValue;
    public String expression;
    public String preconditionFieldName;
    public String preconditionFieldID;
    public String preconditionFieldFBKey;
    public String preconditionValue;
    public String preconditionEntity;
    public String preconditionExpression;

    /**
     * For example, id 4, left Order/amount, right Invoice/total, scale 1.5 and expression "<="
     * give "[id:4]Left:Order/amount **** Right:Invoice/total[scale:1.5] **** Expression:<=".
     */
    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[id:");
        stringBuilder.append(id);
        stringBuilder.append("]");

        stringBuilder.append("Left:");
        stringBuilder.append(leftOperandEntity);
        stringBuilder.append("/");
        stringBuilder.append(leftOperandFieldName);

        stringBuilder.append(" **** ");

        stringBuilder.append("Right:");
        stringBuilder.append(rightOperandEntity);
        stringBuilder.append("/");
        stringBuilder.append(rightOperandFieldName);

        // The constant is shown only when AppUtils.isNotEmpty accepts it.
        if (AppUtils.isNotEmpty(rightOperandConstantValue)) {
            stringBuilder.append("[constant:");
            stringBuilder.append(rightOperandConstantValue);
            stringBuilder.append("]");
        }
        if (rightOperandScalingFactor != Double.MIN_VALUE) {
            stringBuilder.append("[scale:");
            stringBuilder.append(rightOperandScalingFactor);
            stringBuilder.append("]");
        }
        // Shown only when the precondition field name is non-null. preconditionValue prints as
        // "null" if it is unset, and preconditionEntity and preconditionExpression are never
        // shown.
        if (preconditionFieldName != null) {
            stringBuilder.append("[precondition:");
            stringBuilder.append(preconditionFieldName);
            stringBuilder.append(",value:[");
            stringBuilder.append(preconditionValue);
            stringBuilder.append("]");
        }
        stringBuilder.append(" **** ");
        stringBuilder.append("Expression:");
        stringBuilder.append(expression);

        return stringBuilder.toString();
    }


}
