/*
 * Func0 capturing a String and a ParseQuery, kept in constructor order, and returning
 * ParseObservable._lambda$send$67 with the string first and the query second on every call.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Func0;

final class ParseObservable$$Lambda$58 implements Func0 {
    private final String arg$1;
    private final ParseQuery arg$2;

    private ParseObservable$$Lambda$58(String str, ParseQuery parseQuery) {
        this.arg$1 = str;
        this.arg$2 = parseQuery;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$send$67(this.arg$1, this.arg$2);
    }

    private static Func0 get$Lambda(String str, ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$58(str, parseQuery);
    }

    public static Func0 lambdaFactory$(String str, ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$58(str, parseQuery);
    }
}
