/*
 * A Func0 that captures a ParseObject and, on each no-argument call, passes it to
 * ParseObservable._lambda$saveEventually$44 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final class ParseObservable$$Lambda$35 implements Func0 {
    private final ParseObject parseObject;

    private ParseObservable$$Lambda$35(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    private static Func0 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$35(parseObject);
    }

    public static Func0 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$35(parseObject);
    }

    @Override
    public Object call() {
        // The same captured object is passed every time this is called.
        return ParseObservable._lambda$saveEventually$44(this.parseObject);
    }
}
