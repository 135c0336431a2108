package vc.k908.drabetro.customs.ui;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Action1;

final class UsedDataClickListener implements Action1 {

    private final UsedDataCell cell;

    private UsedDataClickListener(UsedDataCell cell) {
        this.cell = cell;
    }

    public static Action1 create(UsedDataCell cell) {
        return new UsedDataClickListener(cell);
    }

    @Override
    public void call(Object o) {
        // The emitted item is cast to TextViewTextChangeEvent, so any other type throws ClassCastException.
        cell.updateCounter((TextViewTextChangeEvent) o);
    }

}
