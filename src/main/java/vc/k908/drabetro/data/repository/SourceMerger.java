/*
 * Chooses how two observables of the same type are combined, using an integer mode fixed at
 * construction.
 */
package vc.k908.drabetro.data.repository;

import rx.Observable;

public class SourceMerger<T> {

    private int mode;
    private Observable<T> first;
    private Observable<T> second;

    public SourceMerger(int mode, Observable<T> first, Observable<T> second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    // 1: first source only, 2: second source only, 3: both combined
    public Observable<T> merge(){
        switch (mode){
            case 1:
                return first;
            case 2:
                return second;
            case 3:
                return Observable.concat(first, second);
            // Any other mode, such as 0, subscribes to second only if first completes without
            // emitting, keeps just the first value, and errors if neither source emits.
            default:
                return Observable.concat(first, second).first();
        }
    }
}
