/*
 * A Func1 with no state whose factory always returns one shared instance; each call casts the
 * argument to ParseObject and returns ParseObservable._lambda$all$28 of it.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final class ParseObservable$$Lambda$25 implements Func1 {
    private static final ParseObservable$$Lambda$25 instance = new ParseObservable$$Lambda$25();

    private ParseObservable$$Lambda$25() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return ParseObservable._lambda$all$28((ParseObject) object);
    }
}
