/*
 * Acts as a stateless action that passes each Throwable it receives to
 * ParseObservable._lambda$null$4.
 */
package rx.parse;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$95 implements Action1 {
    /**
     * One instance is built at class load and shared by every lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$95 instance = new ParseObservable$$Lambda$95();

    private ParseObservable$$Lambda$95() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$4((Throwable) obj);
    }
}
