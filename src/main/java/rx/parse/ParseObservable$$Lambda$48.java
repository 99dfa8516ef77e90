/*
 * Func1 holding a List, whose call casts its input to Void and returns
 * ParseObservable._lambda$delete$57 of the list and that input.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func1;

final class ParseObservable$$Lambda$48 implements Func1 {
    private final List arg$1;

    private ParseObservable$$Lambda$48(List list) {
        this.arg$1 = list;
    }

    @Override
    public Object call(Object obj) {
        // Inputs other than null or a Void fail the cast with ClassCastException.
        return ParseObservable._lambda$delete$57(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(List list) {
        return new ParseObservable$$Lambda$48(list);
    }

    public static Func1 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$48(list);
    }
}
