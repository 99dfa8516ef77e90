/*
 * A Func0 that captures a ParseObject and, every time it is called, passes it to
 * ParseObservable._lambda$save$40 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final class ParseObservable$$Lambda$31 implements Func0 {
    private final ParseObject parseObject;

    private ParseObservable$$Lambda$31(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    private static Func0 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$31(parseObject);
    }

    public static Func0 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$31(parseObject);
    }

    @Override
    public Object call() {
        // Repeated calls pass the same captured object each time.
        return ParseObservable._lambda$save$40(this.parseObject);
    }
}
