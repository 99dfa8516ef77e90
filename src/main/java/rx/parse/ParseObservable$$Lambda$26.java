/*
 * A Func0 that captures a ParseQuery and, on every no-argument call, passes it to
 * ParseObservable._lambda$first$29 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Func0;

final class ParseObservable$$Lambda$26 implements Func0 {
    private final ParseQuery parseQuery;

    private ParseObservable$$Lambda$26(ParseQuery parseQuery) {
        this.parseQuery = parseQuery;
    }

    private static Func0 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$26(parseQuery);
    }

    public static Func0 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$26(parseQuery);
    }

    @Override
    public Object call() {
        // The same query object is used each time this is called.
        return ParseObservable._lambda$first$29(this.parseQuery);
    }
}
