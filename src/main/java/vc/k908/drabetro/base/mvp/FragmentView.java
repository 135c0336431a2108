package vc.k908.drabetro.base.mvp;

/**
 * Представление фрагмента
 */

public interface FragmentView extends BaseView {
}
