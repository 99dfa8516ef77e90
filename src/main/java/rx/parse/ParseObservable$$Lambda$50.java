/*
 * Stateless Action1 shared through one instance, whose call casts its argument to Void and passes
 * it to ParseObservable._lambda$subscribe$59, returning nothing.
 */
package rx.parse;


import rx.functions.Action1;

final class ParseObservable$$Lambda$50 implements Action1 {
    private static final ParseObservable$$Lambda$50 instance = new ParseObservable$$Lambda$50();

    private ParseObservable$$Lambda$50() {
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$subscribe$59((Void) obj);
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
