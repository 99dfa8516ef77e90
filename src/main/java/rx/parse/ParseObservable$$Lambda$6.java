/*
 * Func0 capturing a ParseQuery, where each call returns ParseObservable._lambda$count$6 of that
 * query, and lambdaFactory$ makes a new wrapper for every query passed in.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Func0;

final class ParseObservable$$Lambda$6 implements Func0 {
    private final ParseQuery arg$1;

    private ParseObservable$$Lambda$6(ParseQuery parseQuery) {
        this.arg$1 = parseQuery;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$count$6(this.arg$1);
    }

    private static Func0 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$6(parseQuery);
    }

    public static Func0 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$6(parseQuery);
    }
}
