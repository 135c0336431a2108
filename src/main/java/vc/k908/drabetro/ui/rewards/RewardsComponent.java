package vc.k908.drabetro.ui.rewards;

/**
 * Компонент для представления информации по наградам, доступным пользователю.
 */
public interface RewardsComponent {

  /**
   * Each target must be injected before it reads its injected fields.
   */
  void inject(RewardsFragment fragment);

  void inject(RewardsProgressView view);

}
