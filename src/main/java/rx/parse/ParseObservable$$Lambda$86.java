/*
 * Acts as a stateless action that passes each Throwable it receives to
 * ParseObservable._lambda$null$37.
 */
package rx.parse;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$86 implements Action1 {
    /**
     * One instance is built at class load and shared by every lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$86 instance = new ParseObservable$$Lambda$86();

    private ParseObservable$$Lambda$86() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$37((Throwable) obj);
    }
}
