/*
 * Func0 over a captured List, where every call forwards that same list to
 * ParseObservable._lambda$delete$56 and returns its result unchanged.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func0;

final class ParseObservable$$Lambda$47 implements Func0 {
    private final List arg$1;

    private ParseObservable$$Lambda$47(List list) {
        this.arg$1 = list;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$delete$56(this.arg$1);
    }

    private static Func0 get$Lambda(List list) {
        return new ParseObservable$$Lambda$47(list);
    }

    public static Func0 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$47(list);
    }
}
