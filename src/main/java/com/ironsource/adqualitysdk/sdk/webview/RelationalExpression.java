package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A binary node that compares the numbers of both sides and asks isSatisfiedBy with the sign.
 */
public abstract class RelationalExpression extends BinaryExpression {

    public RelationalExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    protected FilterResult doEvaluate(AdRequest2 request, Environment environment) {
        Number first = getLeft().evaluate(request, environment).asNumber();
        return new FilterResult(isSatisfiedBy(compare(first, getRight().evaluate(request, environment).asNumber())));
    }

    static int compare(Number first, Number second) {
        if (first instanceof Double || second instanceof Double) {
            return Double.compare(first.doubleValue(), second.doubleValue());
        }
        return Long.compare(first.longValue(), second.longValue());
    }

    abstract boolean isSatisfiedBy(int comparison);
}
