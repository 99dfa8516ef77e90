/*
 * Wraps one ParseObject as an RxJava Func1 whose call passes that captured object, plus the
 * incoming value cast to ParseObject, to ParseObservable._lambda$fetchIfNeeded$51 and returns that
 * method's result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final class ParseObservable$$Lambda$42 implements Func1 {
    private final ParseObject arg$1;

    private ParseObservable$$Lambda$42(ParseObject parseObject) {
        this.arg$1 = parseObject;
    }

    @Override
    public Object call(Object obj) {
        // An argument that is neither null nor a ParseObject fails this cast with
        // ClassCastException before the delegate runs.
        return ParseObservable._lambda$fetchIfNeeded$51(this.arg$1, (ParseObject) obj);
    }

    private static Func1 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$42(parseObject);
    }

    public static Func1 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$42(parseObject);
    }
}
