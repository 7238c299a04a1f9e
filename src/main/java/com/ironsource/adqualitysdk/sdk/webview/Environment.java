package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a script runs in: its log tag and the functions it can call by name, the scope that
 * callbacks run in, and what the script is run for (context, event arguments, params, target).
 */
public class Environment {
    private final String tag;
    private final Map<String, Value> variables;
    private final EvalScope scope;
    private final Context context;
    private final Args args;
    private final JSONObject params;
    private final Target target;

    public Environment(String tag, Map<String, Value> variables) {
        this(tag, variables, new EvalScope(), null, null, new JSONObject(), null);
    }

    public Environment(String tag, Map<String, Value> variables, EvalScope scope, Context context,
            Args args, JSONObject params, Target target) {
        this.tag = tag;
        this.variables = variables;
        this.scope = scope;
        this.context = context;
        this.args = args;
        this.params = params;
        this.target = target;
    }

    public Value getVariable(String name) {
        return variables.get(name);
    }

    public String getTag() {
        return tag;
    }

    // The scope that script callbacks run in.
    public EvalScope getScope() {
        return scope;
    }

    public Context getContext() {
        return context;
    }

    public Args getArgs() {
        return args;
    }

    public JSONObject getParams() {
        return params;
    }

    public Target getTarget() {
        return target;
    }

    // Stores the JSON in the params under the name, where scripts read it back.
    public void putJson(String name, JSONObject json) {
        try {
            params.put(name, json);
        } catch (JSONException e) {
            AdQualityLogger.logErrorWithThrowable(tag, name, e);
        }
    }

    // Runs the task later on the main thread.
    public void post(Runnable task) {
        HandlerUtils.postToMainThread(task::run);
    }

    /**
     * The arguments of the event that the script runs for.
     */
    public static final class Args {
        private final String sessionToken;
        private final String appKey;
        private final String eventName;
        private final String callbackId;

        public Args(String sessionToken, String appKey, String eventName, String callbackId) {
            this.sessionToken = sessionToken;
            this.appKey = appKey;
            this.eventName = eventName;
            this.callbackId = callbackId;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getEventName() {
            return eventName;
        }

        public String getCallbackId() {
            return callbackId;
        }
    }

    /**
     * What the script runs for, known by its name.
     */
    public interface Target {
        String getName();
    }
}
