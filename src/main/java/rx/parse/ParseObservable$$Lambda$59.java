/*
 * Func1 keeping one String, whose call returns ParseObservable._lambda$send$68 of that string and
 * the input cast to Void.
 */
package rx.parse;


import rx.functions.Func1;

final class ParseObservable$$Lambda$59 implements Func1 {
    private final String arg$1;

    private ParseObservable$$Lambda$59(String str) {
        this.arg$1 = str;
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$send$68(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(String str) {
        return new ParseObservable$$Lambda$59(str);
    }

    public static Func1 lambdaFactory$(String str) {
        return new ParseObservable$$Lambda$59(str);
    }
}
