package vc.k908.drabetro.base.mvp;

import android.os.Bundle;

public class LifecycleSubjects<V> {
    /**
     * One subject per instance, created with the object and never replaced.
     */
    private final rx.j.c_2 subject= new rx.j.c_2();

    public final void restoreState(Bundle savedInstanceState){
    }
    public final void saveState(Bundle saveInstanceState){
    }

}
