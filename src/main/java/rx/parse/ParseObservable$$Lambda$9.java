/*
 * Captures a ParseObject and, as a one-argument function, passes it with the incoming item to
 * ParseObservable._lambda$pin$12, returning that result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final /* synthetic */ class ParseObservable$$Lambda$9 implements Func1 {
    private final /* synthetic */ ParseObject arg$1;

    private ParseObservable$$Lambda$9(ParseObject parseObject) {
        this.arg$1 = parseObject;
    }

    private static Func1 get$Lambda(ParseObject object) {
        return new ParseObservable$$Lambda$9(object);
    }

    public static Func1 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$9(parseObject);
    }

    @Override
    public Object call(Object obj) {
        // The cast accepts only null or a Void, so any other item throws ClassCastException here.
        return ParseObservable._lambda$pin$12(this.arg$1, (Void) obj);
    }
}
