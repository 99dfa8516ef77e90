/*
 * Func1 that keeps one ParseObject and, on call, passes it with the incoming value cast to Void to
 * ParseObservable._lambda$delete$55, returning that result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final class ParseObservable$$Lambda$46 implements Func1 {
    private final ParseObject arg$1;

    private ParseObservable$$Lambda$46(ParseObject parseObject) {
        this.arg$1 = parseObject;
    }

    @Override
    public Object call(Object obj) {
        // The cast to Void throws ClassCastException for any value that is not null or a Void.
        return ParseObservable._lambda$delete$55(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$46(parseObject);
    }

    public static Func1 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$46(parseObject);
    }
}
