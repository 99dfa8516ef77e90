/*
 * A Func1 that captures a ParseQuery and, on each call, passes it with the argument cast to
 * Integer to ParseObservable._lambda$all$27, returning that method's result.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Func1;

final class ParseObservable$$Lambda$24 implements Func1 {
    private final ParseQuery parseQuery;

    private ParseObservable$$Lambda$24(ParseQuery parseQuery) {
        this.parseQuery = parseQuery;
    }

    private static Func1 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$24(parseQuery);
    }

    public static Func1 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$24(parseQuery);
    }

    @Override
    public Object call(Object object) {
        // A non-Integer, non-null argument throws ClassCastException; a null argument passes the
        // cast as a null Integer.
        return ParseObservable._lambda$all$27(this.parseQuery, (Integer) object);
    }
}
