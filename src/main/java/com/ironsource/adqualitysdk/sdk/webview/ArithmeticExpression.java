package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A binary node that calculates a number from the numbers of both sides.
 */
public abstract class ArithmeticExpression extends BinaryExpression {

    public ArithmeticExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    protected FilterResult doEvaluate(AdRequest2 request, Environment environment) {
        Number first = getLeft().evaluate(request, environment).asNumber();
        return new FilterResult(calculate(first, getRight().evaluate(request, environment).asNumber()));
    }

    public abstract Number calculate(Number first, Number second);
}
