/*
 * Stateless Func0 handed out as a single shared instance, whose call returns
 * ParseObservable._lambda$anonymousLogIn$72.
 */
package rx.parse;


import rx.functions.Func0;

final class ParseObservable$$Lambda$63 implements Func0 {
    private static final ParseObservable$$Lambda$63 instance = new ParseObservable$$Lambda$63();

    private ParseObservable$$Lambda$63() {
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$anonymousLogIn$72();
    }

    public static Func0 lambdaFactory$() {
        return instance;
    }
}
