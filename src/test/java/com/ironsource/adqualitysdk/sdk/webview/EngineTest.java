/*
 * Exercises the expression and statement nodes directly: each test builds a small tree, evaluates
 * it against an EvalScope seeded in setUp and checks the value or the scope afterwards. Expression
 * nodes evaluate to a result whose getValue holds the Java value, while statement nodes handle a
 * scope and give a FilterResult. Scopes can have a parent, and the Environment supplies named
 * Value functions found when no scope holds the name.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.NoSuchElementException;

import org.junit.Before;
import org.junit.Test;

public class EngineTest {
    /**
     * Position given to every node; no test checks it.
     */
    private static final Config AT = new Config(1, 1);
    private final EvalScope scope = new EvalScope();
    private final Environment env = new Environment("test", new HashMap<String, Value>());

    private static IdentifierExpression id(String name) {
        return new IdentifierExpression(name, AT);
    }

    /**
     * Evaluates against the shared scope and an environment with no functions, returning the plain
     * Java value.
     */
    private Object eval(AdMatcher node) {
        return node.evaluate(scope, env).getValue();
    }

    @Before
    public void setUp() {
        // Integer, Double and Long values, so the arithmetic tests can check which type each
        // result comes out in.
        scope.set("seven", 7);
        scope.set("two", 2);
        scope.set("half", 0.5);
        scope.set("big", 10000000000L);
    }

    @Test
    public void arithmeticNodesCalculateInTheTypeOfTheirSides() {
        // Integer sides stay Integer: 7 - 2 is 5, 7 * 2 is 14, 7 / 2 truncates to 3 and 7 % 2 is
        // 1; a Double side gives 3.5, and a Long side keeps the Long 5000000000.
        assertEquals(5, eval(new SubtractionOps(id("seven"), id("two"), AT)));
        assertEquals(14, eval(new MultiplicationOps(id("seven"), id("two"), AT)));
        assertEquals(3, eval(new DivideExpression(id("seven"), id("two"), AT)));
        assertEquals(1, eval(new RemainderOps(id("seven"), id("two"), AT)));
        assertEquals(3.5, eval(new MultiplicationOps(id("seven"), id("half"), AT)));
        assertEquals(5000000000L, eval(new DivideExpression(id("big"), id("two"), AT)));
    }

    @Test
    public void relationalNodesCompareNumbers() {
        // ComparisonExpression is true for greater or equal (7 vs 2, 2 vs 2) and false for 0.5 vs
        // 2; SignChecker is true only for strictly less, so 2 vs 2 is false.
        assertEquals(true, eval(new ComparisonExpression(id("seven"), id("two"), AT)));
        assertEquals(true, eval(new ComparisonExpression(id("two"), id("two"), AT)));
        assertEquals(false, eval(new ComparisonExpression(id("half"), id("two"), AT)));
        assertEquals(true, eval(new SignChecker(id("half"), id("two"), AT)));
        assertEquals(false, eval(new SignChecker(id("two"), id("two"), AT)));
    }

    @Test
    public void equalityNodesTestNumbersStringsAndOtherObjects() {
        scope.set("twoPointZero", 2.0);
        scope.set("text", "ab");
        scope.set("sameText", new String("ab"));
        scope.set("list", new ArrayList<Object>());
        scope.set("equalList", new ArrayList<Object>());
        // ComparisonOps compares numbers by value across types (2 equals 2.0), strings by content
        // (a separate String "ab" matches) and other objects by identity (two empty lists differ);
        // TextDecoder gives the opposite answer each time.
        assertEquals(true, eval(new ComparisonOps(id("two"), id("twoPointZero"), AT)));
        assertEquals(false, eval(new ComparisonOps(id("two"), id("seven"), AT)));
        assertEquals(true, eval(new ComparisonOps(id("text"), id("sameText"), AT)));
        assertEquals(true, eval(new ComparisonOps(id("list"), id("list"), AT)));
        assertEquals(false, eval(new ComparisonOps(id("list"), id("equalList"), AT)));
        assertEquals(false, eval(new TextDecoder(id("two"), id("twoPointZero"), AT)));
        assertEquals(true, eval(new TextDecoder(id("two"), id("seven"), AT)));
        assertEquals(false, eval(new TextDecoder(id("text"), id("sameText"), AT)));
        assertEquals(true, eval(new TextDecoder(id("list"), id("equalList"), AT)));
    }

    @Test
    public void andOrLeaveTheRightSideAloneWhereTheLeftDecides() {
        scope.set("yes", true);
        scope.set("no", false);
        scope.set("x", 0);
        // Assigns 7 to x and yields 7, so x shows whether the right side ran.
        AdMatcher touch = new KeyedExpression(id("x"), id("seven"), AT);
        // False and anything is false, true or anything is true, neither touching x; when the
        // right side decides, AndExpression gives true, not 7, while FallbackResolver gives the
        // right side's value 7.
        assertEquals(false, eval(new AndExpression(id("no"), touch, AT)));
        assertEquals(true, eval(new FallbackResolver(id("yes"), touch, AT)));
        assertEquals(0, scope.getValue("x"));
        assertEquals(true, eval(new AndExpression(id("yes"), touch, AT)));
        scope.set("x", 0);
        assertEquals(7, eval(new FallbackResolver(id("no"), touch, AT)));
        assertEquals(7, scope.getValue("x"));
    }

    @Test
    public void identifierReadsTheScopesThenTheEnvironmentsVariables() {
        Value function = new Value(Collections.<String>emptyList(), new NoOpHandler());
        Environment environment = new Environment("test", Collections.singletonMap("function", function));
        EvalScope child = new EvalScope(scope);
        // The child scope holds nothing itself, so seven comes from its parent, and function, held
        // by no scope, comes from the Environment as the very same Value object.
        assertEquals(7, id("seven").evaluate(child, environment).getValue());
        assertSame(function, id("function").evaluate(child, environment).getValue());
    }

    @Test
    public void assignmentSetsTheScopeThatHoldsTheNameElseTheCurrentOne() {
        EvalScope child = new EvalScope(scope);
        // two exists in the parent, so the assignment changes it there to 7 and yields 7; fresh
        // exists nowhere, so it is created in the child with two's new value 7 and the parent
        // never gets it.
        assertEquals(7, new KeyedExpression(id("two"), id("seven"), AT).evaluate(child, env).getValue());
        new KeyedExpression(id("fresh"), id("two"), AT).evaluate(child, env);
        assertEquals(7, scope.getValue("two"));
        assertEquals(7, child.getValue("fresh"));
        try {
            scope.getValue("fresh");
            throw new AssertionError("fresh leaked into the parent scope");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void listEvaluatesItsElementsInOrder() {
        ListExpression list = new ListExpression(Arrays.<AdMatcher>asList(id("seven"), id("two")), AT);
        assertEquals(Arrays.asList(7, 2), eval(list));
    }

    @Test
    public void blockStopsAtABreak() {
        // The block sets two to 7, reaches the NoOpHandler, which acts as a break, and never runs
        // seven = 0.5; the break shows as a resolved result.
        FilterResult result = new ChainHandler(Arrays.<FilterNode>asList(
                new KeyedExpression(id("two"), id("seven"), AT),
                new NoOpHandler(),
                new KeyedExpression(id("seven"), id("half"), AT))).handle(scope, env);
        assertTrue(result.isResolved());
        assertEquals(7, scope.getValue("two"));
        assertEquals(7, scope.getValue("seven"));
    }

    // The README's example.
    @Test
    public void whileLoopRunsUntilItsConditionFails() {
        // Computes 5! = 120: product goes 5, 20, 60, 120, 120 as n falls from 5 to 0, and the loop
        // stops when 0 >= 1 fails.
        Config at = new Config(1, 1);
        EvalScope scope = new EvalScope();
        scope.set("n", 5);
        scope.set("one", 1);
        scope.set("product", 1);
        IdentifierExpression n = new IdentifierExpression("n", at);
        IdentifierExpression one = new IdentifierExpression("one", at);
        IdentifierExpression product = new IdentifierExpression("product", at);
        // while (n >= one) { product = product * n; n = n - one; }
        FilterNode loop = new ChainedFilter(new ComparisonExpression(n, one, at),
                new ChainHandler(Arrays.<FilterNode>asList(
                        new KeyedExpression(product, new MultiplicationOps(product, n, at), at),
                        new KeyedExpression(n, new SubtractionOps(n, one, at), at))));
        loop.handle(scope, new Environment("example", new HashMap<String, Value>()));
        assertEquals(120, scope.getValue("product"));
        assertEquals(0, scope.getValue("n"));
    }

    @Test
    public void breakEndsAWhileLoopAndStaysInIt() {
        // seven >= two holds, the body sets seven to 7 - 2 = 5, then the break ends the loop after
        // one pass; the loop's own result is not resolved, so the break stays inside it.
        FilterResult result = new ChainedFilter(new ComparisonExpression(id("seven"), id("two"), AT),
                new ChainHandler(Arrays.<FilterNode>asList(
                        new KeyedExpression(id("seven"), new SubtractionOps(id("seven"), id("two"), AT), AT),
                        new NoOpHandler()))).handle(scope, env);
        assertEquals(5, scope.getValue("seven"));
        assertFalse(result.isResolved());
    }

    @Test
    public void valueRunsItsBodyWithTheArgumentsBoundInAChildScope() {
        // The argument 10 is bound to seven in a child scope, so the body gives 10 - 2 = 8 while
        // the outer seven stays 7.
        Value minusTwo = new Value(Collections.singletonList("seven"), new SubtractionOps(id("seven"), id("two"), AT));
        assertEquals(8, minusTwo.invoke(scope, env, Collections.<Object>singletonList(10)).getValue());
        assertEquals(7, scope.getValue("seven"));
    }
}
