// Stand-in: rx.Completable.CompletableTransformer of RxJava 1.1, which rxlifecycle 0.6.1 implements
// (UntilEventCompletableTransformer and friends); RxJava 1.3.8 renamed it to Completable.Transformer.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
