/*
 * Captures an event name and, as a one-argument function, forwards it with the incoming item to
 * ParseObservable._lambda$trackEvent$82, returning whatever that yields.
 */
package rx.parse;


import rx.functions.Func1;

final /* synthetic */ class ParseObservable$$Lambda$73 implements Func1 {
    private final /* synthetic */ String arg$1;

    private ParseObservable$$Lambda$73(String string) {
        this.arg$1 = string;
    }

    private static Func1 get$Lambda(String eventName) {
        return new ParseObservable$$Lambda$73(eventName);
    }

    public static Func1 lambdaFactory$(String string) {
        return new ParseObservable$$Lambda$73(string);
    }

    @Override
    public Object call(Object obj) {
        // The cast accepts only null or a Void, so any other item throws ClassCastException here.
        return ParseObservable._lambda$trackEvent$82(this.arg$1, (Void) obj);
    }
}
