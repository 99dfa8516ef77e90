/*
 * Func1 that keeps a ParseUser and returns ParseObservable._lambda$signUp$76 of it and the
 * incoming value cast to Void.
 */
package rx.parse;

import com.parse.ParseUser;


import rx.functions.Func1;

final class ParseObservable$$Lambda$67 implements Func1 {
    private final ParseUser arg$1;

    private ParseObservable$$Lambda$67(ParseUser parseUser) {
        this.arg$1 = parseUser;
    }

    @Override
    public Object call(Object obj) {
        // Any input that is not null or a Void makes this cast throw ClassCastException.
        return ParseObservable._lambda$signUp$76(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(ParseUser parseUser) {
        return new ParseObservable$$Lambda$67(parseUser);
    }

    public static Func1 lambdaFactory$(ParseUser parseUser) {
        return new ParseObservable$$Lambda$67(parseUser);
    }
}
