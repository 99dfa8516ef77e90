/*
 * Func0 that captures one String and returns ParseObservable._lambda$resetPassword$73 of it on
 * each call; lambdaFactory$ makes one wrapper per string.
 */
package rx.parse;


import rx.functions.Func0;

final class ParseObservable$$Lambda$64 implements Func0 {
    private final String arg$1;

    private ParseObservable$$Lambda$64(String str) {
        this.arg$1 = str;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$resetPassword$73(this.arg$1);
    }

    private static Func0 get$Lambda(String str) {
        return new ParseObservable$$Lambda$64(str);
    }

    public static Func0 lambdaFactory$(String str) {
        return new ParseObservable$$Lambda$64(str);
    }
}
