/*
 * Acts as a stateless action that passes each Throwable it receives to
 * ParseObservable._lambda$null$32.
 */
package rx.parse;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$89 implements Action1 {
    /**
     * One instance is built at class load and shared by every lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$89 instance = new ParseObservable$$Lambda$89();

    private ParseObservable$$Lambda$89() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$32((Throwable) obj);
    }
}
