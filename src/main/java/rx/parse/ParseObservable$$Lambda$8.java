/*
 * Captures a ParseObject and, on each call, hands it to ParseObservable._lambda$pin$11, returning
 * that result unchanged.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$8 implements Func0 {
    private final /* synthetic */ ParseObject arg$1;

    private ParseObservable$$Lambda$8(ParseObject parseObject) {
        this.arg$1 = parseObject;
    }

    private static Func0 get$Lambda(ParseObject object) {
        return new ParseObservable$$Lambda$8(object);
    }

    public static Func0 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$8(parseObject);
    }

    @Override
    public Object call() {
        // The stored object is passed as given, and construction through lambdaFactory$ does no
        // work of its own.
        return ParseObservable._lambda$pin$11(this.arg$1);
    }
}
