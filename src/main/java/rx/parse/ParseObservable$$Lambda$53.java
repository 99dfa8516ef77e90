/*
 * Func1 holding one String, whose call casts its argument to Void and returns
 * ParseObservable._lambda$unsubscribe$62 of the string and that argument.
 */
package rx.parse;


import rx.functions.Func1;

final class ParseObservable$$Lambda$53 implements Func1 {
    private final String arg$1;

    private ParseObservable$$Lambda$53(String str) {
        this.arg$1 = str;
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$unsubscribe$62(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(String str) {
        return new ParseObservable$$Lambda$53(str);
    }

    public static Func1 lambdaFactory$(String str) {
        return new ParseObservable$$Lambda$53(str);
    }
}
