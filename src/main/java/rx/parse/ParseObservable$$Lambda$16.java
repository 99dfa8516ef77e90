/*
 * A Func0 that captures a single ParseObject and, on each no-argument call, passes it to
 * ParseObservable._lambda$unpin$19 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final class ParseObservable$$Lambda$16 implements Func0 {
    private final ParseObject parseObject;

    private ParseObservable$$Lambda$16(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    private static Func0 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$16(parseObject);
    }

    /**
     * Each call yields a new instance bound to the given object; the same object may be captured
     * by several instances.
     */
    public static Func0 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$16(parseObject);
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$unpin$19(this.parseObject);
    }
}
