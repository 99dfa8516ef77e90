/*
 * Stateless Func1 that casts its argument to List and returns
 * ParseObservable._lambda$fetchIfNeeded$53 of it, and lambdaFactory$ hands out one shared
 * instance.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func1;

final class ParseObservable$$Lambda$44 implements Func1 {
    /**
     * Built once when the class loads, so every lambdaFactory$ call returns this same object.
     */
    private static final ParseObservable$$Lambda$44 instance = new ParseObservable$$Lambda$44();

    private ParseObservable$$Lambda$44() {
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$fetchIfNeeded$53((List) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
