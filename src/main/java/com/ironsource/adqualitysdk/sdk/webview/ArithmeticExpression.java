package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A binary node that calculates a number from the numbers of both sides.
 */
public abstract class ArithmeticExpression extends BinaryExpression {

    public ArithmeticExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    protected FilterResult doEvaluate(EvalScope scope, Environment environment) {
        Number first = getLeft().evaluate(scope, environment).asNumber();
        return new FilterResult(calculate(first, getRight().evaluate(scope, environment).asNumber()));
    }

    public abstract Number calculate(Number first, Number second);
}
