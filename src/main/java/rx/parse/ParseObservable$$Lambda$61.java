/*
 * Func0 that stores two Strings and returns ParseObservable._lambda$logIn$70 with them in
 * constructor order.
 */
package rx.parse;


import rx.functions.Func0;

final class ParseObservable$$Lambda$61 implements Func0 {
    private final String arg$1;
    private final String arg$2;

    private ParseObservable$$Lambda$61(String str, String str2) {
        this.arg$1 = str;
        this.arg$2 = str2;
    }

    @Override
    public Object call() {
        // Swapping the two factory arguments swaps what this method receives, since nothing here
        // tells them apart.
        return ParseObservable._lambda$logIn$70(this.arg$1, this.arg$2);
    }

    private static Func0 get$Lambda(String str, String str2) {
        return new ParseObservable$$Lambda$61(str, str2);
    }

    public static Func0 lambdaFactory$(String str, String str2) {
        return new ParseObservable$$Lambda$61(str, str2);
    }
}
