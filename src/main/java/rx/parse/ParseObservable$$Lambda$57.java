/*
 * Func1 holding a JSONObject, whose call casts its argument to Void and returns
 * ParseObservable._lambda$send$66 of the JSON object and that argument.
 */
package rx.parse;


import org.json.JSONObject;

import rx.functions.Func1;

final class ParseObservable$$Lambda$57 implements Func1 {
    private final JSONObject arg$1;

    private ParseObservable$$Lambda$57(JSONObject jSONObject) {
        this.arg$1 = jSONObject;
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$send$66(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(JSONObject jSONObject) {
        return new ParseObservable$$Lambda$57(jSONObject);
    }

    public static Func1 lambdaFactory$(JSONObject jSONObject) {
        return new ParseObservable$$Lambda$57(jSONObject);
    }
}
