/*
 * A Func1 with no state whose factory always returns one shared instance; each call casts its
 * argument to List and returns ParseObservable._lambda$fetch$49 of it.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func1;

final class ParseObservable$$Lambda$40 implements Func1 {
    private static final ParseObservable$$Lambda$40 instance = new ParseObservable$$Lambda$40();

    private ParseObservable$$Lambda$40() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return ParseObservable._lambda$fetch$49((List) object);
    }
}
