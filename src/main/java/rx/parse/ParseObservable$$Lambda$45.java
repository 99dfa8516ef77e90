/*
 * Captures a ParseObject and, on each call of this Func0, returns
 * ParseObservable._lambda$delete$54 applied to it, while lambdaFactory$ builds a new wrapper per
 * call so each wrapper holds its own object.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final class ParseObservable$$Lambda$45 implements Func0 {
    private final ParseObject arg$1;

    private ParseObservable$$Lambda$45(ParseObject parseObject) {
        this.arg$1 = parseObject;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$delete$54(this.arg$1);
    }

    private static Func0 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$45(parseObject);
    }

    public static Func0 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$45(parseObject);
    }
}
