/*
 * Func0 that stores one String and returns ParseObservable._lambda$subscribe$58 of it on each
 * call, and every lambdaFactory$ call makes a fresh wrapper.
 */
package rx.parse;


import rx.functions.Func0;

final class ParseObservable$$Lambda$49 implements Func0 {
    private final String arg$1;

    private ParseObservable$$Lambda$49(String str) {
        this.arg$1 = str;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$subscribe$58(this.arg$1);
    }

    private static Func0 get$Lambda(String str) {
        return new ParseObservable$$Lambda$49(str);
    }

    public static Func0 lambdaFactory$(String str) {
        return new ParseObservable$$Lambda$49(str);
    }
}
