/*
 * Evaluates the left operand, then the right, each once, and picks a comparison: as numbers when
 * both give one, else as strings, else by reference. Subclasses turn each outcome into the boolean
 * result.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A binary node that tests both sides for equality: numbers by their comparison, strings by
 * their text, anything else by reference.
 */
public abstract class ComparisonEvaluator extends BinaryExpression {

    public ComparisonEvaluator(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    protected FilterResult doEvaluate(EvalScope scope, Environment environment) {
        FilterResult first = getLeft().evaluate(scope, environment);
        FilterResult second = getRight().evaluate(scope, environment);
        // The number test comes first, so two operands that both give a number never reach the
        // string test.
        if (first.asNumber() != null && second.asNumber() != null) {
            return new FilterResult(isZero(RelationalExpression.compare(first.asNumber(), second.asNumber())));
        }
        if (first.getValue() instanceof String && second.getValue() instanceof String) {
            return new FilterResult(stringEquals((String) first.getValue(), (String) second.getValue()));
        }
        // Mixed operands, such as a string against a value that is neither a string nor a number,
        // end up here.
        return new FilterResult(isSameReference(first.getValue(), second.getValue()));
    }

    abstract boolean isZero(int comparison);

    abstract boolean stringEquals(String first, String second);

    abstract boolean isSameReference(Object first, Object second);
}
