/*
 * Func0 that captures a JSONObject and a ParseQuery and returns ParseObservable._lambda$send$65 of
 * them on each call.
 */
package rx.parse;

import com.parse.ParseQuery;


import org.json.JSONObject;

import rx.functions.Func0;

final class ParseObservable$$Lambda$56 implements Func0 {
    private final JSONObject arg$1;
    private final ParseQuery arg$2;

    private ParseObservable$$Lambda$56(JSONObject jSONObject, ParseQuery parseQuery) {
        this.arg$1 = jSONObject;
        this.arg$2 = parseQuery;
    }

    @Override
    public Object call() {
        // The argument order matters: the JSONObject goes first and the query second, matching the
        // constructor and lambdaFactory$ parameter order.
        return ParseObservable._lambda$send$65(this.arg$1, this.arg$2);
    }

    private static Func0 get$Lambda(JSONObject jSONObject, ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$56(jSONObject, parseQuery);
    }

    public static Func0 lambdaFactory$(JSONObject jSONObject, ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$56(jSONObject, parseQuery);
    }
}
