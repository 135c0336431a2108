package vc.k908.drabetro.data.repository;

import rx.g_2;

public class SourceMerger<T> {

    private int mode;
    private g_2<T> first;
    private g_2<T> second;

    public SourceMerger(int mode, g_2<T> first, g_2<T> second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    // 1: first source only, 2: second source only, 3: both combined
    public g_2<T> merge(){
        switch (mode){
            case 1:
                return first;
            case 2:
                return second;
            case 3:
                return g_2.a(first, second);
            // Any mode outside 1 to 3, including the 0 passed by ItemRepository.load(String),
            // lands here instead of failing.
            default:
                return g_2.a(first, second).d();
        }
    }
}
