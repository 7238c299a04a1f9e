/*
 * Evaluates both child matchers, turns each result into a number and passes the sign from compare
 * to the subclass's isSatisfiedBy.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A binary node that compares the numbers of both sides and asks isSatisfiedBy with the sign.
 */
public abstract class RelationalExpression extends BinaryExpression {

    public RelationalExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    protected FilterResult doEvaluate(EvalScope scope, Environment environment) {
        // The left side is evaluated before the right, so any effects of the left happen first.
        Number first = getLeft().evaluate(scope, environment).asNumber();
        return new FilterResult(isSatisfiedBy(compare(first, getRight().evaluate(scope, environment).asNumber())));
    }

    static int compare(Number first, Number second) {
        // If either side is a Double, both are compared as doubles, so 2 against 2.5 gives -1;
        // otherwise they are compared as longs, so 3 against 7 gives -1.
        if (first instanceof Double || second instanceof Double) {
            return Double.compare(first.doubleValue(), second.doubleValue());
        }
        return Long.compare(first.longValue(), second.longValue());
    }

    abstract boolean isSatisfiedBy(int comparison);
}
