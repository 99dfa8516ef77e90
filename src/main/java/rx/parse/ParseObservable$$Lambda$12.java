/*
 * A Func0 that captures a ParseObject and a String when built and, each time it is called with no
 * arguments, passes both to ParseObservable._lambda$pin$15 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func0;

final class ParseObservable$$Lambda$12 implements Func0 {
    private final ParseObject parseObject;
    private final String string;

    private ParseObservable$$Lambda$12(ParseObject parseObject, String string) {
        this.parseObject = parseObject;
        this.string = string;
    }

    private static Func0 get$Lambda(ParseObject parseObject, String string) {
        return new ParseObservable$$Lambda$12(parseObject, string);
    }

    /**
     * Every factory call builds a fresh instance, so two captures never share their object or
     * string.
     */
    public static Func0 lambdaFactory$(ParseObject parseObject, String string) {
        return new ParseObservable$$Lambda$12(parseObject, string);
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$pin$15(this.parseObject, this.string);
    }
}
