/*
 * Holds one List and exposes it as an RxJava Func0, so each call hands that same list to
 * ParseObservable._lambda$fetchIfNeeded$52 and returns whatever it produces.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func0;

final class ParseObservable$$Lambda$43 implements Func0 {
    private final List arg$1;

    private ParseObservable$$Lambda$43(List list) {
        // Only the reference is kept, so changes made to the list before call runs are what the
        // delegate sees.
        this.arg$1 = list;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$fetchIfNeeded$52(this.arg$1);
    }

    private static Func0 get$Lambda(List list) {
        return new ParseObservable$$Lambda$43(list);
    }

    public static Func0 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$43(list);
    }
}
