/*
 * RxFragment subclass that hands Bundles to a LifecycleSubjects helper when one is present. It
 * passes the saved bundle during onCreate and the outgoing bundle during onSaveInstanceState.
 */
package vc.k908.drabetro.base.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.trello.rxlifecycle.components.support.RxFragment;

public class BaseValidFragment extends RxFragment {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LifecycleSubjects lifecycleSubjects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // передаём сохранённое состояние, если оно есть
        if(lifecycleSubjects!=null&&savedInstanceState!=null){
            lifecycleSubjects.saveState(savedInstanceState);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //присвоение текущих значений
        if(lifecycleSubjects!=null){
            lifecycleSubjects.restoreState(outState);
        }
    }
}
