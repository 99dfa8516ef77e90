/*
 * Func1 holding one String, whose call returns ParseObservable._lambda$trackEvent$80 of it and the
 * input cast to Void.
 */
package rx.parse;


import rx.functions.Func1;

final class ParseObservable$$Lambda$71 implements Func1 {
    private final String arg$1;

    private ParseObservable$$Lambda$71(String str) {
        this.arg$1 = str;
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$trackEvent$80(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(String str) {
        return new ParseObservable$$Lambda$71(str);
    }

    public static Func1 lambdaFactory$(String str) {
        return new ParseObservable$$Lambda$71(str);
    }
}
