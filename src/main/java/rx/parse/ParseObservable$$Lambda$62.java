/*
 * Stateless Func0 shared as one instance, returning ParseObservable._lambda$logOut$71 each time it
 * is called.
 */
package rx.parse;


import rx.functions.Func0;

final class ParseObservable$$Lambda$62 implements Func0 {
    private static final ParseObservable$$Lambda$62 instance = new ParseObservable$$Lambda$62();

    private ParseObservable$$Lambda$62() {
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$logOut$71();
    }

    public static Func0 lambdaFactory$() {
        return instance;
    }
}
