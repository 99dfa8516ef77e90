/*
 * A Func1 that holds one ParseObject and, on each call, passes it with the argument cast to
 * ParseObject to ParseObservable._lambda$fetch$47, returning that result.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final class ParseObservable$$Lambda$38 implements Func1 {
    private final ParseObject parseObject;

    private ParseObservable$$Lambda$38(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    private static Func1 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$38(parseObject);
    }

    public static Func1 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$38(parseObject);
    }

    @Override
    public Object call(Object object) {
        // The captured object is passed first and the incoming one second; an argument that is not
        // a ParseObject throws ClassCastException.
        return ParseObservable._lambda$fetch$47(this.parseObject, (ParseObject) object);
    }
}
